// Stand-in for the in-house base library com.antpower.fast (FastActivity), written for this project.
package com.antpower.fast;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.Toast;

public abstract class FastActivity extends AppCompatActivity {

    /** Answer of FastFragment.requestPermission. */
    public interface CallBackPermission {
        void hadAllPermission();

        void noPermission();
    }

    /** Callbacks of Tool.getPermission waiting for onRequestPermissionsResult, by request code. */
    final SparseArray<Runnable> pendingPermissions = new SparseArray<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        refresh();
    }

    /** Sets the content view. */
    protected abstract void initView(Bundle savedInstanceState);

    /** Fills the screen; runs after initView, and again when a new intent reaches a running screen. */
    protected abstract void refresh();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        refresh();
    }

    /** Hides the base loading indicator; no screen of the app shows one, so there is none to hide. */
    protected void hideLoading() {
    }

    protected void tip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Runnable task = pendingPermissions.get(requestCode);
        if (task == null) {
            return;
        }
        pendingPermissions.remove(requestCode);
        if (Tool.allGranted(grantResults)) {
            task.run();
        }
    }

}
