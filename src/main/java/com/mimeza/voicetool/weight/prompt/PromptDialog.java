/*
 * Shows one overlay at a time on the activity's decor view; the overlay is built on first use and
 * reused. Each show first removes the current overlay and cancels its pending hide. It then sets
 * which of spinner, symbol and message are visible, reattaches the overlay, and may schedule a
 * hide. All view work runs on the main thread through onMain.
 */
package com.mimeza.voicetool.weight.prompt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A prompt laid over the activity: a loading spinner that stays (and blocks touches) until
 * dismiss(), or a success / warning / error / info note that goes away by itself.
 * May be called from any thread.
 */
public class PromptDialog {
    private static final long SHOW_MS = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so removeCallbacks in remove can cancel whatever hide is pending.
     */
    private final Runnable hide = this::remove;
    private FrameLayout overlay;
    private ProgressBar progress;
    private TextView icon;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * withAnim is not read; a loading prompt gets no timer and stays until dismiss() or another
     * show.
     */
    public void showLoading(String msg, boolean withAnim) {
        show(null, msg, 0);
    }

    public void showSuccess(String msg) {
        show("✓", msg, SHOW_MS);
    }

    public void showSuccess(String msg, boolean withAnim) {
        showSuccess(msg);
    }

    public void showWarn(String msg) {
        show("!", msg, SHOW_MS);
    }

    public void showError(String msg) {
        show("✕", msg, SHOW_MS);
    }

    /**
     * A delayMs of 0 or less schedules no hide, so the note stays until dismiss() or the next
     * show.
     */
    public void showInfoDelay(String msg, long delayMs) {
        show("i", msg, delayMs);
    }

    public void dismiss() {
        onMain(this::remove);
    }

    /** symbol null means loading; ms > 0 hides the prompt after that long. */
    private void show(String symbol, String msg, long ms) {
        onMain(() -> {
            // Clearing first keeps a second prompt from stacking on the first, and stops an
            // earlier note's timer from removing this one early.
            remove();
            if (overlay == null) {
                build();
            }
            progress.setVisibility(symbol == null ? View.VISIBLE : View.GONE);
            icon.setVisibility(symbol == null ? View.GONE : View.VISIBLE);
            icon.setText(symbol);
            text.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
            text.setText(msg);
            // A clickable overlay consumes touches across the decor view, so only the loading
            // spinner blocks the activity underneath; notes let touches through.
            overlay.setClickable(symbol == null);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (ms > 0) {
                handler.postDelayed(hide, ms);
            }
        });
    }

    private void remove() {
        handler.removeCallbacks(hide);
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private void onMain(Runnable r) {
        // On the main thread the work runs at once; elsewhere it is posted, so calls made from one
        // background thread keep their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    private void build() {
        int pad = dp(20);
        overlay = new FrameLayout(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(110));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        progress = new ProgressBar(activity);
        icon = label(28);
        text = label(15);
        text.setPadding(0, dp(8), 0, 0);
        box.addView(progress);
        box.addView(icon);
        box.addView(text);
        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private TextView label(int sp) {
        TextView tv = new TextView(activity);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Truncates: 110 dp at density 2.625 is 288.75, which gives 288 px.
     */
    private int dp(int v) {
        return (int) (v * activity.getResources().getDisplayMetrics().density);
    }
}
