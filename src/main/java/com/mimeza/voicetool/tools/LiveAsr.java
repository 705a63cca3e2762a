/*
 * Two threads share one session. The mic thread reads 1600-sample buffers, turns them into
 * little-endian bytes, writes them to the PCM file and appends them to pending. The asr thread
 * empties pending every 400 ms and posts the bytes under the session id. stop() ends capture and
 * then sets ending, so the asr thread sends one last chunk with end=1 and calls onEnd. With a null
 * query no asr thread is created, so onEnd never fires.
 */
package com.mimeza.voicetool.tools;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimeza.voicetool.manager.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Microphone capture for the live recognizers (16 kHz mono 16-bit): writes the raw PCM to a file,
 * hands every buffer to the listener and, when given an engine query, streams the audio to the
 * recognition service ("asr/stream") every 400 ms and reports its partial and final sentences.
 */
public class LiveAsr {
    public static final int RATE = 16000;
    private static final OkHttpClient client = new OkHttpClient();

    public interface Listener {
        void onSamples(short[] samples, int n);

        default void onPcm(byte[] pcm) {
        }

        default void onPartial(String text) {
        }

        default void onFinal(String text) {
        }

        /** The stream has ended; text is every final sentence joined. */
        default void onEnd(String text) {
        }
    }

    private final String pcmPath, query;
    private final Listener listener;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    /**
     * One random id per instance ties all chunks of this session together on the server.
     */
    private final String sid = UUID.randomUUID().toString();
    private final StringBuilder text = new StringBuilder();
    private volatile boolean recording, ending;
    private Thread micThread, sendThread;
    private AudioRecord recorder;
    /**
     * Counts the finals already delivered. The server returns the whole list each time, so only
     * entries past this index are new.
     */
    private int finalsSeen;

    /** query null: capture only. */
    public LiveAsr(String pcmPath, String query, Listener listener) {
        this.pcmPath = pcmPath;
        this.query = query;
        this.listener = listener;
    }

    public void start() {
        // The buffer is at least 6400 bytes, which is 200 ms of 16 kHz 16-bit mono audio (16000 ×
        // 2 × 0.2).
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 6400);
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        recorder.startRecording();
        recording = true;
        micThread = new Thread(this::capture, "mic");
        micThread.start();
        if (query != null) {
            sendThread = new Thread(this::send, "asr");
            sendThread.start();
        }
    }

    private void capture() {
        FileOutputStream fos = null;
        try {
            if (pcmPath != null && !pcmPath.isEmpty()) fos = new FileOutputStream(pcmPath);
            long t0 = System.currentTimeMillis(), total = 0;
            while (recording) {
                // 1600 samples are 100 ms of audio. A fresh array on each pass keeps the array
                // handed to onSamples from being overwritten by the next read.
                short[] buf = new short[1600];
                int n = recorder.read(buf, 0, buf.length);
                if (n <= 0) {
                    Thread.sleep(20);
                    continue;
                }
                byte[] b = new byte[n * 2];
                // Bytes are written low byte first, so 0x1234 becomes 0x34, 0x12. This matches the
                // s16le input that Tools.PcmToMp3 reads.
                for (int i = 0; i < n; i++) {
                    b[2 * i] = (byte) buf[i];
                    b[2 * i + 1] = (byte) (buf[i] >> 8);
                }
                if (fos != null) fos.write(b);
                if (query != null) synchronized (pending) {
                    pending.write(b, 0, b.length);
                }
                listener.onPcm(b);
                listener.onSamples(buf, n);
                // A real microphone delivers in real time; keep that pace whatever the source.
                total += n;
                // If 32000 samples (2 s of audio) arrive after 1.5 s, ahead is 500 ms and the
                // thread sleeps that long.
                long ahead = total * 1000 / RATE - (System.currentTimeMillis() - t0);
                if (ahead > 0) Thread.sleep(ahead);
            }
        } catch (IOException | InterruptedException ignored) {
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void send() {
        try {
            // ending is set only after stop() has waited for the mic thread, so the closing flush
            // carries the audio captured up to then.
            while (!ending) {
                Thread.sleep(400);
                if (!ending) flush(false);
            }
            flush(true);
        } catch (Exception ignored) {
        }
        // Runs even when a request throws, so the listener still hears the end with whatever text
        // was collected.
        listener.onEnd(text.toString());
    }

    private void flush(boolean end) throws IOException {
        byte[] b;
        // The buffer is taken and reset under the same lock the capture thread writes with, so no
        // bytes are sent twice or lost between the two steps.
        synchronized (pending) {
            b = pending.toByteArray();
            pending.reset();
        }
        Request req = new Request.Builder()
                .url(ConfigManager.getInstance().getBaseUrl() + "asr/stream?" + query + "&sid=" + sid + "&end=" + (end ? 1 : 0))
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), b)).build();
        try (Response r = client.newCall(req).execute()) {
            // When the answer fails or has no body, nothing is reported, and that chunk's audio is
            // not sent again.
            if (!r.isSuccessful() || r.body() == null) return;
            JsonObject o = new JsonParser().parse(r.body().string()).getAsJsonObject();
            JsonArray finals = o.getAsJsonArray("finals");
            // With finalsSeen at 2 and three finals returned, only the third is appended and
            // reported.
            for (; finalsSeen < finals.size(); finalsSeen++) {
                String s = finals.get(finalsSeen).getAsString();
                text.append(s);
                listener.onFinal(s);
            }
            String partial = o.get("partial").getAsString();
            // The partial is skipped on the last request, and an empty partial is never reported.
            if (!end && !partial.isEmpty()) listener.onPartial(partial);
        }
    }

    /** Stops the microphone; the stream then ends by itself (onEnd). Safe to call twice. */
    public void stop() {
        // recording guards against a second call, so the recorder is stopped and released only
        // once.
        if (!recording) return;
        recording = false;
        try {
            // Waits up to 2 s for the capture loop to leave before the recorder is stopped and
            // released.
            micThread.join(2000);
        } catch (InterruptedException ignored) {
        }
        recorder.stop();
        recorder.release();
        // Set last, so the asr thread's final flush comes after capture has stopped.
        ending = true;
    }
}
