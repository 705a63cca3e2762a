/*
 * Shares one library file through the platform's send intent. showShareDialog puts a ShareDialog
 * view in a bottom sheet; the chosen type closes the sheet and goes to share, which checks that
 * the file exists, wraps it in a FileProvider URI and either targets one app's package or opens
 * the system chooser.
 */
package com.mimeza.voicetool.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;

import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.weight.ShareDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

import java.io.File;

/** Shares a library file: 1 WeChat, 2 QQ, 3 any app. */
public class ShareManager {
    /**
     * Indexed directly by the share type, so slot 0 is unused and types 1 and 2 pick the package
     * and its display name.
     */
    private static final String[] PACKAGES = {null, "com.tencent.mm", "com.tencent.mobileqq"};
    private static final String[] APP_NAMES = {null, "微信", "QQ"};

    public static void showShareDialog(Activity act, FileLibraryBean bean, PromptDialog promptDialog) {
        BottomSheetDialog dlg = new BottomSheetDialog(act);
        ShareDialog view = new ShareDialog(act);
        view.set_dlg(dlg);
        view.setCallBack(type -> {
            dlg.dismiss();
            share(act, bean, type, promptDialog);
        });
        dlg.setContentView(view);
        dlg.show();
    }

    static void share(Activity act, FileLibraryBean bean, int type, PromptDialog promptDialog) {
        File f = new File(bean.getName());
        if (!f.exists()) {
            promptDialog.showWarn("文件不存在");
            return;
        }
        // The authority is the package name plus ".fileprovider", which must match the provider
        // the app declares, or this call throws.
        Uri uri = FileProvider.getUriForFile(act, act.getPackageName() + ".fileprovider", f);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only types 1 and 2 name a package; any other value, such as 3, falls through to the
        // chooser.
        if (type == 1 || type == 2) {
            intent.setPackage(PACKAGES[type]);
            // Checks that an activity in that package accepts the send, and shows a warning naming
            // the app instead of starting nothing.
            if (intent.resolveActivity(act.getPackageManager()) == null) {
                promptDialog.showWarn("未安装" + APP_NAMES[type]);
                return;
            }
            act.startActivity(intent);
        } else {
            act.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
