// Stand-in for XXPermissions (com.hjq.permissions, pre-10 API), written for this project.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private String[] permissions = new String[0];

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Already granted: answers synchronously on the calling thread. Otherwise asks from the main thread
     * through a headless fragment and answers there.
     */
    public void request(OnPermission callback) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            callback.hasPermission(Arrays.asList(permissions), true);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            PermissionFragment f = new PermissionFragment();
            f.callback = callback;
            Bundle args = new Bundle();
            args.putStringArray("permissions", permissions);
            f.setArguments(args);
            activity.getFragmentManager().beginTransaction().add(f, "XXPermissions").commitAllowingStateLoss();
        });
    }

    /** Receives the system's answer for one request. */
    public static final class PermissionFragment extends Fragment {
        OnPermission callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(getArguments().getStringArray("permissions"), 0x68);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                // This stub always passes false here, whereas XXPermissions passes true when a
                // denied permission can no longer be requested.
                callback.noPermission(denied, false);
            }
        }
    }
}
