/*
 * Stand-in for the cloud speech engines' audio work (host side of StubServer): speech synthesis
 * becomes one tone per character encoded by ffmpeg; recognition becomes a description of the
 * voiced stretches (length and loudness) of the real audio.
 */
package com.mimeza.voicetool.host;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

public final class HostAudio {
    public static final int RATE = 16000;

    private HostAudio() {
    }

    static String ffmpeg() {
        return new DefaultFFMPEGLocator().getExecutablePath();
    }

    /** Mono s16le: 0.25 s per character divided by speed, pauses for blanks and punctuation. */
    static byte[] tonePcm(String text, int rate, double speed, int volume) {
        int per = (int) (rate * 0.25 / speed);
        double amp = 16000.0 * Math.max(0, Math.min(100, volume)) / 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        text.codePoints().forEach(c -> {
            boolean pause = !Character.isLetterOrDigit(c);
            double f = 180 + (c % 48) * 12;
            for (int i = 0; i < per; i++) {
                double env = Math.min(1, Math.min(i, per - i) / (rate * 0.01));
                int s = pause ? 0 : (int) (amp * env * Math.sin(2 * Math.PI * f * i / rate));
                out.write(s & 0xff);
                out.write((s >> 8) & 0xff);
            }
        });
        return out.toByteArray();
    }

    /** Speech_rate -500..500 as the TTS service reads it: 0.5x..2x. */
    static double speedOf(int speechRate) {
        return speechRate >= 0 ? 1 + speechRate / 500.0 : 1 + speechRate / 1000.0;
    }

    /** Writes pcm as out, encoded by the file's extension (".pcm" stays raw). */
    static void encode(byte[] pcm, int rate, File out) throws IOException {
        out.getParentFile().mkdirs();
        if (out.getName().endsWith(".pcm")) {
            try (FileOutputStream fos = new FileOutputStream(out)) {
                fos.write(pcm);
            }
            return;
        }
        File raw = File.createTempFile("tone", ".raw");
        try {
            try (FileOutputStream fos = new FileOutputStream(raw)) {
                fos.write(pcm);
            }
            run(ffmpeg(), "-y", "-f", "s16le", "-ar", "" + rate, "-ac", "1", "-i", raw.getPath(), out.getPath());
        } finally {
            raw.delete();
        }
    }

    /** Any audio file decoded to 16 kHz mono s16le. */
    static byte[] decode(File in) throws IOException {
        return run(ffmpeg(), "-v", "quiet", "-i", in.getPath(), "-f", "s16le", "-ac", "1", "-ar", "" + RATE, "pipe:1");
    }

    static byte[] run(String... cmd) throws IOException {
        Process p = new ProcessBuilder(cmd).redirectError(new File("/dev/null")).start();
        p.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream is = p.getInputStream()) {
            byte[] b = new byte[65536];
            for (int n; (n = is.read(b)) > 0; ) out.write(b, 0, n);
        }
        try {
            if (p.waitFor() != 0) throw new IOException("ffmpeg failed: " + String.join(" ", cmd));
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }

    /** The whole file's sentences; a silent file gives one sentence saying so. */
    static List<String> transcribe(File f) throws IOException {
        byte[] pcm = decode(f);
        Recognizer r = new Recognizer();
        r.feed(pcm);
        r.finish();
        if (r.finals.isEmpty()) {
            r.finals.add(String.format(Locale.ROOT, "静音%.1f秒。", pcm.length / 2.0 / RATE));
        }
        return r.finals;
    }

    /**
     * Incremental recognizer over 16 kHz s16le: 20 ms frames louder than -40 dBFS are voice; a
     * stretch of voice ends after 600 ms of quiet and becomes a final sentence.
     */
    public static final class Recognizer {
        public final List<String> finals = new ArrayList<>();
        private final ByteArrayOutputStream rest = new ByteArrayOutputStream();
        private int voiced, quiet, frames;
        private double energy;

        public synchronized void feed(byte[] pcm) {
            rest.write(pcm, 0, pcm.length);
            byte[] b = rest.toByteArray();
            int used = 0;
            for (; used + 640 <= b.length; used += 640) {
                double sum = 0;
                for (int i = used; i < used + 640; i += 2) {
                    int s = (short) ((b[i] & 0xff) | (b[i + 1] << 8));
                    sum += (double) s * s;
                }
                frame(sum / 320);
            }
            rest.reset();
            rest.write(b, used, b.length - used);
        }

        private void frame(double meanSq) {
            double db = 10 * Math.log10(meanSq / 32768.0 / 32768.0 + 1e-12);
            if (db > -40) {
                frames += quiet + 1;
                quiet = 0;
                voiced++;
                energy += meanSq;
            } else if (voiced > 0 && ++quiet >= 30) {
                finish();
            }
        }

        /** The current unfinished sentence, or "". */
        public synchronized String partial() {
            return voiced >= 5 ? text() : "";
        }

        public synchronized void finish() {
            if (voiced >= 5) {
                finals.add(text() + "。");
            }
            voiced = quiet = frames = 0;
            energy = 0;
        }

        private String text() {
            double db = 10 * Math.log10(energy / voiced / 32768.0 / 32768.0);
            return String.format(Locale.ROOT, "语音%.1f秒，%d分贝", frames * 0.02, Math.round(db));
        }
    }
}
