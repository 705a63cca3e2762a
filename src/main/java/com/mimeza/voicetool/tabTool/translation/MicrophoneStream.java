package com.mimeza.voicetool.tabTool.translation;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.mimeza.voicetool.base.MyApplication;
import com.mimeza.voicetool.tools.Tools;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Input Stream from the microphone, using the AudioRecord class to get the data.
 */
public class MicrophoneStream extends PullAudioInputStreamCallback {

    /**
     * 16 kHz with 16-bit mono samples gives 32,000 bytes of PCM per second. The speech format and
     * the AudioRecord must both use this rate.
     */
    private static final int SAMPLE_RATE = 16000; // Samples per second

    private final AudioStreamFormat format;
    private AudioRecord recorder;
    protected String pcmFile;
    protected int mRecordBuffSize = 0;
    protected int RECORD_STATE_READY = 0;
    protected int RECORD_STATE_ING = 1;
    protected int RECORD_STATE_END = 2;
    protected volatile int mRecordState = RECORD_STATE_READY;
    private final ByteArrayOutputStream pulled = new ByteArrayOutputStream();
    private Thread writer;

    public AudioStreamFormat getFormat() {
        return format;
    }


    public MicrophoneStream() {
        // Must match the AudioRecord settings in initMic, or the speech SDK will misread the
        // pulled bytes.
        format = AudioStreamFormat.getWaveFormatPCM(SAMPLE_RATE, (short) 16, (short) 1);
        initMic();
    }

    // Reads the audio samples that start's writer thread took from the AudioRecord.
    @Override
    public int read(byte[] data) {
        // The speech SDK pulls audio through this method. It waits for the writer thread's next
        // buffer and returns 0, the end of the stream, once that thread has ended.
        synchronized (pulled) {
            try {
                while (pulled.size() == 0 && writer != null && writer.isAlive()) {
                    pulled.wait(100);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] b = pulled.toByteArray();
            int ret = Math.min(b.length, data.length);
            System.arraycopy(b, 0, data, 0, ret);
            pulled.reset();
            pulled.write(b, ret, b.length - ret);
            return ret;
        }
    }

    @Override
    public void close() {
        // The recorder is null after this, so start and stop must not be called again.
        recorder.release();
        recorder = null;
    }

    private void initMic() {
        AudioFormat format = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();

        recorder = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.MIC)
                .setAudioFormat(format)
                .build();

        // The file-writing thread in start uses this minimum size for its buffer.
        mRecordBuffSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
    }

    public void start() {
        recorder.startRecording();
        pcmFile = MyApplication.getContext().getFilesDir().getAbsolutePath() + File.separatorChar + "66.pcm";
        mRecordState = RECORD_STATE_ING;
        // The writer thread loops until stop sets the state to END, and then closes the file.
        writer = new Thread(() -> {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(pcmFile);
                byte[] buffer = new byte[mRecordBuffSize];
                while (mRecordState == RECORD_STATE_ING) {
                    int len = recorder.read(buffer, 0, buffer.length);
                    if (len != recorder.ERROR_INVALID_OPERATION) {
                        fos.write(buffer, 0, len);
                        synchronized (pulled) {
                            pulled.write(buffer, 0, len);
                            pulled.notifyAll();
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable t) {
                throw t;
            } finally {
                try {
                    if (fos != null) fos.close();
                } catch (Exception e) {
                }
            }
        });
        writer.start();
    }

    public void stop() {
        // Stopping converts the raw file named in start, so start must have run first.
        mRecordState = RECORD_STATE_END;
        // The file is converted only after the writer thread has written its last buffer and
        // closed the file.
        try {
            writer.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        recorder.stop();
        String mp3File = MyApplication.getContext().getFilesDir().getAbsolutePath() + File.separatorChar + "4399.mp3";
        Tools.PcmToMp3(this.pcmFile, mp3File);
    }
}
