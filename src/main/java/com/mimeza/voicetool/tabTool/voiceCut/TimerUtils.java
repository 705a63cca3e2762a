/*
 * Formats a count of whole seconds as zero-padded minutes:seconds for the cut screen's time
 * labels.
 */
package com.mimeza.voicetool.tabTool.voiceCut;

public class TimerUtils {

    public static String intToTime(int time) {
        String result = "";
        // Zero or negative input gives "00:00". For example, 125 gives minute 2, second 5, so
        // "02:05".
        if (time <= 0) return "00:00";
        int minute = time / 60;
        int second = (time - minute * 60);
        if (minute < 10) {
            result += "0" + minute + ":";
        } else {
            result += minute + ":";
        }
        if (second < 10) {
            result += "0" + second;
        } else {
            result += second;
        }
        return result;
    }
}
