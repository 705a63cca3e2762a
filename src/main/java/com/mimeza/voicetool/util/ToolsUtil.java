/*
 * Static helpers used across the app for the clipboard, audio length, time strings, title
 * clipping, turning a bean into a map by reflection, and EditText focus. None of the methods keeps
 * state, so they can be called in any order. java2Map builds the parameter map that CashWaitingDlg
 * sends with its login request. The audio helper opens its own MediaPlayer on each call and
 * releases it before a normal return.
 */
package com.mimeza.voicetool.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.EditText;

import com.antpower.fast.Tool;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ToolsUtil {

    public static void copyClipboard(String str, Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed as "text", and the new clip replaces whatever was on the primary
        // clipboard.
        ClipData clip = ClipData.newPlainText("text", str);
        cmb.setPrimaryClip(clip);
    }

    public static String pasteData(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = cmb.getPrimaryClip();
        // Only the first clip item is read, and toString drops any styling spans. An empty
        // clipboard or one holding no text gives "".
        CharSequence text = data == null ? null : data.getItemAt(0).getText();
        return text == null ? "" : text.toString();
    }


    /**
     * 获取音频文件长度（按秒）
     * @param path filePath
     * @return 音频文件的时间长度（单位秒），读取失败时为 0
     */
    public static int GetFileMP3Time(String path) {
        // A new player is made on each call. It is released on the IOException path and before the
        // normal return.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            player.release();
            return 0;
        }
        // getDuration is in milliseconds, and integer division truncates, so 2999 ms gives 2 and
        // anything under 1000 ms gives 0.
        int dur = player.getDuration();
        int time = 0;
        if(dur!=0)
        {
            int dr = dur / 1000;
            time = dr;
        }
        player.release();
        return time;
    }

    /**
     * 秒数转化为 18:16或者55:32这样的形式
     * @param time
     * @return
     */
    public static String secToTime(int time) {
        StringBuilder str = new StringBuilder();
        // Minutes are not wrapped into hours, so 75 gives "01:15" and 3725 gives "62:05". Each
        // part gets a leading zero only when it is below 10.
        Integer minute = time / 60;
        Integer sec = time % 60;
        if(minute < 10){
            str.append("0");
        }
        str.append(minute).append(":");
        if(sec < 10){
            str.append("0");
        }
        str.append(sec);
        return str.toString();
    }

    public static int secToTime(String time) {
        // Needs at least two ':'-separated integer fields, otherwise it throws. The first field
        // counts as hours and the second as minutes, and any later field is ignored, so "01:30"
        // gives 3600 + 1800 = 5400.
        String[] strArr = time.split(":");
        Integer dur = 0;
        dur = Integer.valueOf(strArr[0]) * 60 * 60;
        dur = dur + Integer.valueOf(strArr[1]) * 60;
        return dur;
    }

    public static String GetTitleText(String title) {
        String re = title;
        // Keeps the first 13 UTF-16 chars. Titles of 13 chars or fewer come back unchanged.
        if(title.length()>13)
        {
            re = title.substring(0, 13);
        }
        return re;
    }

    public static Map<String, Object> java2Map(Object javaBean) {
        Map<String, Object> ret = new HashMap<>();
        Class<?> classObj = javaBean.getClass();
        Class<?> classSuperObj = classObj.getSuperclass();
        // Reads only fields declared on the object's own class and its direct superclass. Fields
        // of further ancestors are skipped.
        Field[] fields = classObj.getDeclaredFields();
        Field[] fieldsSuper = classSuperObj.getDeclaredFields();
        if (fields.length + fieldsSuper.length > 0) {
            // Any reflective failure stops both loops, and the map filled so far is still
            // returned.
            try {
                for (Field field : fields) {
                    field.setAccessible(true); // 设置些属性是可以访问的
                    // Every value, numbers included, becomes a string. A null reference becomes
                    // "null", which the filter drops along with "NULL", fields whose description
                    // contains "shadow", and values Tool.isOkStr rejects.
                    String value = String.valueOf(field.get(javaBean));
                    if(Tool.isOkStr(value) && !field.toString().contains("shadow") && !value.equals("null") && !value.equals("NULL"))
                    {
                        ret.put(field.getName(), value);
                    }
                }
                // This loop runs second, so a superclass field with the same name as a subclass
                // field overwrites its entry.
                for (Field field : fieldsSuper)
                {
                    field.setAccessible(true); // 设置些属性是可以访问的
                    String value = String.valueOf(field.get(javaBean));
                    if(Tool.isOkStr(value) && !field.toString().contains("shadow") && !value.equals("null") && !value.equals("NULL"))
                    {
                        ret.put(field.getName(), value);
                    }
                }
            } catch (Exception e) {
            }
            return ret;
        }
        // A class and superclass with no declared fields give the immutable empty map, not a HashMap.
        return Collections.emptyMap();
    }

    /**
     * true ? get focus : no focus
     * @param editText
     * @param context
     * @param isFocus
     */
    public static void setEditTextFocus(EditText editText, Context context, boolean isFocus) {
        // Both focus flags are set before requestFocus, because requestFocus does not give focus
        // to a view that cannot take it in the current mode.
        if(isFocus){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }else {
            editText.setFocusable(false);
        }
    }
}
