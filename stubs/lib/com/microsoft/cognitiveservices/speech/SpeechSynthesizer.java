/*
 * Stand-in for the Microsoft Speech SDK synthesizer (not obtainable here): it computes 16 kHz PCM
 * on the device, one tone per character of the text (0.25 s each), plays it through an AudioTrack
 * for speaker output, and raises SynthesisCompleted.
 */
package com.microsoft.cognitiveservices.speech;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class SpeechSynthesizer {
    public final EventHandlerImpl<SpeechSynthesisEventArgs> SynthesisCompleted = new EventHandlerImpl<>();
    private final boolean speaker;
    private volatile boolean stopped;

    public SpeechSynthesizer(SpeechConfig speechConfig, AudioConfig audioConfig) {
        speaker = audioConfig == null || audioConfig.getInputStream() == null;
    }

    public Future<SpeechSynthesisResult> SpeakTextAsync(String text) {
        stopped = false;
        return CompletableFuture.supplyAsync(() -> {
            // Instead of speech as the SDK synthesizes, this stub makes a 0.25 s tone for each
            // code point, silent for anything but letters and digits.
            byte[] pcm = tones(text);
            if (speaker && !stopped) {
                AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 16000, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(pcm.length, 3200), AudioTrack.MODE_STREAM);
                track.play();
                track.write(pcm, 0, pcm.length);
                track.stop();
                track.release();
            }
            if (!stopped) SynthesisCompleted.fireEvent(this, new SpeechSynthesisEventArgs());
            // The result carries no audio data or reason, unlike the SDK's result.
            return new SpeechSynthesisResult();
        });
    }

    public Future<Void> StopSpeakingAsync() {
        stopped = true;
        return CompletableFuture.completedFuture(null);
    }

    public void close() {
        stopped = true;
    }

    private static byte[] tones(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int per = 4000;
        text.codePoints().forEach(c -> {
            double f = 180 + (c % 48) * 12;
            for (int i = 0; i < per; i++) {
                int s = Character.isLetterOrDigit(c) ? (int) (8000 * Math.min(1, Math.min(i, per - i) / 160.0)
                        * Math.sin(2 * Math.PI * f * i / 16000)) : 0;
                out.write(s & 0xff);
                out.write((s >> 8) & 0xff);
            }
        });
        return out.toByteArray();
    }
}
