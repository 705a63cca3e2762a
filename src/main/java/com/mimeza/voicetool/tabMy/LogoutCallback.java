/*
 * Handles the server reply to the account-clearing request sent by ActivityLogoutTwo. On HTTP 200
 * it shows the server message; when error is 0 it also clears stored user info, opens MainActivity
 * and posts MsgOnLoginOut for other subscribers, while onFailed does nothing.
 */
package com.mimeza.voicetool.tabMy;

import android.content.Intent;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.bean.CommonRetBean;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.wxapi.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

class LogoutCallback extends NetManager.CallbackEx<CommonRetBean> {
    final ActivityLogoutTwo activity;

    LogoutCallback(ActivityLogoutTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(Call<CommonRetBean> call, Response<CommonRetBean> response) {
        // Any other status code is dropped without a message, and the logout screen stays open.
        if (response.code() == 200) {
            CommonRetBean bean = response.body();
            Tool.Tip(bean.getMsg(), this.activity);
            if (bean.getError() == 0) {
                UserManager.getInstance().ClearInfo(this.activity);
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnLoginOut));
            }
        }

    }

    @Override
    public void onFailed() {
    }
}
