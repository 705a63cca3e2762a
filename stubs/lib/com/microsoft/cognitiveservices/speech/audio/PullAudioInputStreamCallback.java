/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {
    public PullAudioInputStreamCallback() {
    }

    /** Fills dataBuffer; returns the bytes read, 0 at the end of the stream. */
    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
