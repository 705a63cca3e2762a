/*
 * Stand-in for the Microsoft Speech SDK recognizer (not obtainable here): it streams the audio it
 * receives to the config's endpoint (the stand-in server's "asr/stream", which derives sentences
 * from the audio's loudness and length) every 400 ms and raises the SDK's events.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechRecognizer {
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognizing = new EventHandlerImpl<>();
    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    private final SpeechConfig config;
    private final AudioInputStream stream;
    private final String sid = UUID.randomUUID().toString().replace("-", "");
    private volatile boolean stopping, closed;
    private CompletableFuture<Void> done;
    private int finalsSeen;

    public SpeechRecognizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        config = speechConfig;
        stream = audioConfig.getInputStream();
    }

    public synchronized Future<Void> startContinuousRecognitionAsync() {
        if (done == null) {
            done = new CompletableFuture<>();
            new Thread(this::run, "speech-recognizer").start();
        }
        return CompletableFuture.completedFuture(null);
    }

    /** Ends the session: the audio already received is recognized first, then sessionStopped. */
    public synchronized Future<Void> stopContinuousRecognitionAsync() {
        stopping = true;
        return done == null ? CompletableFuture.completedFuture(null) : done;
    }

    public void close() {
        closed = true;
        stopping = true;
    }

    private void run() {
        ByteArrayOutputStream chunk = new ByteArrayOutputStream();
        long last = System.currentTimeMillis();
        try {
            while (!closed) {
                byte[] b = stream.next(100);
                boolean end = (b != null && b.length == 0) || (b == null && stopping);
                if (b != null) chunk.write(b, 0, b.length);
                if (end || System.currentTimeMillis() - last >= 400) {
                    post(chunk.toByteArray(), end);
                    chunk.reset();
                    last = System.currentTimeMillis();
                }
                if (end) break;
            }
        } catch (Exception ignored) {
        }
        // Any failed request ends the loop quietly and still raises sessionStopped here, whereas
        // the SDK reports errors through a canceled event, which this stub lacks.
        if (!closed) sessionStopped.fireEvent(this, new SessionEventArgs());
        done.complete(null);
    }

    private void post(byte[] pcm, boolean end) throws Exception {
        // With no endpoint, as from fromSubscription, this stub recognizes nothing and raises no
        // events, unlike the SDK, which streams to the region's service.
        if (config.getEndpoint() == null) return;
        URL url = new URL(config.getEndpoint() + "?engine=microsoft&lang="
                + URLEncoder.encode(config.getSpeechRecognitionLanguage(), "UTF-8") + "&sid=" + sid + "&end=" + (end ? 1 : 0));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream os = c.getOutputStream()) {
            os.write(pcm);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        }
        JSONObject o = new JSONObject(out.toString("UTF-8"));
        JSONArray finals = o.getJSONArray("finals");
        for (; finalsSeen < finals.length() && !closed; finalsSeen++)
            recognized.fireEvent(this, new SpeechRecognitionEventArgs(finals.getString(finalsSeen)));
        String partial = o.getString("partial");
        if (!end && !partial.isEmpty() && !closed)
            recognizing.fireEvent(this, new SpeechRecognitionEventArgs(partial));
    }
}
