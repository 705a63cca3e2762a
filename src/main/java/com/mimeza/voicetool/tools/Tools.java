package com.mimeza.voicetool.tools;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.mimeza.voicetool.bean.FileLibraryBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.text.Collator;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

/**
 * Paths, names and file helpers of the library, and the audio work, which runs the ffmpeg that
 * JAVE ships. Every audio call blocks and returns 0 on success, like a process exit code.
 */
public class Tools {

    private static String ffmpeg;

    // ---------------------------------------------------------------- audio

    /** Transcodes any audio to the format of dst's extension (mp3, wav, aac, m4a...). */
    public static int ConverAudio(String src, String dst) {
        return ffmpeg(dst, "-i", src, "-vn", dst);
    }

    /** Writes [startSec, startSec + durationSec] of src to dst; a duration <= 0 means to the end. */
    public static int CutAudio(String src, String dst, float startSec, float durationSec) {
        List<String> args = new ArrayList<>(Arrays.asList("-ss", sec(Math.max(startSec, 0)), "-i", src));
        if (durationSec > 0) {
            args.add("-t");
            args.add(sec(durationSec));
        }
        args.add("-vn");
        args.add(dst);
        return ffmpeg(dst, args.toArray(new String[0]));
    }

    /** Joins the inputs in order into dst. */
    public static int ConcatAudio(String[] srcs, String dst) {
        if (srcs == null || srcs.length == 0) {
            return -1;
        }
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < srcs.length; i++) {
            args.add("-i");
            args.add(srcs[i]);
            filter.append('[').append(i).append(":a]");
        }
        filter.append("concat=n=").append(srcs.length).append(":v=0:a=1[a]");
        args.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[a]", dst));
        return ffmpeg(dst, args.toArray(new String[0]));
    }

    /** Extracts a video's sound track; fails when the video has none. */
    public static int GetVideoAudio(String videoPath, String dstMp3) {
        return ffmpeg(dstMp3, "-i", videoPath, "-vn", "-map", "0:a:0", dstMp3);
    }

    /**
     * Lays the background music, looped and at bgVolume percent (0..100), under the voice. The
     * result is as long as the voice.
     */
    public static int AddBgMp3(String voice, String bgMusic, String dst, int bgVolume) {
        // amix halves both inputs while both play, so each is doubled first.
        String filter = String.format(Locale.US,
                "[0:a]volume=2[v];[1:a]volume=%.2f[b];[v][b]amix=inputs=2:duration=first:dropout_transition=0[a]",
                2 * Math.max(0, Math.min(bgVolume, 100)) / 100f);
        return ffmpeg(dst, "-i", voice, "-stream_loop", "-1", "-i", bgMusic,
                "-filter_complex", filter, "-map", "[a]", dst);
    }

    /** Encodes raw PCM (16 kHz, 16-bit little-endian, mono) to mp3. */
    public static int PcmToMp3(String pcm, String mp3) {
        return ffmpeg(mp3, "-f", "s16le", "-ar", "16000", "-ac", "1", "-i", pcm, mp3);
    }

    private static String sec(float s) {
        return String.format(Locale.US, "%.3f", s);
    }

    /** Runs ffmpeg with args, overwriting dst; a failed run leaves no dst behind unless dst is one of its inputs. */
    private static int ffmpeg(String dst, String... args) {
        File out = new File(dst);
        int ret;
        try {
            synchronized (Tools.class) {
                if (ffmpeg == null) {
                    ffmpeg = new DefaultFFMPEGLocator().getExecutablePath();
                }
            }
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            List<String> cmd = new ArrayList<>(Arrays.asList(ffmpeg, "-nostdin", "-y", "-hide_banner", "-loglevel", "error"));
            cmd.addAll(Arrays.asList(args));
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            InputStream log = p.getInputStream();
            byte[] buf = new byte[4096];
            while (log.read(buf) != -1) {
                // drained so that ffmpeg never blocks on a full pipe
            }
            ret = p.waitFor();
        } catch (Exception e) {
            ret = -1;
        }
        boolean input = false;
        for (int i = 1; i < args.length; i++) {
            input |= "-i".equals(args[i - 1]) && out.getAbsoluteFile().equals(new File(args[i]).getAbsoluteFile());
        }
        if (ret != 0 && !input) {
            out.delete();
        }
        return ret;
    }

    // ---------------------------------------------------------------- paths and names

    /** The file library directory, with a trailing separator; its sub-directories are user folders. */
    public static String GetFileDir(Context context) {
        File dir = new File(context.getFilesDir(), "library");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    public static String GetCacheDir(Context context) {
        File dir = context.getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Extension without the dot, "" when there is none. */
    public static String GetFileEx(String path) {
        String name = getLastName(path);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Base name without directory or extension. */
    public static String GetFileName(String path) {
        String name = getLastName(path);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** Last path segment, extension included (also of a URL). */
    public static String getLastName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** "a.wav" with ".mp3" gives "a.mp3". */
    public static String changeName(String fileName, String newExt) {
        return GetFileName(fileName) + newExt;
    }

    /** Full path without its extension. */
    public static String GetholePathEX(String path) {
        String ex = GetFileEx(path);
        return ex.isEmpty() ? path : path.substring(0, path.length() - ex.length() - 1);
    }

    /**
     * A free path in the library for a file imported from src: named after name (a sender's
     * nickname, saved as mp3) or, when name is null, after src itself. "(1)", "(2)"... keep it apart
     * from files already there. Spaces are left out, as callers strip them.
     */
    public static String GetSolePath(Context context, String src, String name) {
        String base;
        String ext;
        if (name != null && !name.trim().isEmpty()) {
            base = name;
            ext = "mp3";
        } else {
            base = GetFileName(src);
            ext = GetFileEx(src).isEmpty() ? "mp3" : GetFileEx(src);
        }
        base = base.replaceAll("[\\s\\\\/:*?\"<>|]", "");
        if (base.isEmpty()) {
            base = "audio";
        }
        String dir = GetFileDir(context);
        File f = new File(dir + base + "." + ext);
        for (int i = 1; f.exists(); i++) {
            f = new File(dir + base + "(" + i + ")." + ext);
        }
        return f.getAbsolutePath();
    }

    /**
     * Renames the file to newTitle in its directory, keeping the extension, and returns the new
     * path; the old path when the rename cannot be done (bad or taken name).
     */
    public static String FixFileName(String oldPath, String newTitle) {
        File old = new File(oldPath);
        String ex = GetFileEx(oldPath);
        if (newTitle == null || newTitle.trim().isEmpty() || newTitle.matches(".*[\\\\/:*?\"<>|].*")) {
            return oldPath;
        }
        File dst = new File(old.getParentFile(), newTitle.trim() + (ex.isEmpty() ? "" : "." + ex));
        if (dst.getAbsolutePath().equals(old.getAbsolutePath())) {
            return oldPath;
        }
        return !dst.exists() && old.renameTo(dst) ? dst.getAbsolutePath() : oldPath;
    }

    public static boolean copyFile(String src, String dst) {
        try (InputStream in = new FileInputStream(src)) {
            return readInputStream(dst, in);
        } catch (Exception e) {
            return false;
        }
    }

    /** Writes the stream to the file at dstPath and closes the stream. */
    public static boolean readInputStream(String dstPath, InputStream in) {
        File dst = new File(dstPath);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            dst.delete();
            return false;
        }
    }

    public static boolean deleteSingleFile(String path, Context context) {
        File f = new File(path);
        return f.isFile() && f.delete();
    }

    public static boolean isExistDirectory(String path) {
        return path != null && new File(path).isDirectory();
    }

    public static String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / 1024.0 / 1024) + "MB";
        }
        return df.format(bytes / 1024.0 / 1024 / 1024) + "GB";
    }

    // ---------------------------------------------------------------- scanning and sorting

    /**
     * Walks path (a file or a directory) for files newer than lastSearchTime whose lower-case
     * extension is in exts. Each hit goes to all and batch; every 10 in batch are posted to h as
     * what=2 with a copy of batch, which is then cleared (the caller delivers the rest).
     */
    public static void searchFile(String path, List<String> exts, long lastSearchTime, Handler h,
                                  List<FileLibraryBean> all, List<FileLibraryBean> batch) {
        File file = new File(path);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    searchFile(f.getAbsolutePath(), exts, lastSearchTime, h, all, batch);
                }
            }
            return;
        }
        if (!file.isFile() || file.lastModified() <= lastSearchTime
                || !exts.contains(GetFileEx(path).toLowerCase(Locale.ROOT))) {
            return;
        }
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(file.getAbsolutePath());
        bean.setTime(file.lastModified());
        bean.setSize(file.length());
        bean.setNickName(GetFileName(path));
        all.add(bean);
        batch.add(bean);
        if (batch.size() >= 10) {
            Message msg = new Message();
            msg.what = 2;
            msg.obj = new ArrayList<>(batch);
            h.sendMessage(msg);
            batch.clear();
        }
    }

    /** By nickname (the file name when there is none), then newest first. */
    public static class SortNameAndTime implements Comparator<FileLibraryBean> {
        private final Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(FileLibraryBean a, FileLibraryBean b) {
            int c = collator.compare(key(a), key(b));
            return c != 0 ? c : Long.compare(b.getTime(), a.getTime());
        }

        private static String key(FileLibraryBean bean) {
            String nick = bean.getNickName();
            if (nick != null && !nick.isEmpty()) {
                return nick;
            }
            String name = getLastName(bean.getName());
            return name == null ? "" : name;
        }
    }

    // ---------------------------------------------------------------- UI and bytes

    /** text with every occurrence of key (ignoring case) in the highlight colour. */
    public static CharSequence changeColor(String text, String key) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (text == null || key == null || key.isEmpty()) {
            return span;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String k = key.toLowerCase(Locale.ROOT);
        for (int i = lower.indexOf(k); i >= 0; i = lower.indexOf(k, i + k.length())) {
            span.setSpan(new ForegroundColorSpan(Color.rgb(0xFF, 0x5A, 0x3C)), i, i + k.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static boolean isBigEnd() {
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }

    public static short[] byteArray2ShortArrayLittle(byte[] data, int count) {
        short[] out = new short[count];
        for (int i = 0; i < count; i++) {
            out[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        return out;
    }

    public static short[] byteArray2ShortArrayBig(byte[] data, int count) {
        short[] out = new short[count];
        for (int i = 0; i < count; i++) {
            out[i] = (short) ((data[2 * i] << 8) | (data[2 * i + 1] & 0xff));
        }
        return out;
    }
}
