/*
 * Renders the account header, the VIP labels and the rating offer from UserManager and UserConfig
 * in refreshUI. refreshUI runs when the view is created, on each resume, after a rating is
 * confirmed, and on VIP or sign-out messages from EventBus. The EventBus subscription spans
 * onCreate to onDestroy, while the binding exists only from onCreateView to onDestroyView, so
 * refreshUI returns early when a message arrives with no view. Every other control just starts a
 * screen or the store page.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.antpower.fast.FastFragment;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.UserInfoBean;
import com.mimeza.voicetool.databinding.MyFragmentBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.wxapi.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The my tab: the account (login or profile), the VIP state and offers, and the service pages.
 * It refreshes on resume and when a VIP purchase or a sign-out is announced.
 */
public class MyFragment extends FastFragment {

    protected MyFragmentBinding _binding;

    public static MyFragment newInstance() {
        MyFragment fragment = new MyFragment();
        // An empty Bundle, so getArguments never returns null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = DataBindingUtil.inflate(inflater, R.layout.my_fragment, container, false);
        _binding.refreshLayout.setEnableLoadMore(false);
        _binding.refreshLayout.setEnableRefresh(false);
        initClick();
        refreshUI();
        return _binding.getRoot();
    }

    private void initClick() {
        _binding.login.setOnClickListener(v -> {
            // Decided on each tap, so the same control leads to the profile once the user is
            // signed in.
            Class<?> target = UserManager.getInstance().isLogin() ? UserInfoActivity.class : LoginActivity.class;
            startActivity(new Intent(getMyActivity(), target));
        });
        // One listener is shared by the buy button and the three vip tiles.
        View.OnClickListener buyVip = v -> startActivity(new Intent(getMyActivity(), BuyVipActivity.class));
        _binding.buyVIP.setOnClickListener(buyVip);
        _binding.vip1.setOnClickListener(buyVip);
        _binding.vip2.setOnClickListener(buyVip);
        _binding.vip3.setOnClickListener(buyVip);

        View.OnClickListener comment = v -> goodTalk();
        _binding.llComment.setOnClickListener(comment);
        _binding.tabComment.setOnClickListener(comment);

        _binding.tabFeed.setOnClickListener(v -> startActivity(new Intent(getMyActivity(), MyFeedBackActivity.class)));
        _binding.tabHelp.setOnClickListener(v -> WebActivity.open(getMyActivity(), "帮助中心", "help.html"));
        _binding.tabContact.setOnClickListener(v -> WebActivity.open(getMyActivity(), "联系我们", "contact.html"));
        _binding.tabAbout.setOnClickListener(v -> WebActivity.open(getMyActivity(), "关于我们", "about.html"));
        _binding.tabPolice.setOnClickListener(v -> WebActivity.open(getMyActivity(), "隐私政策", "privacy.html"));
        _binding.tabUserS.setOnClickListener(v -> WebActivity.open(getMyActivity(), "用户协议", "agreement.html"));
    }

    /** The rating page for request 1001, which MainActivity hands back to onActivityResult here. */
    private void goodTalk() {
        // Once the rating is recorded, both comment entries do nothing.
        if (UserConfig.getInstance().getUserConfig().isHaveSale()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getMyActivity().getPackageName()));
        // If no app can open the market link, starting it throws. The exception is swallowed, so
        // the tap does nothing and no question follows.
        try {
            getMyActivity().startActivityForResult(intent, 1001);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: coming back from the store always asks, and only a yes
        // records the rating.
        if (requestCode == 1001) {
            // The same question and answer handling as BuyVipActivity's coupon.
            DataManager.ShowNormalDialog(getMyActivity(), "您是否已好评？", "否", "是", (bool) -> {
                if (bool) {
                    // Set and then saved, so the choice outlives this screen; the refreshUI call
                    // that follows hides the offer.
                    UserConfig.getInstance().getUserConfig().setHaveSale(true);
                    UserConfig.getInstance().saveUserConfig(getMyActivity());
                    refreshUI();
                }
            });
        }
    }

    private void refreshUI() {
        if (_binding == null) {
            return;
        }
        UserManager um = UserManager.getInstance();
        UserInfoBean info = um.getUserInfo();
        if (um.isLogin()) {
            _binding.nickName.setText(info.getNickName());
            DataManager.getInstance().refreshOtherHead(getMyActivity(), _binding.headImage, info.getHeadSrc());
        } else {
            _binding.nickName.setText("点击登录");
            // When signed out, a placeholder name shows and the tab icon stands in as the avatar.
            _binding.headImage.setImageResource(R.drawable.tab_my_off);
        }
        boolean vip = um.isVip();
        _binding.showVip.setText(vip ? "VIP会员" : "普通用户");
        // Date reads getVipTime as milliseconds since the epoch and formats it in the device's
        // time zone.
        _binding.normalShow.setText(vip ? "会员到期：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.getVipTime()))
                : "开通会员享受全部功能");
        _binding.buyVIP.setText(vip ? "立即续费" : "立即开通");
        // The coupon offer is for users who are not VIP, while the server switch is on and until it is taken.
        boolean offer = !vip && UserConfig.getInstance().getUserConfig().getIsGoodTalk() == 1
                && !UserConfig.getInstance().getUserConfig().isHaveSale();
        _binding.llComment.setVisibility(offer ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent mb) {
        // Only VIP purchase and sign-out messages matter here. A login is picked up by onResume
        // when the login screen closes.
        if (MessageEvent.MsgPayVipOk.equals(mb.opType) || MessageEvent.MsgOnLoginOut.equals(mb.opType)) {
            refreshUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null so later calls to refreshUI skip the views that are gone.
        _binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
