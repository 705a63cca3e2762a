/*
 * Sends translation, audio-transcription and picture-translation requests to relay paths on the
 * app server, and hands each reply back on the UI thread of the given Activity. Each public method
 * only shapes a body (a form, a JSON object or a multipart upload) and passes it to post(). post()
 * prefixes the configured base URL, enqueues the call on one shared OkHttpClient and turns any
 * failure into an empty string. photoTransText adds a step that parses the raw reply into a
 * PhotoResult before its own callback runs; the other callers receive the JSON unparsed.
 */
package com.mimeza.voicetool.baidu;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimeza.voicetool.manager.ConfigManager;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Baidu cloud calls: text translation, audio file transcription (create/query) and picture
 * translation, under "baidu/" of the configured base URL. Every callback runs on the UI thread.
 */
public class BaiduApi {
    /**
     * Content type of the two transcription bodies, which serialise a JsonObject.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /** Receives the raw JSON reply, or "" on failure. */
    public interface CallBack {
        /**
         * Runs on the UI thread. An empty string stands for both a network failure and a non-2xx
         * status, so the two cannot be told apart here.
         */
        void onResult(String json);
    }

    public interface PhotoCallBack {
        void onResult(PhotoResult result);
    }

    /** Picture translation flattened: error 0 = OK. */
    public static class PhotoResult {
        /**
         * Set to -1 before parsing and left there when the reply has no error_code or cannot be
         * parsed.
         */
        private int error;
        private String sumSrc = "", sumDst = "";

        public int getError() {
            return error;
        }

        public String getSumSrc() {
            return sumSrc;
        }

        public String getSumDst() {
            return sumDst;
        }
    }

    /** tts=1 asks for a spoken translation URL (dst_tts). */
    public void transText(String q, String from, String to, CallBack cb, Activity activity) {
        // Every value is sent as a form field, so the form builder URL-encodes q whatever
        // characters it holds.
        RequestBody body = new FormBody.Builder().add("q", q).add("from", from).add("to", to).add("tts", "1").build();
        // An error reply (error_code, error_msg) carries no trans_result.
        post("baidu/trans", body, cb, activity);
    }

    /**
     * The audio is referenced by URL rather than uploaded; pid and rate go out as JSON numbers and
     * format as a string.
     */
    public void voiceToTextCreate(String url, String format, int pid, int rate, CallBack cb, Activity activity) {
        JsonObject o = new JsonObject();
        o.addProperty("speech_url", url);
        o.addProperty("format", format);
        o.addProperty("pid", pid);
        o.addProperty("rate", rate);
        post("baidu/aasr/create", RequestBody.create(JSON, o.toString()), cb, activity);
    }

    /**
     * The query body takes an array of ids, and this method wraps the single id as [taskId].
     */
    public void voiceToTextCheck(String taskId, CallBack cb, Activity activity) {
        JsonObject o = new JsonObject();
        JsonArray ids = new JsonArray();
        ids.add(taskId);
        o.add("task_ids", ids);
        post("baidu/aasr/query", RequestBody.create(JSON, o.toString()), cb, activity);
    }

    public void photoTransText(String from, String to, String imagePath, PhotoCallBack cb, Activity activity) {
        File f = new File(imagePath);
        // The file is sent as the "image" part under its own file name. It is read only when the
        // body is written, so an unreadable path surfaces through onFailure, which leads to error
        // -1.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", f.getName(), RequestBody.create(MediaType.parse("image/*"), f))
                .addFormDataPart("from", from).addFormDataPart("to", to).build();
        post("baidu/pictrans", body, json -> {
            PhotoResult r = new PhotoResult();
            r.error = -1;
            try {
                // Example: an empty string from post() parses to JSON null, getAsJsonObject
                // throws, and the result keeps error -1 with empty texts.
                JsonObject o = new JsonParser().parse(json).getAsJsonObject();
                r.error = o.has("error_code") ? o.get("error_code").getAsInt() : -1;
                // Texts are read only for error 0. Any other code leaves sumSrc and sumDst as "",
                // never null.
                if (r.error == 0) {
                    JsonObject d = o.getAsJsonObject("data");
                    r.sumSrc = d.get("sumSrc").getAsString();
                    r.sumDst = d.get("sumDst").getAsString();
                }
            } catch (Exception ignored) {
            }
            cb.onResult(r);
        }, activity);
    }

    private void post(String path, RequestBody body, CallBack cb, Activity activity) {
        // path is appended as is, so the base URL has to end with a slash for "baidu/..." to form
        // a valid address.
        Request req = new Request.Builder().url(ConfigManager.getInstance().getBaseUrl() + path).post(body).build();
        client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> cb.onResult(""));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the network thread, because string() cannot be called
                // after close(); only the finished string crosses to the UI thread.
                String s = response.isSuccessful() && response.body() != null ? response.body().string() : "";
                response.close();
                // Both branches hop to the UI thread, so cb may touch views directly.
                activity.runOnUiThread(() -> cb.onResult(s));
            }
        });
    }
}
