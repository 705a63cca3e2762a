/*
 * Stand-in for the WeChat app on the device (WeChat cannot be had here), as the WeChat OpenSDK sees
 * it: package com.tencent.mm with the OpenSDK version in its meta-data, its two content providers
 * (the shared preferences that name its pay screen, and the token for the SDK's requests), and its
 * screens that take the SDK's requests. It answers a sign-in request (SendAuth) with a code for the
 * WeChat account of this device, and a pay request always as unpaid (-2); only test code sets
 * paidForTests. The answer goes back through the SDK's own channel to the app's wxapi screens.
 * Its share screen takes audio sent to it (ACTION_SEND of audio/*).
 */
package com.mimeza.voicetool.host;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

public final class WeChatApp {
    private static final String PACKAGE = "com.tencent.mm";
    private static final String PAY_SCREEN = PACKAGE + ".plugin.base.stub.WXPayEntryActivity";
    private static final String SHARE_SCREEN = PACKAGE + ".ui.tools.ShareImgUI";
    private static final String PAY_SCREEN_KEY = "_wxapp_pay_entry_classname_";

    /** Test code only: WeChat Pay answers paid. */
    public static volatile boolean paidForTests = false;

    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final AtomicInteger codes = new AtomicInteger();

    private WeChatApp() {
    }

    /** Installs WeChat on this device: the package, its providers and its screens. */
    static void install(Application app) {
        paidForTests = false;
        tokens.clear();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000);
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName share = new ComponentName(PACKAGE, SHARE_SCREEN);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter sendAudio = IntentFilter.create(Intent.ACTION_SEND, "audio/*");
        sendAudio.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, sendAudio);
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.plugin.provider");
        Robolectric.setupContentProvider(Provider.class, "com.tencent.mm.sdk.comm.provider");
        ShadowInstrumentation.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                if (intent.getComponent() == null || !PACKAGE.equals(intent.getComponent().getPackageName())) {
                    return null;
                }
                try {
                    app.getPackageManager().getPackageInfo(PACKAGE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    throw new ActivityNotFoundException("WeChat is not installed");
                }
                // WeChat's own screen, which this stand-in plays: not one that a test starts.
                shadowOf(app).getNextStartedActivity();
                new Handler(Looper.getMainLooper()).post(() -> answer(app, intent));
                return new Instrumentation.ActivityResult(Activity.RESULT_OK, null);
            }
        });
    }

    /** WeChat's screen took a request: it answers the app's wxapi screen as WeChat does. */
    private static void answer(Application app, Intent intent) {
        Bundle in = intent.getExtras();
        String appPackage = in.getString("_mmessage_appPackage");
        String appId = tokens.get(in.getString("_message_token", ""));
        if (appId == null) {
            return;
        }
        BaseResp resp;
        String screen;
        if (in.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Req req = new SendAuth.Req(in);
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.state = req.state;
            auth.code = account(app) + "." + Integer.toHexString(Objects.hash(appId, req.scope, req.state, codes.incrementAndGet()));
            resp = auth;
            screen = appPackage + ".wxapi.WXEntryActivity";
        } else if (in.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayReq req = new PayReq();
            req.fromBundle(in);
            PayResp pay = new PayResp();
            pay.prepayId = req.prepayId;
            pay.extData = req.extData;
            pay.errCode = paidForTests ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            resp = pay;
            screen = appPackage + ".wxapi.WXPayEntryActivity";
        } else {
            return;
        }
        Bundle out = new Bundle();
        resp.toBundle(out);
        out.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.targetClassName = screen;
        args.bundle = out;
        args.content = "weixin://sendresp?appid=" + appId;
        args.launchMode = 1; // started directly, not through a PendingIntent
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }

            @Override
            public void startActivity(Intent answer) {
                try {
                    Robolectric.buildActivity(Class.forName(answer.getComponent().getClassName()).asSubclass(Activity.class), answer).setup();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("the app has no " + screen, e);
                }
            }
        }, args);
    }

    /** The WeChat account signed in on this device. */
    private static String account(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Integer.toHexString((id == null || id.isEmpty() ? Build.FINGERPRINT : id).hashCode());
    }

    /** WeChat's shared preferences (only the pay screen's name) and its token for SDK requests. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().endsWith("/genTokenForOpenSdk")) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, args[0]);
                MatrixCursor c = new MatrixCursor(new String[]{"token"});
                c.addRow(new Object[]{token});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "key", "type", "value"});
            if (args != null && PAY_SCREEN_KEY.equals(args[0])) {
                c.addRow(new Object[]{1, PAY_SCREEN_KEY, 3, PAY_SCREEN});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
