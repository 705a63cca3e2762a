/*
 * Feeds the Speech SDK from a capture-only LiveAsr: the PCM bytes go into a push stream that the
 * recognizer reads, while the samples go to the delegate. Recognized sentences are joined into
 * text under its own lock, because SDK callbacks and getText can run on different threads. stop()
 * ends capture and closes the push stream before it stops recognition, and close() also disposes
 * the recognizer.
 */
package com.mimeza.voicetool.tools;

import com.microsoft.cognitiveservices.speech.SpeechConfig;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.audio.AudioInputStream;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PushAudioInputStream;
import com.mimeza.voicetool.manager.ConfigManager;

import java.net.URI;

/**
 * Microsoft continuous live recognition: the microphone (saved as PCM unless the path is empty)
 * is pushed into the speech SDK; its events go to the delegate from SDK threads.
 */
public class MicroRealVoice {
    private static final String KEY = "YOUR_SPEECH_SUBSCRIPTION_KEY";

    public interface IRealVoice {
        /** The session has ended after stop(); text is the whole recognized text. */
        void onRecognizeText(String text);

        void onRecognizing(String text);

        void onRecognized(String text);

        void onSendData(short[] buffer, int bufferSize);
    }

    private IRealVoice delegate;
    private SpeechRecognizer recognizer;
    private PushAudioInputStream push;
    private LiveAsr mic;
    private final StringBuilder text = new StringBuilder();

    public void setDelegate(IRealVoice delegate) {
        this.delegate = delegate;
    }

    public synchronized void start(String locale, String pcmPath) {
        // The previous session is disposed so that one recognizer and one microphone are active,
        // and text is cleared for the new session.
        close();
        text.setLength(0);
        // The endpoint is the app server's asr/stream path, built from the configured base URL.
        SpeechConfig config = SpeechConfig.fromEndpoint(URI.create(ConfigManager.getInstance().getBaseUrl() + "asr/stream"), KEY);
        config.setSpeechRecognitionLanguage(locale);
        // The format matches LiveAsr's capture: 16 kHz, 16-bit, one channel.
        push = AudioInputStream.createPushStream(AudioStreamFormat.getWaveFormatPCM(LiveAsr.RATE, (short) 16, (short) 1));
        recognizer = new SpeechRecognizer(config, AudioConfig.fromStreamInput(push));
        recognizer.recognizing.addEventListener((s, e) -> delegate.onRecognizing(e.getResult().getText()));
        recognizer.recognized.addEventListener((s, e) -> {
            String t = e.getResult().getText();
            // Empty results are neither stored nor reported.
            if (!t.isEmpty()) {
                synchronized (text) {
                    text.append(t);
                }
                delegate.onRecognized(t);
            }
        });
        recognizer.sessionStopped.addEventListener((s, e) -> delegate.onRecognizeText(getText()));
        recognizer.startContinuousRecognitionAsync();
        // A local copy keeps the writer bound to this session's stream even after a later start()
        // replaces the push field.
        PushAudioInputStream target = push;
        mic = new LiveAsr(pcmPath, null, new LiveAsr.Listener() {
            @Override
            public void onSamples(short[] samples, int n) {
                delegate.onSendData(samples, n);
            }

            @Override
            public void onPcm(byte[] pcm) {
                target.write(pcm);
            }
        });
        mic.start();
    }

    public synchronized void stop() {
        // A null mic means no session is active, so a second stop(), or close() without a start,
        // does nothing here.
        if (mic == null) return;
        mic.stop();
        mic = null;
        // Closing the push stream ends the audio input so the recognizer can finish;
        // sessionStopped then delivers getText() to the delegate.
        push.close();
        recognizer.stopContinuousRecognitionAsync();
    }

    public synchronized void close() {
        stop();
        if (recognizer != null) recognizer.close();
        recognizer = null;
    }

    /** The final sentences of the last session, joined. */
    public String getText() {
        synchronized (text) {
            return text.toString();
        }
    }
}
