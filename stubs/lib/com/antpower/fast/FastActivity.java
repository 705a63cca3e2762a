// Stand-in for the in-house base library com.antpower.fast (FastActivity), written for this project.
package com.antpower.fast;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.widget.ProgressBar;
import android.widget.Toast;

public abstract class FastActivity extends AppCompatActivity {

    /** Answer of FastFragment.requestPermission. */
    public interface CallBackPermission {
        void hadAllPermission();

        void noPermission();
    }

    /** Callbacks of Tool.getPermission waiting for onRequestPermissionsResult, by request code. */
    final SparseArray<Runnable> pendingPermissions = new SparseArray<>();
    private AlertDialog loading;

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

    protected void showLoading() {
        if (loading == null) {
            loading = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(false).create();
        }
        loading.show();
    }

    protected void hideLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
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

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
