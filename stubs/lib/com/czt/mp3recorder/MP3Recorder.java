// Stand-in for the RecordWave library's com.czt.mp3recorder.MP3Recorder (native LAME), written for this
// project: PCM from AudioRecord goes to a WAV beside the target, which JAVE's ffmpeg encodes to the mp3.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import ws.schild.jave.Encoder;
import ws.schild.jave.EncoderException;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

/**
 * Records mono 16-bit 44.1 kHz audio into an mp3. The mp3 is (re)written whenever recording pauses and
 * when it stops, so a paused recording is already complete on disk. Samples read while paused are dropped.
 */
public class MP3Recorder {

    /** what of the message sent to the error handler when the microphone fails. */
    public static final int ERROR_TYPE = 22;
    private static final int SAMPLE_RATE = 44100;
    private static final int CHUNK = SAMPLE_RATE / 10;
    /** One wave peak per this many samples. */
    private static final int WAVE_SPEED = 300;

    private final File mp3File;
    private final File wavFile;
    private AudioRecord audioRecord;
    private RandomAccessFile wav;
    private long pcmBytes;
    private Thread thread;
    private volatile boolean recording;
    private volatile boolean pause;
    private ArrayList<Short> dataList;
    private int maxSize;
    private Handler errorHandler;

    public MP3Recorder(File recordFile) {
        mp3File = recordFile;
        wavFile = new File(recordFile.getPath() + ".wav");
    }

    /** The recorder appends one peak per 300 samples to dataList, keeping at most maxSize. */
    public void setDataList(ArrayList<Short> dataList, int maxSize) {
        this.dataList = dataList;
        this.maxSize = maxSize;
    }

    public void setErrorHandler(Handler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPause() {
        return pause;
    }

    public void start() throws IOException {
        if (recording) {
            return;
        }
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK * 8));
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            throw new IOException("microphone not available");
        }
        if (mp3File.getParentFile() != null) {
            mp3File.getParentFile().mkdirs();
        }
        wav = new RandomAccessFile(wavFile, "rw");
        wav.setLength(0);
        wav.write(new byte[44]);
        pcmBytes = 0;
        audioRecord.startRecording();
        pause = false;
        recording = true;
        thread = new Thread(this::record, "MP3Recorder");
        thread.start();
    }

    private void record() {
        short[] buf = new short[CHUNK];
        byte[] bytes = new byte[CHUNK * 2];
        boolean failed = false;
        while (recording) {
            int n = audioRecord.read(buf, 0, CHUNK);
            if (n < 0) {
                failed = true;
                break;
            }
            synchronized (this) {
                if (n > 0 && !pause && recording) {
                    for (int i = 0; i < n; i++) {
                        bytes[2 * i] = (byte) buf[i];
                        bytes[2 * i + 1] = (byte) (buf[i] >> 8);
                    }
                    try {
                        wav.write(bytes, 0, 2 * n);
                        pcmBytes += 2 * n;
                    } catch (IOException e) {
                        failed = true;
                        break;
                    }
                    addWave(buf, n);
                }
            }
            // a host without a real microphone answers read() at once: keep close to real time
            try {
                Thread.sleep(n * 900L / SAMPLE_RATE);
            } catch (InterruptedException e) {
                break;
            }
        }
        audioRecord.stop();
        audioRecord.release();
        if (failed) {
            recording = false;
            closeWav();
            if (errorHandler != null) {
                errorHandler.sendEmptyMessage(ERROR_TYPE);
            }
        }
    }

    private void addWave(short[] buf, int n) {
        if (dataList == null) {
            return;
        }
        synchronized (dataList) {
            for (int k = 0; k + WAVE_SPEED <= n; k += WAVE_SPEED) {
                short max = 0;
                for (int j = k; j < k + WAVE_SPEED; j++) {
                    max = (short) Math.max(max, buf[j]);
                }
                while (!dataList.isEmpty() && dataList.size() >= maxSize) {
                    dataList.remove(0);
                }
                dataList.add(max);
            }
        }
    }

    /** Pausing writes the mp3 of everything recorded so far. */
    public void setPause(boolean pause) {
        // Pausing here blocks the caller while ffmpeg encodes everything recorded so far, whereas
        // the library's LAME encoder writes the mp3 as it records, so its setPause only sets the
        // flag.
        this.pause = pause;
        if (pause && recording) {
            encode();
        }
    }

    /** Stops recording and writes the final mp3. */
    public void stop() {
        // This stub's stop waits for the recording thread and the full encode before returning, so
        // the mp3 is complete once the call returns.
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (wav != null) {
            encode();
            closeWav();
        }
    }

    private void encode() {
        synchronized (this) {
            try {
                ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
                h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + pcmBytes))
                        .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                        .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                        .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) pcmBytes);
                wav.seek(0);
                wav.write(h.array());
                wav.seek(44 + pcmBytes);
            } catch (IOException e) {
                Log.e("MP3Recorder", "wav header", e);
                return;
            }
        }
        AudioAttributes audio = new AudioAttributes();
        audio.setCodec("libmp3lame");
        audio.setBitRate(64000);
        audio.setChannels(1);
        audio.setSamplingRate(SAMPLE_RATE);
        EncodingAttributes attrs = new EncodingAttributes();
        attrs.setOutputFormat("mp3");
        attrs.setAudioAttributes(audio);
        try {
            new Encoder().encode(new MultimediaObject(wavFile), mp3File, attrs);
        } catch (EncoderException e) {
            Log.e("MP3Recorder", "mp3 encoding", e);
        }
    }

    private synchronized void closeWav() {
        try {
            if (wav != null) {
                wav.close();
            }
        } catch (IOException ignored) {
        }
        wav = null;
        wavFile.delete();
    }
}
