/*
 * Holds at most one live recognition session and turns its text events into the JSON messages the
 * caller expects. startScan stops any previous session and creates a LiveAsr with the PCM path and
 * an engine option string. Raw samples are forwarded straight to the caller on whatever thread the
 * recogniser uses, while partial and final text are wrapped by result() and posted to the main
 * thread. stop and startScan are synchronized on the singleton, so a session is not replaced while
 * another thread is stopping it.
 */
package com.mimeza.voicetool.baidu;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mimeza.voicetool.tools.LiveAsr;

/**
 * Baidu live recognition: microphone audio is saved as PCM and streamed to the engine; results
 * reach the caller on the main thread as Baidu result JSON (best_result, result_type).
 */
public class RecordToTextManager {
    /**
     * Created lazily by the synchronized getInstance.
     */
    private static RecordToTextManager instance;
    private LiveAsr asr;

    public interface CallBackMessage {
        /** msg.obj: {"best_result", "result_type": "partial_result"|"final_result", "results_recognition"}. */
        void callMessage(Message msg);

        /**
         * Not posted to the main thread; bufferSize is the count of valid samples in buffer.
         */
        void sendData(short[] buffer, int bufferSize);
    }

    public static synchronized RecordToTextManager getInstance() {
        if (instance == null) instance = new RecordToTextManager();
        return instance;
    }

    /** longSpeech false ends the recognition after the first sentence. */
    public synchronized void startScan(String pid, String pcmPath, Context ctx, CallBackMessage cb, boolean longSpeech) {
        // Stopping first means a second call never leaves two sessions feeding the same kind of
        // callback.
        stop();
        Handler main = new Handler(ctx.getMainLooper());
        asr = new LiveAsr(pcmPath, "engine=baidu&pid=" + pid, new LiveAsr.Listener() {
            @Override
            public void onSamples(short[] samples, int n) {
                cb.sendData(samples, n);
            }

            @Override
            public void onPartial(String text) {
                main.post(() -> cb.callMessage(result(text, "partial_result")));
            }

            @Override
            public void onFinal(String text) {
                main.post(() -> cb.callMessage(result(text, "final_result")));
                // The final message is posted before the stop, so the caller still gets the last
                // sentence. The stop runs on a new thread rather than inside this callback, which
                // the session itself is delivering.
                if (!longSpeech) new Thread(RecordToTextManager.this::stop).start();
            }
        });
        asr.start();
    }

    /**
     * Builds, for example,
     * {"results_recognition":["hello"],"best_result":"hello","result_type":"final_result"} as a
     * string in msg.obj. Message.obtain takes a Message from the platform pool.
     */
    private static Message result(String text, String type) {
        JsonObject o = new JsonObject();
        JsonArray all = new JsonArray();
        all.add(text);
        o.add("results_recognition", all);
        o.addProperty("best_result", text);
        o.addProperty("result_type", type);
        Message msg = Message.obtain();
        msg.obj = o.toString();
        return msg;
    }

    /**
     * Repeated calls are harmless: with no session running, it only leaves asr null.
     */
    public synchronized void stop() {
        if (asr != null) asr.stop();
        asr = null;
    }

    public void release() {
        stop();
    }
}
