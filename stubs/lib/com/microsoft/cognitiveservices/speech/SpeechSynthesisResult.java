/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech;

public class SpeechSynthesisResult {
    private final byte[] audio;

    SpeechSynthesisResult(byte[] audio) {
        this.audio = audio;
    }

    /** 16 kHz mono 16-bit PCM. */
    public byte[] getAudioData() {
        return audio;
    }

    public void close() {
    }
}
