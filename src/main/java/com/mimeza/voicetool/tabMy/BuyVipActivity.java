/*
 * VIP purchase screen: it fetches the goods list to show two plans with per-month prices, lets the
 * user pick a plan and a pay type, creates an order on the server and hands it to PayUtil. The
 * tabs and buy button stay unclickable until the goods list loads, because pay and refreshTab read
 * listBean and goodsBean. Payment success arrives either through mHandler after payZfb or as an
 * EventBus MsgOnWxPayOk event after payWx, and both lead to onOpenOk. A review coupon, stored as
 * haveSale in UserConfig, lowers the order price by GlobalConst.SALE_PRICE.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.CommonRetBean;
import com.mimeza.voicetool.bean.GoodsBean;
import com.mimeza.voicetool.databinding.BuyVipActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.util.payUtil.PayResult;
import com.mimeza.voicetool.util.payUtil.PayUtil;
import com.mimeza.voicetool.weight.CashWaitingDlg;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.mimeza.voicetool.wxapi.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyVipActivity extends FastActivity {

    private BuyVipActivityBinding _binding;
    private GoodsBean goodsBean;
    /**
     * Pay type sent with the order: 1 leads to PayUtil.payWx once the order exists, and any other
     * value leads to payZfb.
     */
    private int payType = 1;
    /**
     * Currently selected plan. It stays null until getPrice succeeds, which is why the buy and tab
     * buttons start unclickable.
     */
    GoodsBean.ListBean listBean;
    /**
     * Set by pay when the discounted price was used, so the success path in onOpenOk knows to
     * consume the coupon.
     */
    boolean isSale = false;
    private PromptDialog promptDialog;

    /**
     * 支付宝
     */
    private Handler mHandler = new Handler(msg -> {
        // Receives the result posted through mHandler by PayUtil.payZfb; only what == 1 is
        // handled, and msg.obj is cast to the result map that PayResult parses.
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success takes the same onOpenOk path as the event from the other pay type.
                    onOpenOk();
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                }

            }
            break;
        }
        return true;
    });


    @Override
    protected void refresh() {
        // This uses _binding, so initView must already have run. The tabs and buy button stay
        // disabled until getPrice's response fills goodsBean and listBean and re-enables them.
        setClickAble(false);
        _binding.btBack.setOnClickListener(view -> finish());
        _binding.tab1c1.setOnClickListener(view -> refreshTab(0));
        _binding.tab2c1.setOnClickListener(view -> refreshTab(1));

        _binding.payTab1.setOnClickListener(view -> refreshPayTab(1));
        _binding.payTab2.setOnClickListener(view -> refreshPayTab(2));

        // Only VIP status is checked here; onResume also hides the coupon view when isGoodTalk is
        // 0.
        if (UserManager.getInstance().isVip()) {
            _binding.youhuiView.setVisibility(View.INVISIBLE);
        } else {
            _binding.youhuiView.setVisibility(View.VISIBLE);
        }

        _binding.buyVIP.setOnClickListener(view -> {
            if (UserManager.getInstance().isLogin()) {
                pay();
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });

        getPrice();

        // The coupon amount in this prompt comes from GlobalConst.SALE_PRICE, the same value pay
        // subtracts.
        _binding.youhuiView.setText(Html.fromHtml("<font color='#ee0000'>点我去好评，可得" + GlobalConst.SALE_PRICE + "元优惠券哦</font>"));
        _binding.youhuiView.setOnClickListener(view -> {
            if (UserConfig.getInstance().getUserConfig().isHaveSale()) {
                return;
            }
            //去好评
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Started for result with code 1001 so onActivityResult can ask whether a review was
            // left; if no app handles the market URI, the exception is swallowed and nothing
            // happens.
            try {
                startActivityForResult(intent, 1001);
            } catch (Exception ignored) {
            }
        });

    }


    /**
     * Toggles both plan tabs and the buy button together; the pay tabs are not affected.
     */
    private void setClickAble(boolean status) {
        _binding.tab1c1.setClickable(status);
        _binding.tab2c1.setClickable(status);
        _binding.buyVIP.setClickable(status);
    }

    /**
     * Picks plan 0 or 1 from the goods list and swaps the highlight backgrounds and text colours
     * between the two tabs; any non-zero status picks the second plan, so the list must hold at
     * least two items. If prices are not loaded yet, it refetches them instead of changing the
     * selection.
     */
    private void refreshTab(int status) {
        if (null != goodsBean) {
            if (status == 0) {
                listBean = goodsBean.getList().get(0);
                _binding.tab1c1.setBackgroundResource(R.drawable.vip_bg5);
                _binding.tab2c1.setBackgroundResource(R.drawable.tab_trans_bg3);
                _binding.tab1c2.setTextColor(getResources().getColor(R.color.white));
                _binding.type1tip2.setTextColor(getResources().getColor(R.color.white));
                _binding.type1Tip1.setTextColor(getResources().getColor(R.color.white));
                _binding.type2tip2.setTextColor(getResources().getColor(R.color.baseColor));
                _binding.type2Tip1.setTextColor(getResources().getColor(R.color.baseColor));
                _binding.tab2c2.setTextColor(getResources().getColor(R.color.baseColor));
            } else {
                listBean = goodsBean.getList().get(1);
                _binding.tab1c1.setBackgroundResource(R.drawable.tab_trans_bg3);
                _binding.tab2c1.setBackgroundResource(R.drawable.vip_bg5);
                _binding.tab1c2.setTextColor(getResources().getColor(R.color.baseColor));
                _binding.tab2c2.setTextColor(getResources().getColor(R.color.white));
                _binding.type1tip2.setTextColor(getResources().getColor(R.color.baseColor));
                _binding.type1Tip1.setTextColor(getResources().getColor(R.color.baseColor));
                _binding.type2tip2.setTextColor(getResources().getColor(R.color.white));
                _binding.type2Tip1.setTextColor(getResources().getColor(R.color.white));
            }
            // With a claimed coupon, the prompt shows the selected plan's price minus SALE_PRICE;
            // for example, a price of 30 with a SALE_PRICE of 3 shows 27.
            if (UserConfig.getInstance().getUserConfig().isHaveSale()) {
                _binding.youhuiView.setText(Html.fromHtml("券后价" + (listBean.getPrice() - GlobalConst.SALE_PRICE) + "元\u00a0优惠券已减<font color='#ee0000'>3元</font>"));
            }
        } else {
            getPrice();
        }
    }


    /**
     * Records the chosen pay type for pay and marks the selected option with vip_bg7 and the other
     * with vip_bg6.
     */
    private void refreshPayTab(int status) {
        payType = status;
        if (status == 1) {
            _binding.paySelectBg1.setBackgroundResource(R.drawable.vip_bg7);
            _binding.paySelectBg2.setBackgroundResource(R.drawable.vip_bg6);
        } else {
            _binding.paySelectBg1.setBackgroundResource(R.drawable.vip_bg6);
            _binding.paySelectBg2.setBackgroundResource(R.drawable.vip_bg7);
        }
    }

    /**
     * Builds a one-item order for the selected plan and sends it. If the reply has error 0, the
     * server's msg goes to PayUtil with the plan tip and price; otherwise msg is shown as a tip.
     */
    private void pay() {
        Net.Req.CreateOrder req = new Net.Req.CreateOrder();

        req.goodType = listBean.getGoodType();
        req.num = 1;
        req.payType = payType;
        // VIPs pay full price. Non-VIPs with a claimed coupon and isGoodTalk 1 pay price minus
        // SALE_PRICE and isSale is set, and everyone else pays full price; for example, a price of
        // 30 with a SALE_PRICE of 3 sends 27.
        if (UserManager.getInstance().isVip()) {
            req.price = (float) listBean.getPrice();
        } else if (UserConfig.getInstance().getUserConfig().isHaveSale() && UserConfig.getInstance().getUserConfig().getIsGoodTalk() == 1) {
            req.price = (float) listBean.getPrice() - GlobalConst.SALE_PRICE;
            isSale = true;
        } else {
            req.price = (float) listBean.getPrice();
        }


        NetManager.getInstance().create(Net.Req.class).CreateOrder(ToolsUtil.java2Map(req)).enqueue(new Callback<CommonRetBean>() {
            @Override
            public void onResponse(Call<CommonRetBean> call, Response<CommonRetBean> response) {
                CommonRetBean ret = response.body();
                // Retrofit gives a null body for non-2xx responses, so those end silently, as does
                // a network failure in onFailure.
                if (ret == null) {
                    return;
                }
                if (ret.getError() == 0) {
                    if (1 == payType) {
                        // req.price is passed rather than the list price, so any coupon discount
                        // reaches PayUtil.
                        PayUtil.payWx(listBean.getTip(), req.price, ret.getMsg(), BuyVipActivity.this);
                    } else {
                        PayUtil.payZfb(listBean.getTip(), req.price, ret.getMsg(), BuyVipActivity.this, mHandler);
                    }
                } else {
                    tip(ret.getMsg());
                }
            }

            @Override
            public void onFailure(Call<CommonRetBean> call, Throwable t) {

            }
        });
    }

    /**
     * Receives the success event for the payWx path on the main thread; registration happens in
     * initView and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(MessageEvent mb) {
        if (mb.opType.equals(MessageEvent.MsgOnWxPayOk)) {
            onOpenOk();
        }
    }

    private int _orderReason = 1001;
    /** The payment wait on screen, dismissed with this screen so its polling stops. */
    private CashWaitingDlg cashWaitingDlg;

    /**
     * Shows CashWaitingDlg with the plan's list price. When its callback runs, a used coupon is
     * cleared and saved, MsgPayVipOk is broadcast and the screen closes.
     */
    private void onOpenOk() {
        final int orderReason = _orderReason;
        cashWaitingDlg = new CashWaitingDlg(this);
        cashWaitingDlg.setNeedNum((float) listBean.getPrice(), () -> {
            if (isSale) {
                UserConfig.getInstance().getUserConfig().setHaveSale(false);
                UserConfig.getInstance().saveUserConfig(this);
            }
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgPayVipOk));
            finish();
        });
        cashWaitingDlg.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initView, so the bus keeps no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (cashWaitingDlg != null) {
            cashWaitingDlg.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again on every resume, so coming back from the store shows or hides the coupon
        // prompt from the latest VIP and isGoodTalk values.
        if (UserManager.getInstance().isVip() || UserConfig.getInstance().getUserConfig().getIsGoodTalk() == 0) {
            _binding.youhuiView.setVisibility(View.INVISIBLE);
        } else {
            _binding.youhuiView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.buy_vip_activity);
        promptDialog = new PromptDialog(this);
        EventBus.getDefault().register(this);
    }


    /**
     * Loads the goods list behind a non-cancelable loading dialog, which is dismissed on both
     * response and failure. The views are filled and buttons enabled only when the body is
     * non-null with error 0, so a failed load leaves the plan tabs and buy button unclickable.
     */
    private void getPrice() {
        if (promptDialog != null) {
            promptDialog.showLoading("", false);
        }

        NetManager.getInstance().create(Net.Req.class).GetGoodsList().enqueue(new Callback<GoodsBean>() {
            @Override
            public void onResponse(Call<GoodsBean> call, Response<GoodsBean> response) {
                goodsBean = response.body();
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                if (goodsBean == null || goodsBean.getError() != 0) {
                    return;
                }
                _binding.tab1c2.setText(goodsBean.getList().get(0).getTip());
                _binding.tab2c2.setText(goodsBean.getList().get(1).getTip());
                // Monthly price is price divided by month; for example, 120 over 12 months gives
                // 10, shown as ￥10.00元/月 with two decimals.
                float per1 = (float) (goodsBean.getList().get(0).getPrice() / goodsBean.getList().get(0).getMonth());
                float per2 = (float) (goodsBean.getList().get(1).getPrice() / goodsBean.getList().get(1).getMonth());
                _binding.type1Tip1.setText("￥" + String.format("%.2f", per1) + "元/月");
                _binding.type2Tip1.setText("￥" + String.format("%.2f", per2) + "元/月");

                // Text rejected by Tool.isOkStr hides the matching view instead of showing it.
                if (!Tool.isOkStr(goodsBean.getList().get(0).getDecShow())) {
                    _binding.type1tip2.setVisibility(View.GONE);
                } else {
                    _binding.type1tip2.setText(goodsBean.getList().get(0).getDecShow());
                }

                if (!Tool.isOkStr(goodsBean.getList().get(1).getDecShow())) {
                    _binding.type2tip2.setVisibility(View.GONE);
                } else {
                    _binding.type2tip2.setText(goodsBean.getList().get(1).getDecShow());
                }

                if (!Tool.isOkStr(goodsBean.getList().get(1).getHuoDong())) {
                    _binding.youhui2.setVisibility(View.GONE);
                } else {
                    _binding.youhui2.setText(goodsBean.getList().get(1).getHuoDong());
                }

                if (!Tool.isOkStr(goodsBean.getList().get(0).getHuoDong())) {
                    _binding.youhui1.setVisibility(View.GONE);
                } else {
                    _binding.youhui1.setText(goodsBean.getList().get(0).getHuoDong());
                }

                // The second plan becomes the default selection, the same item refreshTab(1)
                // picks, although the tab colours are not switched here.
                listBean = goodsBean.getList().get(1);
                if (UserConfig.getInstance().getUserConfig().isHaveSale()) {//是否领取优惠券
                    _binding.youhuiView.setText(Html.fromHtml("券后价" + (listBean.getPrice() - GlobalConst.SALE_PRICE) + "元\u00a0优惠券已减<font color='#ee0000'>3元</font>"));
                }

                setClickAble(true);
            }

            @Override
            public void onFailure(Call<GoodsBean> call, Throwable t) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the review request from the coupon prompt, and resultCode is not checked, so the
        // question appears however the store screen was closed. Answering yes sets haveSale and
        // saves UserConfig, which later lets pay apply the discount when isGoodTalk is 1.
        if (requestCode == 1001) {
            if (requestCode == 1001) {
                DataManager.ShowNormalDialog(this, "您是否已好评？", "否", "是", (bool) -> {
                    if (bool) {
                        _binding.youhuiView.setText(Html.fromHtml("券后价" + (listBean.getPrice() - GlobalConst.SALE_PRICE) + "元\u00a0优惠券已减<font color='#ee0000'>3元</font>"));
                        UserConfig.getInstance().getUserConfig().setHaveSale(true);
                        UserConfig.getInstance().saveUserConfig(BuyVipActivity.this);
                    }
                });
            }
        }
    }
}
