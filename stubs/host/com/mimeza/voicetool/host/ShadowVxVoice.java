/*
 * Robolectric stand-in for VxVoice's native SILK decoder (libsilkx cannot be had here): it walks
 * the SILK frames (optional 0x02, "#!SILK_V3", then 16-bit little-endian length + payload, 20 ms
 * each) and writes a plain tone of the same length, each frame as loud as its payload is large.
 * Returns 1 on success, -1 for a missing or malformed file.
 */
package com.mimeza.voicetool.host;

import com.mimeza.voicetool.tabTool.childWxQq.VxVoice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@Implements(VxVoice.class)
public class ShadowVxVoice {
    private static final int RATE = 16000;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int convertPcm(String wxFilePath, String toFilePath) {
        try {
            byte[] pcm = decode(wxFilePath);
            if (pcm == null) return -1;
            try (FileOutputStream fos = new FileOutputStream(toFilePath)) {
                fos.write(pcm);
            }
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    @Implementation
    protected static int convert(String wxFilePath, String toFilePath, String tempPath) {
        if (convertPcm(wxFilePath, tempPath) != 1) return -1;
        try {
            HostAudio.run(HostAudio.ffmpeg(), "-y", "-f", "s16le", "-ar", "" + RATE, "-ac", "1", "-i", tempPath, "-f", "mp3", toFilePath);
            return 1;
        } catch (IOException e) {
            return -1;
        }
    }

    /** 16 kHz mono s16le, or null when the file is not SILK. */
    private static byte[] decode(String path) throws IOException {
        File f = new File(path);
        if (!f.isFile()) return null;
        byte[] b = Files.readAllBytes(f.toPath());
        int p = b.length > 0 && b[0] == 2 ? 1 : 0;
        byte[] magic = "#!SILK_V3".getBytes(StandardCharsets.US_ASCII);
        if (b.length < p + magic.length) return null;
        for (int i = 0; i < magic.length; i++) if (b[p + i] != magic[i]) return null;
        p += magic.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int per = RATE / 50;
        long t = 0;
        while (p + 2 <= b.length) {
            int len = (b[p] & 0xff) | ((b[p + 1] & 0xff) << 8);
            if (len == 0xffff || p + 2 + len > b.length) break;
            p += 2 + len;
            double amp = 8000 * Math.min(1, len / 80.0);
            for (int i = 0; i < per; i++, t++) {
                int s = (int) (amp * Math.sin(2 * Math.PI * 220 * t / RATE));
                out.write(s & 0xff);
                out.write((s >> 8) & 0xff);
            }
        }
        return out.size() == 0 ? null : out.toByteArray();
    }
}
