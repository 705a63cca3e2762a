/*
 * Tests Tools' audio and naming helpers against real files. The private ffmpeg helper writes
 * tones, raw PCM and clips into the cache folder. Each Tools call must return 0, and check reads
 * its output back through JAVE to compare format and duration. The failure cases expect a non-zero
 * result and no output file.
 */
package com.mimeza.voicetool.tools;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import ws.schild.jave.MultimediaObject;
import ws.schild.jave.info.MultimediaInfo;
import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolsAudioTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Every path below is this string plus a file name, so the tests rely on it ending with a
     * separator.
     */
    private final String dir = Tools.GetCacheDir(ctx);

    @Test
    public void eachAudioOperationMakesAFileOfTheRightFormatAndLength() throws Exception {
        String voice = dir + "voice.wav", bg = dir + "bg.wav", pcm = dir + "rec.pcm";
        // Inputs are a 2 s 16 kHz mono tone, a 0.7 s 44.1 kHz stereo tone, and 1.5 s of headerless
        // 16-bit PCM whose rate and channels are known only from this command.
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=2:sample_rate=16000", voice);
        ffmpeg("-f", "lavfi", "-i", "sine=f=660:d=0.7:sample_rate=44100", "-ac", "2", bg);
        ffmpeg("-f", "lavfi", "-i", "sine=f=440:d=1.5:sample_rate=16000", "-f", "s16le", pcm);

        assertEquals(0, Tools.ConverAudio(voice, dir + "voice.mp3"));
        check(dir + "voice.mp3", "mp3", 2000);
        assertEquals(0, Tools.CutAudio(dir + "voice.mp3", dir + "cut.wav", 0.5f, 1.0f));
        check(dir + "cut.wav", "wav", 1000);
        // With duration 0 the cut runs from 0.5 s to the end of the 2 s voice, giving 1500 ms.
        assertEquals("no duration: to the end", 0, Tools.CutAudio(voice, dir + "tail.mp3", 0.5f, 0));
        check(dir + "tail.mp3", "mp3", 1500);
        // The inputs differ in format, rate and channels, and their lengths add up to 2000 + 700 +
        // 1000 = 3700 ms.
        assertEquals(0, Tools.ConcatAudio(new String[]{dir + "voice.mp3", bg, dir + "cut.wav"}, dir + "cat.mp3"));
        check(dir + "cat.mp3", "mp3", 3700);
        // The looped background is cut to the voice's length.
        assertEquals(0, Tools.AddBgMp3(voice, bg, dir + "mix.mp3", 30));
        check(dir + "mix.mp3", "mp3", 2000);

        // This makes a 2 s black video with the voice as its AAC track, and -shortest ends the
        // file at the shorter stream.
        ffmpeg("-f", "lavfi", "-i", "color=c=black:s=64x64:r=10:d=2", "-i", voice, "-c:v", "mpeg4", "-c:a", "aac",
                "-shortest", dir + "clip.mp4");
        assertEquals(0, Tools.GetVideoAudio(dir + "clip.mp4", dir + "clip.mp3"));
        check(dir + "clip.mp3", "mp3", 2000);

        assertEquals(0, Tools.PcmToMp3(pcm, dir + "rec.mp3"));
        // The PCM has no header, so these checks show that PcmToMp3 read it as 16 kHz mono, the
        // way it was written.
        MultimediaInfo info = check(dir + "rec.mp3", "mp3", 1500);
        assertEquals(16000, info.getAudio().getSamplingRate());
        assertEquals(1, info.getAudio().getChannels());

        // Failures return non-zero and leave no output behind.
        assertNotEquals(0, Tools.ConverAudio(dir + "missing.wav", dir + "bad1.mp3"));
        assertFalse(new File(dir + "bad1.mp3").exists());
        ffmpeg("-f", "lavfi", "-i", "color=c=black:s=64x64:r=10:d=1", "-c:v", "mpeg4", dir + "mute.mp4");
        assertNotEquals("video without sound", 0, Tools.GetVideoAudio(dir + "mute.mp4", dir + "bad2.mp3"));
        assertFalse(new File(dir + "bad2.mp3").exists());
        assertNotEquals(0, Tools.ConcatAudio(new String[0], dir + "bad3.mp3"));
    }

    @Test
    public void importAndRenameNamesNeverOverwriteAFile() throws IOException {
        String lib = Tools.GetFileDir(ctx);
        String first = Tools.GetSolePath(ctx, "/sdcard/wx/my talk.wav", null);
        assertEquals(lib + "mytalk.wav", first);
        assertTrue(new File(first).createNewFile());
        // mytalk.wav now exists, so the same name coming from another folder gets the suffix (1).
        assertEquals(lib + "mytalk(1).wav", Tools.GetSolePath(ctx, "/other/mytalk.wav", null));
        // A given name replaces the base name, and the extension is kept from the source.
        assertEquals(lib + "老板.mp3", Tools.GetSolePath(ctx, "/sdcard/wx/123.amr", "老板"));

        File other = new File(lib + "taken.wav");
        assertTrue(other.createNewFile());
        // A rename that would clash or that contains a separator returns the old path and leaves
        // the file in place.
        assertEquals("taken name", first, Tools.FixFileName(first, "taken"));
        assertEquals("bad name", first, Tools.FixFileName(first, "a/b"));
        assertTrue(new File(first).exists());
        String renamed = Tools.FixFileName(first, "会议记录");
        assertEquals(lib + "会议记录.wav", renamed);
        assertTrue(new File(renamed).exists() && !new File(first).exists() && other.exists());
    }

    private static MultimediaInfo check(String path, String format, long ms) throws Exception {
        MultimediaInfo info = new MultimediaObject(new File(path)).getInfo();
        assertEquals(path, format, info.getFormat());
        // Durations may be off by up to 150 ms, so an expected 3700 accepts anything from 3550 to
        // 3850.
        assertEquals(path, ms, info.getDuration(), 150);
        return info;
    }

    private static void ffmpeg(String... args) throws Exception {
        // Four fixed arguments go first: the executable JAVE locates, -y so that reruns overwrite
        // earlier outputs, and -loglevel error.
        String[] cmd = new String[args.length + 4];
        cmd[0] = new DefaultFFMPEGLocator().getExecutablePath();
        cmd[1] = "-y";
        cmd[2] = "-loglevel";
        cmd[3] = "error";
        System.arraycopy(args, 0, cmd, 4, args.length);
        // Output and errors both go to ff.log, which each call rewrites, and a non-zero exit fails
        // the test.
        assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true)
                .redirectOutput(new File(Tools.GetCacheDir(RuntimeEnvironment.getApplication()) + "ff.log")).start().waitFor());
    }
}
