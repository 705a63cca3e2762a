// Stand-in for the in-house base library com.antpower.fast (Tool, static helpers), written for this project.
package com.antpower.fast;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Tool {

    /** Install-time permissions: always granted on a device, so never asked for. */
    private static final List<String> NORMAL_PERMISSIONS = Arrays.asList(Manifest.permission.INTERNET,
            Manifest.permission.MODIFY_AUDIO_SETTINGS);
    private static long lastClickTime = Long.MIN_VALUE / 2;

    public static boolean isOkStr(String s) {
        return s != null && s.length() > 0;
    }

    public static String getOkStr(String s) {
        return s == null ? "" : s;
    }

    public static int getInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static void Tip(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** True for a second accepted tap within 500 ms of the previous one. */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        long d = now - lastClickTime;
        if (0 < d && d < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Runs onGranted on the calling (main) thread once all permissions are granted: at once when they
     * already are, otherwise after the FastActivity's onRequestPermissionsResult reports them granted.
     */
    public static void getPermission(Activity activity, int requestCode, Runnable onGranted, String... permissions) {
        if (hasPermissions(activity, permissions)) {
            onGranted.run();
            return;
        }
        if (activity instanceof FastActivity) {
            ((FastActivity) activity).pendingPermissions.put(requestCode, onGranted);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (!NORMAL_PERMISSIONS.contains(p)
                    && ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static boolean allGranted(int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /** One-button dialog; the button's tag is the dialog, which the listener dismisses itself. */
    public static AlertDialog createCommonDlgOneButton(Context context, String msg, String btnText, View.OnClickListener listener) {
        return createDialog(context, null, msg, btnText, listener, null, null);
    }

    /** Two-button dialog; each button's tag is the dialog, which the listeners dismiss themselves. */
    public static AlertDialog createCommonDlgTwoButton(Context context, String msg, String btn1Text, View.OnClickListener listener1,
                                                       String btn2Text, View.OnClickListener listener2, String title) {
        return createDialog(context, title, msg, btn1Text, listener1, btn2Text, listener2);
    }

    private static AlertDialog createDialog(Context context, String title, String msg, String btn1Text, View.OnClickListener l1,
                                            String btn2Text, View.OnClickListener l2) {
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (isOkStr(title)) {
            TextView t = new TextView(context);
            t.setText(title);
            t.setTextSize(18);
            t.getPaint().setFakeBoldText(true);
            root.addView(t);
        }
        TextView m = new TextView(context);
        m.setText(msg);
        m.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(m);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        root.addView(bar);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(root).setCancelable(false).create();
        addButton(bar, btn1Text, l1, dialog);
        if (btn2Text != null) {
            addButton(bar, btn2Text, l2, dialog);
        }
        dialog.show();
        return dialog;
    }

    private static void addButton(LinearLayout bar, String text, View.OnClickListener listener, AlertDialog dialog) {
        Button b = new Button(bar.getContext(), null, android.R.attr.borderlessButtonStyle);
        b.setText(text);
        b.setTag(dialog);
        b.setOnClickListener(listener);
        bar.addView(b);
    }

    /** A new empty, uniquely named jpg under the app's external cache (camera output). */
    public static File CreateFile(Context context, String name) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        dir.mkdirs();
        try {
            return File.createTempFile(name, ".jpg", dir);
        } catch (IOException e) {
            return new File(dir, name + SystemClock.uptimeMillis() + ".jpg");
        }
    }

    /**
     * Rewrites a server time (pattern itself, ISO-8601 local time, yyyy/MM/dd HH:mm:ss, yyyy-MM-dd, or
     * epoch seconds/millis) in the given pattern; unknown forms come back unchanged, null as "".
     */
    public static String parseServerTime(String serverTime, String pattern) {
        if (!isOkStr(serverTime)) {
            return "";
        }
        String s = serverTime.trim();
        SimpleDateFormat out = new SimpleDateFormat(pattern, Locale.getDefault());
        if (s.matches("\\d{9,13}")) {
            long t = Long.parseLong(s);
            return out.format(new Date(s.length() <= 10 ? t * 1000 : t));
        }
        for (String p : new String[]{pattern, "yyyy-MM-dd'T'HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return out.format(new SimpleDateFormat(p, Locale.getDefault()).parse(s));
            } catch (ParseException ignored) {
            }
        }
        return s;
    }

    public static void showInput(EditText editText, Context context) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Full-width ASCII forms and the ideographic space become their half-width (DBC) forms. */
    public static String ToDBC(String input) {
        char[] c = getOkStr(input).toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
