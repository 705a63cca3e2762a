/*
 * Sends a WeChat authorisation request when the login button is tapped and keeps a loading prompt
 * up while it is out. It then waits on EventBus for a login message posted from elsewhere, and a
 * failure message only hides the prompt so the user can try again.
 */
package com.mimeza.voicetool.tabMy;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.LoginActivityBinding;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.mimeza.voicetool.wxapi.MessageEvent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * WeChat sign-in: asks WeChat for the user's authorisation; wxapi.WXEntryActivity takes WeChat's
 * answer and logs in with the app server. On success the screen closes, back to the one that asked.
 */
public class LoginActivity extends FastActivity {

    protected LoginActivityBinding _binding;
    private PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.login_activity);
        promptDialog = new PromptDialog(this);
        // Registered here and unregistered in onDestroy, so login messages reach only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        _binding.wxLogin.setOnClickListener(v -> {
            IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalConst.WX_APP_ID, false);
            api.registerApp(GlobalConst.WX_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo is WeChat's scope for the user's basic profile.
            req.scope = "snsapi_userinfo";
            // A false result means the request could not be handed to WeChat, which is shown as
            // "please install WeChat first".
            if (api.sendReq(req)) {
                promptDialog.showLoading("正在登录", false);
            } else {
                promptDialog.showWarn("请先安装微信");
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler may touch the dialog and finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(MessageEvent mb) {
        if (MessageEvent.MsgOnLoginOk.equals(mb.opType)) {
            promptDialog.dismiss();
            Tool.Tip("登录成功", this);
            // RESULT_OK lets a caller that used startActivityForResult see that sign-in worked.
            setResult(Activity.RESULT_OK);
            finish();
        } else if (MessageEvent.MsgOnLoginFail.equals(mb.opType)) {
            promptDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
