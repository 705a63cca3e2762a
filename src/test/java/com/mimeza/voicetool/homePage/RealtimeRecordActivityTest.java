/*
 * These Robolectric tests cover RealtimeRecordActivity. setUp grants the needed permissions and
 * feeds ShadowAudioRecord a repeating cycle of tone and silence, so the recognition engines answer
 * with partial and then final text. The tests drive the start, save and language-change controls
 * and read the text, the timer, the save button's visibility and dialog messages. One test records
 * in three languages and follows the saved file into MainActivity's file tab. The others cover the
 * 60 s limit for users without VIP, a failed conversion and a denied microphone.
 */
package com.mimeza.voicetool.homePage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.host.StubServer;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabFile.FileFragment;
import com.mimeza.voicetool.tabMy.BuyVipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import ws.schild.jave.MultimediaObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RealtimeRecordActivityTest {
    private RealtimeRecordActivity act;

    @Before
    public void setUp() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        // 1 s of speech, 0.8 s of quiet, over and over: the engines answer a partial, then a sentence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // n counts samples across calls, so the tone and silence pattern continues from one
            // read to the next.
            long n;

            @Override
            public int readInShortArray(short[] a, int off, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    // One cycle is 28800 samples: 16000 of tone (1 s at 16 kHz) and 12800 of
                    // silence (0.8 s). For example, n = 20000 gives 20000 % 28800 = 20000, which
                    // is not below 16000, so the sample is 0.
                    a[off + i] = (short) (n % 28800 < 16000 ? 8000 * Math.sin(2 * Math.PI * 440 * n / 16000) : 0);
                }
                // The whole request is always filled, so reads never come up short.
                return size;
            }
        });
    }

    @Test
    public void recordsThroughAllThreeEnginesAndHandsTheFileToTheFileTab() throws Exception {
        // The user id is kept to check the seconds reported to StubServer.
        int uid = Ui.logIn();
        act = Robolectric.buildActivity(RealtimeRecordActivity.class).setup().get();
        assertEquals("普通话", text(R.id.language));
        tap(R.id.save); // no segment yet: nothing happens
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        // The default language uses neither alibabaRealVoice nor microRealVoice, so both stay
        // null.
        segment(1, true);                      // 普通话: Baidu
        assertNull(act.alibabaRealVoice);
        assertNull(act.microRealVoice);
        pickLanguage("四川话");          // Alibaba
        segment(2, false);
        assertNotNull(act.alibabaRealVoice);
        // Switching language while recording ends the segment, and the next segment starts a new
        // one.
        pickLanguage("日语");            // Microsoft; changing language while recording ends the segment
        assertEquals("日语", text(R.id.language));
        assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        segment(3, false);
        assertNotNull(act.microRealVoice);
        // Over 5500 ms of PCM ensures the joined file passes the 5000 ms check below.
        Ui.waitFor("over 5 s recorded", 8000, () -> pcmMs() > 5500);
        tap(R.id.start);
        // The PCM total is taken after stopping, so it covers every segment that will be joined.
        long pcmMs = pcmMs();
        String shown = text(R.id.showText);

        tap(R.id.save);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tab", 0));
        // The extra holds a language code, ja-JP, not the shown name 日语.
        assertEquals("ja-JP", next.getStringExtra("language"));
        assertEquals(shown, next.getStringExtra("TXT"));
        File mp3 = new File(next.getStringExtra("path"));
        long ms = new MultimediaObject(mp3).getInfo().getDuration();
        // A duration within 300 ms of the PCM total shows that all segments were joined into the
        // mp3.
        assertTrue("joined " + ms + " ms of " + pcmMs, ms > 5000 && Math.abs(ms - pcmMs) < 300);
        assertTrue(act.isFinishing());
        Ui.waitFor("UseCount reported", 10000, () -> StubServer.usedSeconds(uid) > 5);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Ui.waitFor("file tab", 5000, () -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof FileFragment);
        FileLibraryBean row = new DbHelper(main).fileDepotGetList(0).stream()
                .filter(b -> b.getName().equals(mp3.getPath())).findFirst().get();
        assertEquals("ja-JP", row.getLanguage());
        assertEquals(shown, row.getText());
    }

    @Test
    public void nonVipStopsAtSixtySecondsAndIsOfferedVip() throws Exception {
        act = Robolectric.buildActivity(RealtimeRecordActivity.class).setup().get();
        // The private time field is set by reflection so the 60 s limit is about 2 s of ticks
        // away.
        Field time = RealtimeRecordActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        time.setInt(act, 58);            // 58 s already used on this screen
        tap(R.id.start);
        Ui.waitFor("limit dialog", 10000, () -> dialogText().contains("普通用户仅支持录制60s"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        // Once time reaches 60, a tap opens the VIP offer instead of recording.
        tap(R.id.start);                 // at 60 s the button offers VIP instead of recording
        assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        Ui.tapInDialog("开通VIP");
        assertEquals(BuyVipActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Back pressed with an unsaved segment must ask before leaving.
        act.onBackPressed();             // an unsaved segment asks first
        assertTrue(dialogText().contains("文件尚未保存，是否退出此页面"));
        Ui.tapInDialog("退出");
        assertTrue(act.isFinishing());

        int uid = Ui.logInAsVip();       // a VIP records on past 60 s
        act = Robolectric.buildActivity(RealtimeRecordActivity.class).setup().get();
        time.setInt(act, 60);
        tap(R.id.start);
        // The ticker goes on to 62 s only after passing 61 s without the limit.
        Ui.waitFor("62 s", 10000, () -> text(R.id.time).endsWith("02"));
        // While recording, save stays hidden and no limit dialog has appeared.
        assertEquals(View.GONE, act.findViewById(R.id.save).getVisibility());
        assertEquals("", dialogText());
        tap(R.id.start);
        act.finish();                    // leave, so no late tick comes back to this screen
        // Resets the stub's VIP state for this user so that later tests see a user without VIP.
        StubServer.setVip(uid, null);
    }

    @Test
    public void aFailedConversionSaysSaveError() {
        act = Robolectric.buildActivity(RealtimeRecordActivity.class).setup().get();
        tap(R.id.start);
        // Starting and stopping at once leaves a segment; deleting its .pcm files then makes the
        // conversion on save fail.
        tap(R.id.start);                 // a segment whose microphone gave nothing usable
        for (File f : act.getCacheDir().listFiles()) {
            if (f.getName().endsWith(".pcm")) {
                f.delete();
            }
        }
        tap(R.id.save);
        assertEquals("保存出错", ShadowToast.getTextOfLatestToast());
        // After the failure the screen stays open, so the user can retry.
        assertFalse(act.isFinishing());
    }

    @Test
    public void aDeniedMicrophoneLeavesStopAndLanguageChangeWorking() {
        // The result array below grants the first permission and denies the other two.
        String[] asked = {Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(asked);
        act = Robolectric.buildActivity(RealtimeRecordActivity.class).setup().get();
        pickLanguage("日语");
        tap(R.id.start);
        // Tapping start without permission requests it rather than recording.
        assertNotNull(shadowOf(act).getLastRequestedPermission());
        // The denial is delivered as the result for request code 11.
        act.onRequestPermissionsResult(11, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED}); // the user denies
        tap(R.id.start);                 // stop
        assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        pickLanguage("四川话");
        tap(R.id.start);
        act.onRequestPermissionsResult(11, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        pickLanguage("日语");           // a language change stops it too
        assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        act.finish();
    }

    /** Milliseconds of 16 kHz 16-bit PCM the segments hold. */
    private long pcmMs() {
        // 16000 samples per second at 2 bytes each is 32000 bytes per second, or 32 bytes per ms.
        // For example, a 176000-byte file counts as 5500 ms; files that are not .pcm count as 0.
        long ms = 0;
        for (File f : act.getCacheDir().listFiles()) {
            ms += f.getName().endsWith(".pcm") ? f.length() / 32 : 0;
        }
        return ms;
    }

    private void segment(int sentences, boolean stop) {
        tap(R.id.start);
        // Partial results are shown with a ForegroundColorSpan, so any span means a partial has
        // arrived.
        Ui.waitFor("partial text in blue", 8000, () -> {
            CharSequence t = ((TextView) act.findViewById(R.id.showText)).getText();
            return t instanceof Spanned && ((Spanned) t).getSpans(0, t.length(), ForegroundColorSpan.class).length > 0;
        });
        // With limit -1, "a。b。" splits into 3 parts, so length > sentences means at least that
        // many full stops. The count is cumulative, so segment(2) waits for a second 。 across
        // everything shown.
        Ui.waitFor("sentence " + sentences, 8000, () -> text(R.id.showText).split("。", -1).length > sentences);
        if (stop) {
            // Stopping a segment must reveal the save button.
            tap(R.id.start);
            assertEquals(View.VISIBLE, act.findViewById(R.id.save).getVisibility());
        }
    }

    private void pickLanguage(String name) {
        tap(R.id.change);
        Ui.tapInDialog(name);
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        assertTrue(act.findViewById(id).performClick());
        Ui.idle();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog exists or the latest one is closed, so callers can compare
        // against the empty string.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? "" : m.getText().toString();
    }
}
