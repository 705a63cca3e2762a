/*
 * Fills the form from the cached UserInfoBean, then saves edits by sending a modify request with
 * the user's ticket. The reply is fed back through UserManager.onLoginOk. Signing out clears the
 * stored user and posts MsgOnLoginOut, which MyFragment listens for, before the screen closes.
 * Account deletion is reached only by starting ActivityLogout.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.bean.UserInfoBean;
import com.mimeza.voicetool.databinding.UserInfoActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.mimeza.voicetool.wxapi.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The signed-in user's profile: edit and save it, sign out, or go on to deleting the account. */
public class UserInfoActivity extends FastActivity {

    protected UserInfoActivityBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.user_info_activity);
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void refresh() {
        UserInfoBean info = UserManager.getInstance().getUserInfo();
        _binding.nickName.setText(info.getNickName());
        // Gender code 2 is female, any other male, as UserManager reads it.
        _binding.female.setChecked(info.getMale() == 2);
        _binding.male.setChecked(info.getMale() != 2);
        // An age of zero or below leaves the box empty instead of showing 0.
        _binding.age.setText(info.getAge() > 0 ? String.valueOf(info.getAge()) : "");
        _binding.province.setText(info.getLocation());
        DataManager.getInstance().refreshOtherHead(this, _binding.headImage, info.getHeadSrc());

        _binding.btBack.setOnClickListener(v -> finish());
        _binding.btSure.setOnClickListener(v -> save());
        _binding.btLoginOut.setOnClickListener(v -> DataManager.ShowNormalDialog(this, "确定退出登录吗？", "取消", "退出", b -> {
            if (b) {
                // Cleared before the message goes out, so listeners such as MyFragment already see
                // the signed-out state when they refresh.
                UserManager.getInstance().ClearInfo(this);
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnLoginOut));
                finish();
            }
        }));
        // Only opens the deletion screen; nothing is changed here.
        _binding.btLogout.setOnClickListener(v -> startActivity(new Intent(this, ActivityLogout.class)));
    }

    private void save() {
        String nickName = _binding.nickName.getText().toString().trim();
        // Only the nickname is required. Age, province and tel may go out empty.
        if (nickName.isEmpty()) {
            promptDialog.showWarn("昵称不能为空");
            return;
        }
        UserInfoBean info = UserManager.getInstance().getUserInfo();
        Net.Req.ReqModifyUserInfo req = new Net.Req.ReqModifyUserInfo();
        req.uid = info.getUid() + "";
        req.nickname = nickName;
        // The buttons are mapped back to the code: female sends "2", and anything else sends "1".
        req.gender = _binding.female.isChecked() ? "2" : "1";
        req.age = _binding.age.getText().toString().trim();
        req.province = _binding.province.getText().toString().trim();
        req.tel = _binding.tel.getText().toString().trim();
        req.token = Tool.getOkStr(info.getToken());
        promptDialog.showLoading("正在保存", false);
        // The ticket is passed as its own argument, separate from the form map.
        NetManager.getInstance().create(Net.Req.class).modifyUserInfo(ToolsUtil.java2Map(req), info.getTicket())
                .enqueue(new Callback<LoginSuccessBean>() {
                    @Override
                    public void onResponse(Call<LoginSuccessBean> call, Response<LoginSuccessBean> response) {
                        LoginSuccessBean body = response.body();
                        // A reply without obj counts as a failure even with error 0, because the
                        // next step reads obj's ticket.
                        if (body == null || body.getError() != 0 || body.getObj() == null) {
                            promptDialog.showWarn(body == null ? "保存失败" : body.getMsg());
                            return;
                        }
                        // The reply is the stored user, taken in as at login.
                        UserManager.getInstance().onLoginOk(body, UserInfoActivity.this, body.getObj().getTicket(), true);
                        // The screen stays open after saving, so further edits can follow.
                        promptDialog.showSuccess("保存成功");
                    }

                    @Override
                    public void onFailure(Call<LoginSuccessBean> call, Throwable t) {
                        // The form keeps its edits, so the user can save again.
                        promptDialog.showWarn("保存失败，请检查网络");
                    }
                });
    }
}
