/*
 * Robolectric end-to-end tests of the audio-cut screen. One test seeds the file library through
 * DbHelper with a generated mp3 and walks Tool tab → AudioDealActivity → AudioCutActivity. It then
 * drags the edit view's two thumbs, saves under a chosen name, and checks the hand-off intent, the
 * output length and the new library entry. The other test feeds an unreadable file and checks the
 * failure path. Each screen is built from the intent the previous screen started, so every step
 * depends on the tap before it. The static helpers are also used by MergeAudioActivityTest.
 */
package com.mimeza.voicetool.tabTool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabTool.voiceCut.AudioCutActivity;
import com.mimeza.voicetool.tools.Tools;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import ws.schild.jave.MultimediaObject;

import static com.mimeza.voicetool.Ui.idle;
import static com.mimeza.voicetool.Ui.screenText;
import static com.mimeza.voicetool.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AudioCutActivityTest {

    /** Tool tab → 音频裁剪 → a library file → thumbs at 1 s and 4 s → 保存 → a 3 s file handed to the File tab. */
    @Test
    public void cutsTheSelectedRangeIntoANamedFileForTheFileTab() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Six seconds of tone, so the cut screen's end time reads 00:06 before any drag.
        String src = mp3(main, "访谈", 6);
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(src);
        bean.setLen(6);
        // The language must come back unchanged in the hand-off extras and the library entry.
        bean.setLanguage("英语");
        bean.setText("");
        new DbHelper(main).fileDepotAddFile(bean);

        Activity deal = Robolectric.buildActivity(AudioDealActivity.class, toolButton(main, R.id.btn9)).setup().get();
        assertEquals("音频裁剪", text(deal, R.id.title));
        // The second tab lists audio files; the assertion below expects at least two rows, one of
        // them the seeded file.
        tap(deal.findViewById(R.id.tab2));
        RecyclerView rv = deal.findViewById(R.id.rvAudio);
        int row = -1;
        // Keeps the index of the last row whose name equals src; row stays -1 if none matches.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            row = ((DealWithAudioAdapter) rv.getAdapter()).getData().get(i).getName().equals(src) ? i : row;
        }
        assertTrue("the library file is listed", rv.getAdapter().getItemCount() >= 2 && row >= 0);
        // btnDo on that row starts the cut screen, which is picked up below with
        // getNextStartedActivity.
        tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.btnDo));

        AudioCutActivity cut = Robolectric.buildActivity(AudioCutActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        idle();
        assertEquals("访谈.mp3", text(cut, R.id.title));
        assertEquals("00:06", text(cut, R.id.tvEndTime));
        View edit = cut.findViewById(R.id.audioEditView);
        // half is 3 dp in pixels, so each press lands just inside a thumb at either edge. With w =
        // 600 and density 2, half = 6, the left thumb goes 6 → 106 (1/6 of 6 s = 1 s) and the
        // right 594 → 394 (4 s).
        float w = edit.getWidth(), half = 3 * cut.getResources().getDisplayMetrics().density;
        drag(edit, half, w / 6 + half);
        drag(edit, w - half, w * 4 / 6 - half);
        assertEquals("00:01", text(cut, R.id.tvStartTime));
        assertEquals("00:04", text(cut, R.id.tvEndTime));

        // btn2 opens the save dialog.
        tap(cut.findViewById(R.id.btn2));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText name = dialog.findViewById(R.id.editFileName);
        assertEquals("保存文件", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        // The suggested name is 裁剪 followed by digits.
        assertTrue(name.getText().toString().matches("裁剪\\d+"));
        // A single space counts as empty: the app shows a toast and keeps the dialog open.
        name.setText(" ");
        tap(dialog.findViewById(R.id.btnSure));
        assertEquals("名称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name.setText("访谈片段");
        tap(dialog.findViewById(R.id.btnSure));

        // The cut runs off the main thread; waitFor polls for up to 30 s until the activity
        // finishes.
        waitFor("the cut", 30000, cut::isFinishing);
        Intent handOff = shadowOf(cut).getNextStartedActivity();
        String out = Tools.GetFileDir(cut) + "访谈片段.mp3";
        assertEquals(out, handOff.getStringExtra("path"));
        // Tab 1 in the hand-off intent opens the File tab.
        assertEquals(1, handOff.getIntExtra("tab", 0));
        assertEquals("英语", handOff.getStringExtra("language"));
        // From 1 s to 4 s gives 3 s, within 0.15 s.
        assertEquals(3.0, seconds(out), 0.15);

        // MainActivity is rebuilt with the hand-off intent, as the app would start it.
        MainActivity files = Robolectric.buildActivity(MainActivity.class, handOff).setup().get();
        idle();
        boolean listed = false;
        for (FileLibraryBean f : new DbHelper(files).fileDepotGetList(0)) {
            // |= lets any matching row set listed; a match needs the path, a length of 3 and the
            // language.
            listed |= f.getName().equals(out) && f.getLen() == 3 && "英语".equals(f.getLanguage());
        }
        assertTrue("the cut file is in the library", listed);
    }

    /** A library file that ffmpeg cannot read: 保存 ends the loading with 裁剪失败 and the screen stays. */
    @Test
    public void aFailedCutEndsTheLoadingAndSaysSo() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(Tools.GetFileDir(app) + "坏.mp3");
        // Plain text bytes under an mp3 name, so the cut cannot decode it.
        Files.write(Paths.get(bean.getName()), "no audio".getBytes());
        AudioCutActivity cut = Robolectric.buildActivity(AudioCutActivity.class,
                new Intent(app, AudioCutActivity.class).putExtra("data", new Gson().toJson(bean))).setup().get();
        idle();
        tap(cut.findViewById(R.id.btn2));
        // Confirms the default name, so the name check passes and the cut itself fails.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btnSure));
        View screen = cut.getWindow().getDecorView();
        waitFor("the failure shown", 30000, () -> screenText(screen).contains("裁剪失败"));
        // The loading text must be gone once the failure is shown.
        assertFalse(screenText(screen).contains("正在保存文件"));
        assertFalse(cut.isFinishing());
    }

    /** Taps the Tool tab (again after a pause if a tap came too soon: Tool.isFastDoubleClick), then one of its buttons. */
    static Intent toolButton(MainActivity main, int id) {
        // Up to three tries, stopping as soon as the button exists. Each try advances the main
        // looper 600 ms before tapping tab3Node again, so a tap that came too soon is repeated.
        for (int i = 0; i < 3 && main.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            tap(main.findViewById(R.id.tab3Node));
        }
        tap(main.findViewById(id));
        // Returns the intent the button started, which callers build into the next activity.
        return shadowOf(main).getNextStartedActivity();
    }

    /** A 16 kHz 440 Hz tone of sec seconds, encoded by the app's own Tools.PcmToMp3 into the library folder. */
    static String mp3(Activity a, String name, double sec) throws Exception {
        File pcm = new File(a.getCacheDir(), name + ".pcm");
        // Two bytes per 16 kHz sample: 6 s gives 96000 samples and 192000 bytes.
        byte[] b = new byte[(int) (sec * 16000) * 2];
        for (int i = 0; i < b.length / 2; i++) {
            // An amplitude of 8000 out of 32767, written low byte first as 16-bit little-endian
            // mono.
            short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        try (FileOutputStream o = new FileOutputStream(pcm)) {
            o.write(b);
        }
        String out = Tools.GetFileDir(a) + name + ".mp3";
        // PcmToMp3 is expected to return 0 on success.
        assertEquals(0, Tools.PcmToMp3(pcm.getPath(), out));
        return out;
    }

    static double seconds(String path) throws Exception {
        // The jave duration is in milliseconds; 3000 becomes 3.0.
        return new MultimediaObject(new File(path)).getInfo().getDuration() / 1000.0;
    }

    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Sends down at from, then move and up at to, 50 ms apart, all at half the view's
            // height.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, actions[i], i == 0 ? from : to, v.getHeight() / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        idle();
    }

    /** A finger tap: a view that is not clickable does nothing. */
    static void tap(View v) {
        // Fails with an assertion rather than a NullPointerException when the id is missing.
        assertNotNull(v);
        tapAt(v, v.getWidth() / 2f);
    }

    static void tapAt(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 50 ms apart, then idle() lets click handlers run.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
