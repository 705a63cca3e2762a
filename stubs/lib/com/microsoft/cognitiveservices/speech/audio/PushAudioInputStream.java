/* Stand-in for the Microsoft Speech SDK (com.microsoft.cognitiveservices.speech, not obtainable here). */
package com.microsoft.cognitiveservices.speech.audio;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class PushAudioInputStream extends AudioInputStream {
    private static final byte[] END = new byte[0];
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean closed;

    /**
     * The format is ignored here, unlike the SDK, which reads pushed bytes by it.
     */
    PushAudioInputStream(AudioStreamFormat format) {
    }

    public void write(byte[] dataBuffer) {
        if (!closed) queue.add(dataBuffer.clone());
    }

    @Override
    public byte[] next(long timeoutMs) throws InterruptedException {
        byte[] b = queue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        if (b == END) queue.add(END);
        return b;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            queue.add(END);
        }
    }
}
