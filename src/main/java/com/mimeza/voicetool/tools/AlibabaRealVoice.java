/*
 * Adapts LiveAsr to the same IRealVoice delegate that the Microsoft recognizer uses. Each start
 * builds a new LiveAsr with the query "engine=ali&lang=<code>" and maps its samples, partial,
 * final and end events onto the delegate.
 */
package com.mimeza.voicetool.tools;

import android.content.Context;

/**
 * Alibaba live recognition: microphone audio is saved as PCM and streamed to the engine; partial
 * and final sentences go to the delegate (from worker threads).
 */
public class AlibabaRealVoice {
    private MicroRealVoice.IRealVoice delegate;
    private LiveAsr asr;

    public AlibabaRealVoice(Context context) {
    }

    public void setDelegate(MicroRealVoice.IRealVoice delegate) {
        this.delegate = delegate;
    }

    public synchronized void start(String code, String pcmPath) {
        // Any earlier session is stopped first, so only one LiveAsr records at a time.
        stop();
        asr = new LiveAsr(pcmPath, "engine=ali&lang=" + code, new LiveAsr.Listener() {
            @Override
            public void onSamples(short[] samples, int n) {
                delegate.onSendData(samples, n);
            }

            @Override
            public void onPartial(String text) {
                delegate.onRecognizing(text);
            }

            @Override
            public void onFinal(String text) {
                delegate.onRecognized(text);
            }

            @Override
            public void onEnd(String text) {
                // onRecognizeText receives the joined final sentences once the stream has ended
                // after stop().
                delegate.onRecognizeText(text);
            }
        });
        asr.start();
    }

    public synchronized void stop() {
        if (asr != null) asr.stop();
        asr = null;
    }

    public void close() {
        stop();
    }
}
