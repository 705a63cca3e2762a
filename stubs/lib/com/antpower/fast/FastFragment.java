// Stand-in for the in-house base library com.antpower.fast (FastFragment), written for this project.
package com.antpower.fast;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class FastFragment extends Fragment {

    private static final int PERMISSION_REQUEST = 0x71;
    private FastActivity.CallBackPermission permissionCallBack;

    /** The host activity. */
    public FragmentActivity getMyActivity() {
        return getActivity();
    }

    /** Answers at once when all are granted, otherwise asks and answers from the result. */
    public void requestPermission(FastActivity.CallBackPermission callBack, String... permissions) {
        if (Tool.hasPermissions(getActivity(), permissions)) {
            callBack.hadAllPermission();
            return;
        }
        permissionCallBack = callBack;
        requestPermissions(permissions, PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FastActivity.CallBackPermission callBack = permissionCallBack;
        if (requestCode != PERMISSION_REQUEST || callBack == null) {
            return;
        }
        permissionCallBack = null;
        if (Tool.allGranted(grantResults)) {
            callBack.hadAllPermission();
        } else {
            callBack.noPermission();
        }
    }
}
