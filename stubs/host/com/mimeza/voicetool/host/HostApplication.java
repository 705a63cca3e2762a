/*
 * The app as the host runs it, named by robolectric.properties: MyApplication plus the device's
 * part. The in-process stand-in server listens at server_url, WeChat is installed (WeChatApp),
 * MediaPlayer learns each file's real duration (read with the JAVE ffmpeg) and the microphone hears
 * a steady tone until a test sets another source.
 */
package com.mimeza.voicetool.host;

import android.support.v4.content.FileProvider;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.base.MyApplication;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.util.MediaPlayerManager;

import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import ws.schild.jave.MultimediaObject;

public class HostApplication extends MyApplication {
    private static final AtomicLong heard = new AtomicLong();

    /** Samples the tone microphones have delivered, for a test that waits for the microphone. */
    public static long heard() {
        return heard.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        newProcess();
        try {
            StubServer.start(getString(R.string.server_url));
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
        DeviceHttp.install();
        WeChatApp.install(this);
        // The storage's real size, for the apps that look before they write (Aria).
        File disk = getFilesDir();
        ShadowStatFs.registerStats("/", (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        ShadowMediaPlayer.setMediaInfoProvider(HostApplication::mediaInfo);
        ShadowAudioRecord.setSourceProvider(record -> tone(440, record.getSampleRate()));
    }

    /**
     * Each test is a new process on the device: what the app and its libraries keep in static
     * fields starts afresh (settings read again, no player, the first language and price, no tap
     * yet, FileProvider's roots of this test's data folder).
     */
    private void newProcess() {
        UserConfig.getInstance().parseUserInfo(this);
        UserManager.getInstance().parseUserInfo(this);
        MediaPlayerManager.getInstance().release();
        GlobalConst.language = "普通话";
        GlobalConst.SALE_PRICE = 3;
        try {
            Field last = Tool.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        long duration = 0;
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = (String) field.get(source);
            MultimediaObject media = path.startsWith("http")
                    ? new MultimediaObject(new URL(path)) : new MultimediaObject(new File(path));
            duration = media.getInfo().getDuration();
        } catch (Exception e) {
            // A file ffmpeg cannot read plays as empty, as a broken file does on a device.
        }
        return new ShadowMediaPlayer.MediaInfo((int) Math.max(duration, 0), 0);
    }

    /** A sine tone as 16-bit mono samples, delivered no faster than a real microphone. */
    public static ShadowAudioRecord.AudioRecordSource tone(double hertz, int sampleRate) {
        return new ShadowAudioRecord.AudioRecordSource() {
            long sample;
            final long start = System.currentTimeMillis();

            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                long ahead = sample * 1000 / sampleRate - (System.currentTimeMillis() - start);
                if (ahead > 0) {
                    try {
                        Thread.sleep(ahead);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                for (int i = 0; i < sizeInShorts; i++, sample++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(2 * Math.PI * hertz * sample / sampleRate));
                }
                heard.addAndGet(sizeInShorts);
                return sizeInShorts;
            }
        };
    }
}
