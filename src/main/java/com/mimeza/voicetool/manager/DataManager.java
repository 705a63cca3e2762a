/*
 * Holds app-wide helpers. The singleton keeps the distribution channel, and SharedPreferences keep
 * the user-agreement flag. Static methods build the consent dialog, the two-button confirm and the
 * language bottom sheet. A lazily loaded engine table from assets/engines.json maps each language
 * name or code to an engine choice and its codes. getVoiceEngine and getVoiceEnginCode both
 * resolve a language through engineOf, which loads the table once and then searches it.
 */
package com.mimeza.voicetool.manager;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mimeza.voicetool.base.MyApplication;
import com.mimeza.voicetool.baidu.LocalLanguageJson;
import com.mimeza.voicetool.weight.ImportAudioDialog;

import java.util.List;

public class DataManager {
    private static final String SP_NAME = "DATA_MANAGER";
    private static final String KEY_AGREE = "agreeUserAgreement";
    private static DataManager ourInstance;
    /**
     * Loaded on the first engineOf call and kept for the life of the process.
     */
    private static List<Engine> engines;

    /** Distribution channel (manifest meta-data CHANNEL), sent at login. */
    public String _channel;

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized DataManager getInstance() {
        if (ourInstance == null)
            ourInstance = new DataManager();
        return ourInstance;
    }

    private DataManager() {
    }

    public boolean getAgreeUserAgreement(Context ctx) {
        return ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(KEY_AGREE, false);
    }

    public void setAgreeUserAgreement(Context ctx) {
        // commit writes the flag synchronously, so a read right after this returns true.
        ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREE, true).commit();
    }

    /** The consent dialog; each button's tag is the dialog, which its listener dismisses. */
    public static void showUserPrivateDlg(Activity act, String msg, String leftText, View.OnClickListener left,
                                          String rightText, View.OnClickListener right) {
        // Passing null listeners still creates both buttons. Their handlers are replaced below,
        // after show(), because getButton returns the buttons only once the dialog is shown.
        AlertDialog dlg = new AlertDialog.Builder(act).setTitle("用户协议与隐私政策").setMessage(msg)
                .setCancelable(false).setNegativeButton(leftText, null).setPositiveButton(rightText, null).show();
        Button l = dlg.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button r = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
        l.setTag(dlg);
        r.setTag(dlg);
        // These listeners replace the default handling that closes the dialog, so it stays open
        // until a listener dismisses it through the button's tag.
        l.setOnClickListener(left);
        r.setOnClickListener(right);
    }

    public interface DialogCallBack {
        void callBack(boolean bval);
    }

    public interface OnCommonDialogCallback extends DialogCallBack {
        void onInput(boolean isOK);

        /**
         * Forwards the shared callback to onInput, so implementers need to write only onInput.
         */
        default void callBack(boolean bval) {
            onInput(bval);
        }
    }

    /** Two-button confirm: the callback gets true for the right button, false for the left. */
    public static void ShowNormalDialog(Context ctx, String msg, String leftBtn, String rightBtn, DialogCallBack cb) {
        new AlertDialog.Builder(ctx).setMessage(msg)
                .setNegativeButton(leftBtn, (d, w) -> cb.callBack(false))
                .setPositiveButton(rightBtn, (d, w) -> cb.callBack(true)).show();
    }

    /** Language sheet: type 0 plain names, 1 "import … video", other "import … audio"; the callback gets the plain name. */
    public static void showLanguageBottomSheet(Context ctx, ImportAudioDialog.CallBack cb, int type) {
        BottomSheetDialog dlg = new BottomSheetDialog(ctx);
        ImportAudioDialog view = new ImportAudioDialog(ctx);
        view.setDialog(dlg);
        view.refreshData(type);
        view.setCallBack(cb);
        dlg.setContentView(view);
        dlg.show();
    }

    /** One language of assets/engines.json. live: 1 Baidu, 3 Alibaba, other Microsoft; file: 1 Baidu, 2 Alibaba. */
    private static class Engine {
        List<String> names;
        /**
         * Gson builds Engine through its no-argument constructor, so a row that omits live or file
         * keeps the value 2.
         */
        int live = 2, file = 2;
        String liveCode, fileCode, trans, speech;

        boolean has(String s) {
            // Matches the name list exactly, or any one of the four codes. Throws if a row has no
            // names list.
            return names.contains(s) || s.equals(liveCode) || s.equals(fileCode) || s.equals(trans) || s.equals(speech);
        }
    }

    /** The row of a language name (or of one of its codes); the first row (普通话) when unknown. */
    private static synchronized Engine engineOf(String language, Context ctx) {
        // Loaded under the class lock, so only one thread parses the JSON.
        if (engines == null)
            engines = new Gson().fromJson(LocalLanguageJson.getJson(ctx, "engines.json"),
                    new TypeToken<List<Engine>>() {}.getType());
        if (language != null) {
            // Names are checked across all rows before any codes, so a name match always beats a
            // code that another row happens to share. For example, a string that is one row's name
            // and another row's code resolves to the first of these.
            for (Engine e : engines)
                if (e.names.contains(language))
                    return e;
            for (Engine e : engines)
                if (e.has(language))
                    return e;
        }
        // A null or unknown language gets the first row; an empty table makes get(0) throw.
        return engines.get(0);
    }

    /** type 1: live engine; type 2: file transcription engine. */
    public static int getVoiceEngine(String language, int type) {
        Engine e = engineOf(language, MyApplication.getContext());
        // Any type other than 1 returns the file engine.
        return type == 1 ? e.live : e.file;
    }

    /** type 1: live code, 2: file transcription code, 3: translation code, 4: speech locale. */
    public static String getVoiceEnginCode(String language, int type, Context ctx) {
        Engine e = engineOf(language, ctx);
        switch (type) {
            case 1:
                // For example, a row with no liveCode but a speech locale returns that locale for
                // type 1.
                return e.liveCode != null ? e.liveCode : e.speech;
            case 2:
                return e.fileCode != null ? e.fileCode : e.speech;
            case 3:
                return e.trans;
            default:
                // Covers type 4 and any other unlisted type.
                return e.speech;
        }
    }

    public void refreshOtherHead(Activity act, ImageView image, String url) {
        // A null or empty URL leaves the current image unchanged.
        if (url == null || url.isEmpty())
            return;
        Glide.with(act).load(url).apply(RequestOptions.circleCropTransform()).into(image);
    }
}
