/*
 * Robolectric tests that drive the voice translation screen from start to finish. Each test
 * reaches TransActivity as a user would: it builds MainActivity, clicks through to the translation
 * entry, and takes the started Intent to build the activity. Taps use performClick followed by
 * Ui.idle. Recognition, translation and playback all finish later, so the tests wait for them with
 * until, which polls for up to 30 seconds in 50 ms steps. The user and config singletons are
 * re-parsed from the application before each test. The activity's lifecycle is ended after each
 * test.
 */
package com.mimeza.voicetool.tabTool.translation;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.NewTransBean;
import com.mimeza.voicetool.host.HostApplication;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.util.MediaPlayerManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Two-way spoken translation. */
@RunWith(RobolectricTestRunner.class)
public class TransActivityTest {
    /**
     * answer reports one result per name in this list, so its results array has exactly three
     * entries and must stay the same length as this list.
     */
    private static final String[] PERMS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Shared step for until's polling and for the audio fed by Ui.hear.
     */
    private static final Duration STEP = Duration.ofMillis(50);
    private final Application app = RuntimeEnvironment.getApplication();
    private TransActivity act;
    /**
     * Set only by open, so it stays null if a test fails before the screen is built; close checks
     * for that.
     */
    private ActivityController<TransActivity> screen;

    @Before
    public void freshUser() {
        // Both singletons are loaded before any screen is built, because the screen reads the VIP
        // state and the try counter from them, and the tests change these values.
        UserManager.getInstance().parseUserInfo(app);
        UserConfig.getInstance().parseUserInfo(app);
    }

    @After
    public void close() {
        // Only TransActivity is taken down here; the MainActivity built in open is left as it is.
        if (screen != null) screen.pause().stop().destroy();
    }

    @Test
    public void spokenSentencesInBothDirectionsBecomeTranslatedRowsThatPlay() {
        open();
        // The user refuses on entry; then each tap asks again instead of recording, and does not crash.
        answer(PackageManager.PERMISSION_DENIED);
        // Two rounds. Each round keeps the last request object, taps, and checks with
        // assertNotSame that a new request was made. The idle label 中文 shows that the tap asked
        // again instead of starting to record.
        for (int i = 0; i < 2; i++) {
            Object asked = shadowOf(act).getLastRequestedPermission();
            tap(R.id.transBtn1);
            assertNotSame(asked, shadowOf(act).getLastRequestedPermission());
            assertEquals("中文", text(R.id.transBtn1));
            answer(PackageManager.PERMISSION_DENIED);
        }
        tap(R.id.transBtn1);
        // On the third tap, the shadow grants the permissions before the grant result is
        // dispatched, so the screen's later permission checks also pass.
        shadowOf(app).grantPermissions(PERMS);
        answer(PackageManager.PERMISSION_GRANTED);

        // Left side 日语 (the list leaves out the right side's 英语), then swap the sides.
        tap(R.id.llTrans1);
        tapInDialog("日语");
        assertFalse("the other side is left out", Ui.dialogText().contains("英语"));
        tapInDialog("确定");
        assertEquals("日语", text(R.id.transBtn1));
        // Before the swap the left side is 日语 and the right is 英语; the swap icon exchanges them.
        tap(R.id.transIcon);
        assertEquals("英语", text(R.id.fromLanguage));
        assertEquals("日语", text(R.id.toLanguage));

        // The row from button 1 is marked isOther and gets a [jp] translation. The row from button
        // 2 is not marked and gets [en].
        speak(R.id.transBtn1, R.id.transBtn2, 1, true);
        speak(R.id.transBtn2, R.id.transBtn1, 2, true);
        NewTransBean left = row(0), right = row(1);
        // The recognized text must match this pattern, for example 语音1.6秒，-42分贝。, where the
        // decibel value may be negative.
        assertTrue(left.getOldText(), left.getOldText().matches("语音\\d+\\.\\d秒，-?\\d+分贝。"));
        assertTrue(left.isOther());
        assertTrue(left.getNewText(), left.getNewText().startsWith("[jp] "));
        assertTrue(right.getNewText(), right.getNewText().startsWith("[en] "));
        assertFalse(right.isOther());
        RecyclerView rv = act.findViewById(R.id.rvTrans);
        assertTrue(Ui.screenText(rv).contains(right.getNewText()));
        assertFalse(act.findViewById(R.id.showTip).isShown());

        // A row with Baidu's TTS URL streams it; one without is spoken by the speech synthesizer.
        playRow(0, R.id.play1);
        // The shared player must have the first row's voice URL as its data source. A duration
        // above 500 shows that a real length was set.
        MediaPlayer player = MediaPlayerManager.getInstance().getMediaPlayer();
        assertEquals(DataSource.toDataSource(left.getVoiceUrl()), shadowOf(player).getDataSource());
        until("tts playing", player::isPlaying);
        assertTrue(player.getDuration() > 500);
        // The row's playing flag clears only when playback completes, and that needs the clock
        // that until advances.
        until("tts url played", () -> !row(0).isPlaying());
        // The second row's URL is emptied so that its play button takes the synthesis path.
        right.setVoiceUrl("");
        playRow(1, R.id.play);
        until("synthesized", () -> !row(1).isPlaying());
    }

    @Test
    public void freeTriesEndAfterFiveStartsAndVipRecordsWithoutCounting() {
        shadowOf(app).grantPermissions(PERMS);
        // Four tries are saved before open so the screen reads them; the next start is the fifth
        // and last allowed.
        UserConfig.getInstance().getUserConfig().setTransTime(4);
        UserConfig.getInstance().saveUserConfig(app);
        open();
        // The fifth start records silence: an empty recognized text makes no row.
        ShadowAudioRecord.setSource(HostApplication.tone(0, 16000));
        tap(R.id.transBtn1);
        assertEquals("完成", text(R.id.transBtn1));
        Ui.hear(12_800, STEP);
        // The second tap stops recording.
        tap(R.id.transBtn1);
        // The recognizer is read from microRealVoice by reflection. A stop call is polled until
        // its future is done, so the session has ended before the list is checked.
        SpeechRecognizer session = ReflectionHelpers.getField(act.microRealVoice, "recognizer");
        until("the session's end", () -> session.stopContinuousRecognitionAsync().isDone());
        Ui.idle();
        // No row is made for empty text, yet the counter goes from 4 to 5, so the try is counted
        // when recording starts, not when a result arrives.
        assertEquals(0, act.transAdapter.getData().size());
        assertEquals(5, UserConfig.getInstance().getUserConfig().getTransTime());

        // With 5 tries used, a sixth start shows the upgrade dialog instead of recording. The
        // button keeps its idle label 英语.
        tap(R.id.transBtn2);
        assertTrue(Ui.dialogText().contains("普通用户有5次试用机会，VIP会员无任何限制，是否升级为VIP用户？"));
        tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertEquals("英语", text(R.id.transBtn2));

        // As VIP, recording starts and stops and the counter stays at 5.
        Ui.logInAsVip();
        tap(R.id.transBtn2);
        assertEquals("完成", text(R.id.transBtn2));
        tap(R.id.transBtn2);
        assertEquals(5, UserConfig.getInstance().getUserConfig().getTransTime());
    }

    @Test
    public void aTranslationThatArrivesAfterTheListScrolledShowsInItsOwnRowOnly() {
        shadowOf(app).grantPermissions(PERMS);
        // VIP, so six starts never reach the try limit.
        Ui.logInAsVip();
        open();
        // Two rows fill the list; the rows below it are translated once they are scrolled to.
        for (int rows = 1; rows <= 6; rows++) {
            // rows < 3 holds only for rows 1 and 2. Rows 3 to 6 are waited on only until they
            // exist, so their translations may still be empty.
            speak(R.id.transBtn1, R.id.transBtn2, rows, rows < 3);
        }
        RecyclerView rv = act.findViewById(R.id.rvTrans);
        // Position 2, the third row, has no view holder, which proves it lies off screen.
        assertNull(rv.findViewHolderForAdapterPosition(2));
        // The user flicks to the end and straight back before the replies come.
        rv.scrollBy(0, 100_000);
        rv.scrollBy(0, -100_000);
        // Every row must end with a non-empty translation. The loop then checks that each visible
        // child shows its own row's text. That check fails if a late reply was written into a
        // recycled view now bound to another row.
        until("late translations", () -> act.transAdapter.getData().stream().noneMatch(r -> r.getNewText().isEmpty()));
        Ui.idle();
        for (int i = 0; i < rv.getChildCount(); i++) {
            NewTransBean shown = row(rv.getChildAdapterPosition(rv.getChildAt(i)));
            TextView result = rv.getChildAt(i).findViewById(R.id.resultText1);
            assertEquals(shown.getNewText(), result.getText().toString());
        }
    }

    /**
     * Started intents are drained until the one for TransActivity is found. If none matches,
     * getNextStartedActivity returns null and the loop ends the test with an exception.
     */
    private void open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.idle();
        main.findViewById(R.id.tab4Node).performClick();
        Ui.idle();
        main.findViewById(R.id.voiceTrans).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(TransActivity.class.getName()));
        screen = Robolectric.buildActivity(TransActivity.class, next).setup();
        act = screen.get();
        Ui.idle();
    }

    /** Holds the button for a second or so of the tone (longer for each row), then taps 完成; waits for the row, translated if shown. */
    private void speak(int button, int other, int rows, boolean shown) {
        tap(button);
        assertEquals("完成", text(button));
        // While one button records, the other must not be clickable, and it becomes clickable
        // again once the row exists.
        assertFalse(act.findViewById(other).isClickable());
        until("live partial text", () -> text(R.id.start).startsWith("语音"));
        // The feed grows with each row: row 1 gets 9,600 and row 2 gets 12,800.
        Ui.hear(6_400 + 3_200 * rows, STEP);
        tap(button);
        // Waits for exactly rows entries. When shown is true, it also waits for the newest row's
        // translation to be non-empty.
        until("translated row " + rows, () -> act.transAdapter.getData().size() == rows
                && (!shown || !row(rows - 1).getNewText().isEmpty()));
        assertTrue(act.findViewById(other).isClickable());
    }

    private void playRow(int position, int id) {
        RecyclerView rv = act.findViewById(R.id.rvTrans);
        // The row may not be bound yet after scrolling or adding rows, so this waits for its view
        // holder before clicking.
        until("row view", () -> rv.findViewHolderForAdapterPosition(position) != null);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        assertTrue(row(position).isPlaying());
    }

    /** The user answers the system's permission dialog (PERMISSION_GRANTED allow, PERMISSION_DENIED deny). */
    private void answer(int result) {
        // Activity.dispatchRequestPermissionsResult is called by reflection with the extras a
        // permission dialog returns: the names from PERMS and the same result for each name.
        ReflectionHelpers.callInstanceMethod(Activity.class, act, "dispatchRequestPermissionsResult",
                ReflectionHelpers.ClassParameter.from(int.class, 12), ReflectionHelpers.ClassParameter.from(Intent.class, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result, result})));
        Ui.idle();
    }

    private NewTransBean row(int i) {
        return act.transAdapter.getData().get(i);
    }

    private void tap(int id) {
        // performClick returns false when no click listener ran, so tapping a view with no handler
        // fails the test.
        assertTrue(act.findViewById(id).performClick());
        Ui.idle();
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Runs the main looper and its clock (layout frames, player completion) until cond holds. */
    private static void until(String what, BooleanSupplier cond) {
        // Fails with what as its message if cond is still false after 30 seconds.
        Ui.waitFor(what, 30000, STEP, cond);
    }

    private static void tapInDialog(String label) {
        // The dialog may appear only after the click's posted work runs, so this waits for the
        // label to appear in it before tapping.
        until(label, () -> Ui.findText(Ui.dialog().getWindow().getDecorView(), label) != null);
        Ui.tapInDialog(label);
    }
}
