/*
 * Builds the folder path where the device's sound recorder saves files, using the external storage
 * root plus a subfolder picked by the maker name.
 */
package com.mimeza.voicetool.homePage;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/** Where the device's own sound recorder keeps its files, by ROM maker. */
public class RomUtils {

    public static String getSystemRecord() {
        // Lowercasing with Locale.ROOT keeps the matching independent of the device language. A
        // null maker becomes "", which falls through to "Recordings". For example, "HONOR" becomes
        // "honor" and maps to the "Sounds" subfolder.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String dir;
        if (maker.contains("huawei") || maker.contains("honor")) {
            dir = "Sounds";
        } else if (maker.contains("xiaomi") || maker.contains("redmi")) {
            dir = "MIUI/sound_recorder";
        } else if (maker.contains("vivo")) {
            dir = "Record";
        } else if (maker.contains("meizu")) {
            dir = "Recorder";
        } else if (maker.contains("samsung")) {
            dir = "Voice Recorder";
        } else {
            // OPPO, OnePlus and stock Android
            dir = "Recordings";
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + dir;
    }
}
