/*
 * Turns WeChat's sign-in reply into an app login in three steps. onResp takes the authorization
 * code. account then exchanges it on a worker thread for a token and the user's profile, through
 * blocking OkHttp calls. Back on the UI thread, login sends the profile to the app server through
 * Retrofit. Errors go through fail(), which also closes the activity.
 */
package com.mimeza.voicetool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.antpower.fast.Tool;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimeza.voicetool.bean.LoginSuccessBean;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.ToolsUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * WeChat's answer to LoginActivity's sign-in request. The code it hands back gives the account
 * through WeChat's OAuth web API (sns/oauth2/access_token, then sns/userinfo, under the base URL),
 * and that account logs in with the app server. The outcome is posted as MsgOnLoginOk or
 * MsgOnLoginFail.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Shared by all instances; get uses it synchronously, and it is only called from the worker
     * thread started in onResp.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SDK does not handle the intent, neither onReq nor onResp is called, so the
        // activity closes itself.
        if (!WXAPIFactory.createWXAPI(this, GlobalConst.WX_APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful SendAuth reply goes on; a refused or cancelled one, or any other reply
        // type, fails at once.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            // The two network calls block, so they run on a new thread.
            new Thread(() -> account(code)).start();
        } else {
            fail("登录失败");
        }
    }

    private void account(String code) {
        String base = ConfigManager.getInstance().getBaseUrl();
        JsonObject token = get(HttpUrl.get(base + "sns/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", GlobalConst.WX_APP_ID).addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code").build());
        // When the token call failed or its answer lacks access_token, user stays null, and the
        // single network message below covers both steps.
        JsonObject user = token == null || !token.has("access_token") ? null
                : get(HttpUrl.get(base + "sns/userinfo").newBuilder()
                .addQueryParameter("access_token", token.get("access_token").getAsString())
                .addQueryParameter("openid", token.get("openid").getAsString()).build());
        // Returns to the UI thread before showing a tip or starting the Retrofit call.
        runOnUiThread(() -> {
            if (user == null || !user.has("openid")) {
                fail("登录失败，请检查网络");
            } else {
                login(user);
            }
        });
    }

    /** WeChat's JSON answer, or null when it cannot be had. */
    private static JsonObject get(HttpUrl url) {
        try (okhttp3.Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // The response is closed by try-with-resources; a transport error, a missing body or a
            // reply that is not a JSON object ends in the catch and gives null.
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    private void login(JsonObject user) {
        Net.Req.Login param = new Net.Req.Login();
        param.username = user.get("openid").getAsString();
        param.nickname = field(user, "nickname");
        param.avator = field(user, "headimgurl");
        param.gender = field(user, "sex");
        param.province = field(user, "province");
        param.authChannel = "wx";
        param.channel = Tool.getOkStr(DataManager.getInstance()._channel);

        NetManager.getInstance().create(Net.Req.class).Login(ToolsUtil.java2Map(param)).enqueue(new Callback<LoginSuccessBean>() {
            @Override
            public void onResponse(Call<LoginSuccessBean> call, Response<LoginSuccessBean> response) {
                LoginSuccessBean body = response.body();
                // A reply with a nonzero error code shows the server's own message as the tip.
                if (body == null || body.getError() != 0) {
                    fail(body == null ? "登录失败" : body.getMsg());
                    return;
                }
                // The reply's ticket becomes the Authorization value and its token is kept.
                UserManager.getInstance().onLoginOk(body, WXEntryActivity.this, body.getObj().getTicket(), true);
                // The login is recorded through UserManager before MsgOnLoginOk is posted.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnLoginOk));
                finish();
            }

            @Override
            public void onFailure(Call<LoginSuccessBean> call, Throwable t) {
                fail("登录失败，请检查网络");
            }
        });
    }

    private static String field(JsonObject o, String name) {
        // A missing key gives an empty string; a numeric value such as sex 1 comes back as "1".
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private void fail(String msg) {
        // Uses the application context because the activity finishes right after.
        Tool.Tip(msg, getApplicationContext());
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnLoginFail));
        finish();
    }
}
