/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech.audio;

public abstract class AudioInputStream {
    public static PushAudioInputStream createPushStream(AudioStreamFormat format) {
        return new PushAudioInputStream(format);
    }

    /** Stand-in only (the SDK reads natively): the next audio, empty at the end, null after timeoutMs. */
    public abstract byte[] next(long timeoutMs) throws InterruptedException;

    public abstract void close();
}
