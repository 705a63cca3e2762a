/*
 * Runs the start of a file transcription as a chain of asynchronous calls. The mp3 is uploaded
 * first, and only a successful upload leads to the CreateTrans request; any failure goes through
 * fail(). The caller learns the outcome only through the IOnGetMsgEx callback, as progress texts,
 * then either onTransCreatOk with the task id or onGet(msg, false). delFile stands apart: it sends
 * its request through its own OkHttp client and ignores the answer.
 */
package com.mimeza.voicetool.tools;

import android.content.Context;

import com.mimeza.voicetool.bean.AliMp3CreateRep;
import com.mimeza.voicetool.bean.UploadMp3Bean;
import com.mimeza.voicetool.manager.ConfigManager;
import com.mimeza.voicetool.manager.Net;
import com.mimeza.voicetool.manager.NetManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Alibaba file transcription: the mp3 is uploaded to the object store, the app server creates the
 * task (CreateTrans), and the caller polls CheckTrans; delFile removes the object afterwards.
 */
public class AlibabaCenter {
    /**
     * One static client is reused by every delFile call, since each OkHttp client keeps its own
     * connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Returns at once, and the uid as a string is the last argument of the upload. Each path ends
     * in exactly one of onTransCreatOk or onGet(..., false).
     */
    public static void mp3Trans(Context ctx, int uid, String langCode, String mp3Path, int lenSec, MircroVoiceFile.IOnGetMsgEx cb) {
        cb.onStateMsg("正在上传音频...");
        Net.sendVoiceFile(mp3Path, new Callback<UploadMp3Bean>() {
            @Override
            public void onResponse(Call<UploadMp3Bean> call, Response<UploadMp3Bean> response) {
                UploadMp3Bean up = response.body();
                // A body that reports a non-zero error or lacks obj counts the same as no body,
                // because the next step needs obj.getSrc().
                if (up == null || up.getError() != 0 || up.getObj() == null) {
                    fail(cb, "上传音频失败");
                    return;
                }
                cb.onStateMsg("正在创建转写任务...");
                Map<String, Object> map = new HashMap<>();
                map.put("uid", uid);
                map.put("lang", langCode);
                map.put("key", up.getObj().getSrc());
                // The same src serves as the object key, which delFile takes later, and, appended
                // to the base URL, as the address the server reads the audio from.
                map.put("url", ConfigManager.getInstance().getBaseUrl() + up.getObj().getSrc());
                map.put("len", lenSec);
                NetManager.getInstance().create(Net.Req.class).CreateTrans(map).enqueue(new Callback<AliMp3CreateRep>() {
                    @Override
                    public void onResponse(Call<AliMp3CreateRep> call, Response<AliMp3CreateRep> response) {
                        AliMp3CreateRep rep = response.body();
                        if (rep == null || rep.getError() != 0 || rep.getObj() == null) {
                            // The server's own message is passed on when it answered; the fixed
                            // text is used only when there was no body.
                            fail(cb, rep == null ? "创建转写任务失败" : rep.getMsg());
                            return;
                        }
                        cb.onStateMsg("转写任务已创建");
                        // With speed 1f, EndTimeShow counts down lenSec seconds from this
                        // timestamp, so a 90 s recording shows about 90 s left at the start.
                        cb.onTransCreatOk(System.currentTimeMillis(), 1f, lenSec, rep.getObj().getTaskId());
                    }

                    @Override
                    public void onFailure(Call<AliMp3CreateRep> call, Throwable t) {
                        fail(cb, "创建转写任务失败");
                    }
                });
            }

            @Override
            public void onFailure(Call<UploadMp3Bean> call, Throwable t) {
                fail(cb, "上传音频失败");
            }
        }, "" + uid);
    }

    /**
     * The message is sent both as a progress text and as the failed result, so the loading dialog
     * and the result handler both receive it.
     */
    private static void fail(MircroVoiceFile.IOnGetMsgEx cb, String msg) {
        cb.onStateMsg(msg);
        cb.onGet(msg, false);
    }

    /** Removes the uploaded object; the result does not matter to the caller. */
    public static void delFile(Context ctx, String key) {
        // No request is sent for a missing or empty key.
        if (key == null || key.isEmpty()) return;
        Request req = new Request.Builder().url(ConfigManager.getInstance().getBaseUrl() + "ali/oss/delete")
                .post(new FormBody.Builder().add("key", key).build()).build();
        client.newCall(req).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // The response is closed to release its connection; its status is never read.
                response.close();
            }
        });
    }
}
