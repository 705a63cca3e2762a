/*
 * Drives the split screen end to end under Robolectric. An 8-second file is put in the library
 * database, the tool tab's split button opens the list screen, and the file's row opens
 * SplitAudioActivity. The cursor is then placed by tapping the waveform view. Taps with the cursor
 * at zero must not raise the confirmation. A confirmed split at 3 s must finish the screen, hand
 * off to tab 1 of MainActivity and leave exactly two new library rows.
 */
package com.mimeza.voicetool.tabTool;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tabTool.voiceSplit.SplitAudioActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.mimeza.voicetool.Ui.idle;
import static com.mimeza.voicetool.Ui.screenText;
import static com.mimeza.voicetool.Ui.waitFor;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.mp3;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.seconds;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.tap;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.tapAt;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.toolButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplitAudioActivityTest {

    /** Tool tab → 音频分割 → a library file → cursor at 3 s → 分割 → two files of 3 s and 5 s in the library. */
    @Test
    public void splitsAtTheCursorIntoTwoLibraryFiles() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        String src = mp3(main, "讲座", 8);
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(src);
        bean.setLen(8);
        bean.setText("");
        new DbHelper(main).fileDepotAddFile(bean);
        // Counted before the split so the final check can demand exactly two new rows, whatever
        // the database already holds.
        int before = new DbHelper(main).fileDepotGetList(0).size();

        AudioDealActivity deal = Robolectric.buildActivity(AudioDealActivity.class, toolButton(main, R.id.btn10)).setup().get();
        assertEquals("音频分割", ((TextView) deal.findViewById(R.id.title)).getText().toString());
        tap(deal.findViewById(R.id.tab2));
        RecyclerView rv = deal.findViewById(R.id.rvAudio);
        int row = -1;
        // Scans every row and keeps the last index whose name equals the source path; if none
        // matches, row stays -1 and the holder lookup below gives nothing, so the test fails
        // there.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            row = ((DealWithAudioAdapter) rv.getAdapter()).getData().get(i).getName().equals(src) ? i : row;
        }
        tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item));
        // The row tap only records an intent; the split screen is built from that intent so it
        // receives the chosen file.
        SplitAudioActivity split = Robolectric.buildActivity(SplitAudioActivity.class, shadowOf(deal).getNextStartedActivity()).setup().get();
        idle();
        View edit = split.findViewById(R.id.audioEditView);
        View btn2 = split.findViewById(R.id.btn2);

        // The cursor still at 0: 分割 does nothing; likewise after a placed cursor is reset by 取消.
        tap(btn2);
        assertFalse("no split offered with the cursor at 0", asked());
        // A tap in the middle of the 8 s view puts the cursor near 4 s; btn1 then resets it, which
        // the 00:00 reading confirms before split is tried again.
        tapAt(edit, edit.getWidth() / 2f);
        tap(split.findViewById(R.id.btn1));
        assertEquals("00:00", ((TextView) split.findViewById(R.id.tvIndexTime)).getText().toString());
        tap(btn2);
        assertFalse(asked());

        // Three eighths of the width over 8 s gives 3 s, so the two parts should last 3 s and 5 s.
        tapAt(edit, edit.getWidth() * 3 / 8f);
        assertEquals("00:03", ((TextView) split.findViewById(R.id.tvIndexTime)).getText().toString());
        tap(btn2);
        assertTrue(asked());
        // button1 is the dialog's positive button; the split runs in the background, so the test
        // waits up to 30 s for the screen to finish.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.button1));
        waitFor("the split", 30000, split::isFinishing);

        Intent next = shadowOf(split).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tab", 0));
        assertFalse(next.hasExtra("path"));
        int added = 0;
        for (FileLibraryBean f : new DbHelper(split).fileDepotGetList(0)) {
            // Output names end in the split prefix, digits, (1) or (2) and .mp3; part (1) is the
            // head before the cursor, so it must be the 3 s piece.
            if (f.getName().matches(".*/分割\\d+\\([12]\\)\\.mp3")) {
                added++;
                assertEquals(GlobalConst.language, f.getLanguage());
                boolean first = f.getName().endsWith("(1).mp3");
                assertEquals(first ? 3 : 5, f.getLen());
                // Checks the decoded duration of the real file as well as the stored length,
                // within 0.15 s.
                assertEquals(first ? 3.0 : 5.0, seconds(f.getName()), 0.15);
            }
        }
        assertEquals(2, added);
        assertEquals(before + 2, new DbHelper(split).fileDepotGetList(0).size());
    }

    /**
     * True only while the latest dialog is still showing and carries the split question, so a
     * dismissed dialog from an earlier step does not count.
     */
    private static boolean asked() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && screenText(d.getWindow().getDecorView()).contains("是否分割该音频?");
    }
}
