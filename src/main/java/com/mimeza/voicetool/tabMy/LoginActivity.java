package com.mimeza.voicetool.tabMy;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.databinding.LoginActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.tencent.mm.opensdk.signin.WxSignIn;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat sign-in, then the app server's Login with that account. On success the user is stored
 * and the screen closes, back to the one that asked.
 */
public class LoginActivity extends FastActivity {

    protected LoginActivityBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        promptDialog = new PromptDialog(this);
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        _binding.wxLogin.setOnClickListener(v -> {
            promptDialog.showLoading("正在登录", false);
            WxSignIn.signIn(this, this::login);
        });
    }

    private void login(WxSignIn.Account account) {
        Net.Req.Login param = new Net.Req.Login();
        param.username = account.openId;
        param.nickname = account.nickName;
        param.avator = account.headUrl;
        param.gender = account.sex + "";
        param.province = account.province;
        param.authChannel = "wx";
        param.channel = Tool.getOkStr(DataManager.getInstance()._channel);

        NetManager.getInstance().create(Net.Req.class).Login(ToolsUtil.java2Map(param)).enqueue(new Callback<LoginSuccessBean>() {
            @Override
            public void onResponse(Call<LoginSuccessBean> call, Response<LoginSuccessBean> response) {
                LoginSuccessBean body = response.body();
                if (body == null || body.getError() != 0) {
                    promptDialog.showWarn(body == null ? "登录失败" : body.getMsg());
                    return;
                }
                // The reply's ticket becomes the Authorization value and its token is kept.
                UserManager.getInstance().onLoginOk(body, LoginActivity.this, body.getObj().getTicket(), true);
                promptDialog.dismiss();
                Tool.Tip("登录成功", LoginActivity.this);
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<LoginSuccessBean> call, Throwable t) {
                promptDialog.showWarn("登录失败，请检查网络");
            }
        });
    }
}
