package com.mimeza.voicetool;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimeza.voicetool.host.HostApplication;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the screen, and waiting for the app's background work. */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitFor(String what, long timeoutMs, BooleanSupplier condition) {
        waitFor(what, timeoutMs, Duration.ZERO, condition);
    }

    /** As waitFor, moving the main looper's clock on by step each round (layout frames, timers, players). */
    public static void waitFor(String what, long timeoutMs, Duration step, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the tone microphones have delivered this many more samples (they keep real time). */
    public static void hear(long samples, Duration step) {
        long end = HostApplication.heard() + samples;
        waitFor(samples + " samples heard", 30000, step, () -> HostApplication.heard() >= end);
    }

    /** Signs in through LoginActivity's WeChat button (WeChat stand-in, WXEntryActivity, the server's Login); returns the uid. */
    public static int logIn() {
        return logIn(Duration.ZERO);
    }

    /** As logIn, moving the main looper's clock on by step while it waits (for a test that pauses frames). */
    public static int logIn(Duration step) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertTrue(login.findViewById(R.id.wxLogin).performClick());
        waitFor("login", 30000, step, login::isFinishing);
        return UserManager.getInstance().getUserInfo().getUid();
    }

    public static int logInAsVip() {
        return logInAsVip(Duration.ZERO);
    }

    /** Logs in, makes that user VIP on the server, and logs in again to learn it; returns the user's uid. */
    public static int logInAsVip(Duration step) {
        int uid = logIn(step);
        StubServer.setVip(uid, "2099-12-31 23:59:59");
        logIn(step);
        assertTrue(UserManager.getInstance().isVip());
        return uid;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest clickable parent of it. */
    public static void tapText(View root, String text) {
        View view = findText(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static void tapInDialog(String text) {
        tapText(dialog().getWindow().getDecorView(), text);
    }

    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(dialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    public static String screenText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
