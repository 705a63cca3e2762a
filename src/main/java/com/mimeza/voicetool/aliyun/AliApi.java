/*
 * Builds requests for a long-text speech synthesis service and delivers its replies. TextToVoice
 * wraps a TTS request in a TtsAlilBean with the fixed appkey and the current token, then sends it
 * as JSON through the app's Retrofit interface, so the caller's Retrofit callback receives the
 * reply. TextToVoiceResult sends one GET carrying the appkey, token, task id and request id as
 * query parameters through a class-wide OkHttpClient, and reports back through CallBack. Both
 * methods read the token at call time through token(), so a login that happens later is picked up
 * by the next call.
 */
package com.mimeza.voicetool.aliyun;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.mimeza.voicetool.bean.AliTextToVoiceBean;
import com.mimeza.voicetool.bean.TtsAlilBean;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;
import com.mimeza.voicetool.manager.UserManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Alibaba long-text TTS: submit a task ("rest/v1/tts/async" under the base URL) and poll it until
 * the audio address is known.
 */
public class AliApi {
    /** The NLS project's appkey; the token is the one the app server hands out at login. */
    private static final String APPKEY = "voicetool";
    /**
     * One client is shared by every result query, so connections are reused rather than built for
     * each call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Outcome of one result query. onSuccess fires only for a reply that carries a non-empty audio
     * address. onFail covers a network error, a non-2xx status, an unparsable body and a reply
     * without that address.
     */
    public interface CallBack {
        void onSuccess(AliTextToVoiceBean bean);

        void onFail();
    }

    /** isToNext (continuing with the next part of a text) does not change the request. */
    public static void TextToVoice(TtsAlilBean.PayloadBean.TtsRequestBean req, boolean isToNext,
                                   retrofit2.Callback<AliTextToVoiceBean> cb) {
        // The token is read when the request is built; with no logged-in user it goes out as an
        // empty string.
        TtsAlilBean bean = new TtsAlilBean();
        bean.getPayload().setTts_request(req);
        bean.getHeader().setAppkey(APPKEY);
        bean.getHeader().setToken(token());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(bean));
        NetManager.getInstance().create(Net.Req.class).aliTts(body).enqueue(cb);
    }

    /** onSuccess on the main thread once the audio is ready; onFail on a worker thread. */
    public static void TextToVoiceResult(Context ctx, String taskId, String requestId, CallBack cb) {
        Net.Req.aliTtsResult q = new Net.Req.aliTtsResult();
        q.appkey = APPKEY;
        q.token = token();
        q.task_id = taskId;
        q.request_id = requestId;
        // The query uses the same path as the submission but as a GET. addQueryParameter
        // percent-encodes each value, so a token or id with reserved characters still arrives
        // intact.
        HttpUrl url = HttpUrl.get(ConfigManager.getInstance().getBaseUrl() + "rest/v1/tts/async").newBuilder()
                .addQueryParameter("appkey", q.appkey).addQueryParameter("task_id", q.task_id)
                .addQueryParameter("token", q.token).addQueryParameter("request_id", q.request_id).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                cb.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parse errors are swallowed and leave bean null, which leads to onFail below. The
                // finally block closes the response on every path.
                AliTextToVoiceBean bean = null;
                try {
                    if (response.isSuccessful() && response.body() != null)
                        bean = new Gson().fromJson(response.body().string(), AliTextToVoiceBean.class);
                } catch (Exception ignored) {
                } finally {
                    response.close();
                }
                // A missing bean, data or address, or an empty address, counts as failure. For
                // example, a reply whose data holds only task_id ends in onFail.
                if (bean != null && bean.getData() != null && bean.getData().getAudio_address() != null
                        && !bean.getData().getAudio_address().isEmpty()) {
                    // A separate final variable is needed because bean is reassigned above and so
                    // cannot be captured by the lambda.
                    AliTextToVoiceBean ok = bean;
                    new Handler(ctx.getMainLooper()).post(() -> cb.onSuccess(ok));
                } else {
                    cb.onFail();
                }
            }
        });
    }

    /**
     * Null user info and a null token both yield "", so null never reaches the JSON header or the
     * URL.
     */
    private static String token() {
        String t = UserManager.getInstance().getUserInfo() == null ? null : UserManager.getInstance().getUserInfo().getToken();
        return t == null ? "" : t;
    }
}
