// Stand-in for WeChat sign-in (the WeChat OpenSDK's SendAuth request and the user-info call that
// follows it). There is no WeChat here: it hands back, on the main thread, an account derived from
// this device, the same one each time.
package com.tencent.mm.opensdk.signin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public class WxSignIn {

    /** The signed-in WeChat account; sex 1 male, 2 female. */
    public static class Account {
        public String openId, nickName, headUrl = "", province = "";
        public int sex;
    }

    public interface CallBack {
        void onSignIn(Account account);
    }

    public static void signIn(Context context, CallBack callBack) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = Build.FINGERPRINT;
        }
        String hash = Integer.toHexString(id.hashCode());
        Account account = new Account();
        account.openId = "wx_" + hash;
        account.nickName = "微信用户" + hash.substring(0, Math.min(4, hash.length()));
        account.sex = 1;
        new Handler(Looper.getMainLooper()).post(() -> callBack.onSignIn(account));
    }
}
