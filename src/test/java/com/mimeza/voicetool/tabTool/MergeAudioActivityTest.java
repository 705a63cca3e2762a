/*
 * Robolectric tests of the audio-merge screen. Each test seeds the file library with generated
 * mp3s, opens the screen through toolButton, picks rows by tapping their check area, and reads the
 * pick number each row shows. The tests cover the free-user limits (fewer than two refused, a
 * fourth offers VIP), renumbering when a pick is removed, merge order checked by decoding the
 * output with ffmpeg, a failure path, and VIP picks beyond three. main must be set before library
 * or silence is used, and open() must run before row, pick or numbers.
 */
package com.mimeza.voicetool.tabTool;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.Ui;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tabTool.voiceMarge.MergeAudioActivity;
import com.mimeza.voicetool.tabTool.voiceMarge.MergeAudioAdapter;
import com.mimeza.voicetool.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import ws.schild.jave.process.ffmpeg.DefaultFFMPEGLocator;

import static com.mimeza.voicetool.Ui.idle;
import static com.mimeza.voicetool.Ui.screenText;
import static com.mimeza.voicetool.Ui.waitFor;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.mp3;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.seconds;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.tap;
import static com.mimeza.voicetool.tabTool.AudioCutActivityTest.toolButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MergeAudioActivityTest {
    private MainActivity main;
    private MergeAudioActivity merge;

    /** Free user: one pick is refused, a 4th pick offers VIP, picks renumber, the merge follows the pick order. */
    @Test
    public void mergesPickedFilesInPickOrder() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        // 甲 is 2 s of tone, 乙 1 s of silence and 丙 3 s of tone: 6 s in all.
        library(mp3(main, "甲", 2), silence("乙", 1), mp3(main, "丙", 3));
        open();

        pick("甲");
        tap(merge.findViewById(R.id.btSure));
        waitFor("refusal", 10000, () -> screenText(merge.getWindow().getDecorView()).contains("选中文件数需大于等于2"));
        pick("乙");
        pick("丙");
        // A fourth pick as a free user brings up the VIP offer instead of a number.
        pick("示例音频");
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(screenText(offer.getWindow().getDecorView()).contains("非会员最多只能合并3条音频,是否成为VIP？"));
        // 示例音频 shows 0, as it was not picked.
        assertEquals("1 2 3 0", numbers("甲", "乙", "丙", "示例音频"));
        // button1 is the dialog's positive button, which starts BuyVipActivity.
        tap(offer.getWindow().getDecorView().findViewById(android.R.id.button1));
        assertEquals(BuyVipActivity.class.getName(), shadowOf(merge).getNextStartedActivity().getComponent().getClassName());
        // Removing 甲 shifts 乙 and 丙 down to 1 and 2; picking it again puts 甲 last at 3, so the
        // order is 乙, 丙, 甲.
        pick("甲");
        assertEquals("0 1 2", numbers("甲", "乙", "丙"));
        pick("甲");
        assertEquals("3 1 2", numbers("甲", "乙", "丙"));

        tap(merge.findViewById(R.id.btSure));
        waitFor("the merge", 30000, merge::isFinishing);
        Intent handOff = shadowOf(merge).getNextStartedActivity();
        String out = handOff.getStringExtra("path");
        assertTrue(out, out.matches(java.util.regex.Pattern.quote(Tools.GetFileDir(merge)) + "合并文件\\d+\\.mp3"));
        assertEquals(1, handOff.getIntExtra("tab", 0));
        assertEquals(GlobalConst.language, handOff.getStringExtra("language"));
        // 1 + 3 + 2 = 6 s, within 0.2 s.
        assertEquals(6.0, seconds(out), 0.2);
        // 乙 (silent) first, then 丙 and 甲 (tone)
        short[] pcm = decode(out);
        // A sine of amplitude 8000 has a mean absolute value near 8000·2/π ≈ 5093, far above 3000.
        // The silent first second stays under 300. The windows keep clear of the joins at 1 s and
        // at the end.
        assertTrue(loudness(pcm, 0.1, 0.8) < 300);
        assertTrue(loudness(pcm, 1.2, 5.8) > 3000);
    }

    /** A picked file that ffmpeg cannot read: the merge ends the loading with 合并失败 and the screen stays. */
    @Test
    public void aFailedMergeEndsTheLoadingAndSaysSo() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        String bad = Tools.GetFileDir(main) + "坏.mp3";
        // Text bytes under an mp3 name, which ffmpeg cannot decode.
        java.nio.file.Files.write(java.nio.file.Paths.get(bad), "no audio".getBytes());
        library(mp3(main, "甲", 1), bad);
        open();
        pick("甲");
        pick("坏");
        tap(merge.findViewById(R.id.btSure));
        waitFor("the failure shown", 30000, () -> screenText(merge.getWindow().getDecorView()).contains("合并失败"));
        // The loading text must be gone once the failure is shown.
        assertFalse(screenText(merge.getWindow().getDecorView()).contains("音频合并中"));
        assertFalse(merge.isFinishing());
    }

    /** VIP user (server type 2, learnt at login): more than 3 picks, and from the 11th a warning. */
    @Test
    public void vipPicksBeyondThreeAndIsWarnedFromTheEleventh() throws Exception {
        main = Robolectric.setupActivity(MainActivity.class);
        Ui.logInAsVip();
        String src = mp3(main, "片段", 1);
        for (int i = 1; i <= 11; i++) {
            String copy = Tools.GetFileDir(main) + "片段" + i + ".mp3";
            // Eleven copies of one 1 s file, 片段1 to 片段11, each added to the library.
            Tools.copyFile(src, copy);
            library(copy);
        }
        open();
        for (int i = 1; i <= 10; i++) {
            pick("片段" + i);
        }
        // Ten picks bring no warning yet.
        assertFalse(screenText(merge.getWindow().getDecorView()).contains("此操作为耗时操作"));
        // Pick numbers keep counting past 3 for a VIP.
        assertEquals("4 10", numbers("片段4", "片段10"));
        pick("片段11");
        assertTrue(screenText(merge.getWindow().getDecorView()).contains("此操作为耗时操作，请谨慎使用"));
        assertEquals("11", numbers("片段11"));
    }

    /**
     * Each path becomes a library entry with empty text and no length or language set.
     */
    private void library(String... paths) {
        for (String p : paths) {
            FileLibraryBean b = new FileLibraryBean();
            b.setName(p);
            b.setText("");
            new DbHelper(main).fileDepotAddFile(b);
        }
    }

    private String silence(String name, int sec) throws Exception {
        String out = Tools.GetFileDir(main) + name + ".mp3";
        String pcm = main.getCacheDir() + "/" + name + ".pcm";
        // 32000 zero bytes per second: 16000 silent 16-bit samples.
        java.nio.file.Files.write(java.nio.file.Paths.get(pcm), new byte[sec * 32000]);
        assertEquals(0, Tools.PcmToMp3(pcm, out));
        return out;
    }

    /** Tool tab → 音频合并. */
    private void open() {
        merge = Robolectric.buildActivity(MergeAudioActivity.class, toolButton(main, R.id.btn11)).setup().get();
        idle();
    }

    private int row(String name) {
        List<FileLibraryBean> data = ((MergeAudioAdapter) ((RecyclerView) merge.findViewById(R.id.rvAudio)).getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Matching on "/name.mp3" keeps 片段1 from matching 片段10 or 片段11.
            if (data.get(i).getName().endsWith("/" + name + ".mp3")) return i;
        }
        throw new AssertionError("not listed: " + name);
    }

    private void pick(String name) {
        RecyclerView rv = merge.findViewById(R.id.rvAudio);
        int row = row(name);
        // Scrolls first so the row is bound; findViewHolderForAdapterPosition gives null for a row
        // that is not laid out.
        rv.scrollToPosition(row);
        idle();
        tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.checkClick));
    }

    /** The pick numbers the rows show (0 = not picked). */
    private String numbers(String... names) {
        RecyclerView rv = merge.findViewById(R.id.rvAudio);
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            int row = row(n);
            rv.scrollToPosition(row);
            idle();
            CharSequence shown = ((android.widget.TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.position)).getText();
            // An empty label is written as 0, joined with single spaces.
            sb.append(sb.length() > 0 ? " " : "").append(shown.length() == 0 ? "0" : shown);
        }
        return sb.toString();
    }

    private static short[] decode(String mp3) throws Exception {
        // Runs the ffmpeg executable jave locates, decoding to raw signed 16-bit little-endian
        // mono at 16 kHz on standard output.
        Process p = new ProcessBuilder(new DefaultFFMPEGLocator().getExecutablePath(), "-nostdin", "-loglevel", "error",
                "-i", mp3, "-f", "s16le", "-ac", "1", "-ar", "16000", "-").start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            byte[] buf = new byte[8192];
            // Reads standard output to the end before waitFor, so ffmpeg cannot stall on a full
            // pipe.
            for (int n; (n = in.read(buf)) != -1; ) bytes.write(buf, 0, n);
        }
        // A nonzero exit means decoding failed.
        assertEquals(0, p.waitFor());
        byte[] b = bytes.toByteArray();
        short[] s = new short[b.length / 2];
        // Rebuilds each sample from a masked low byte and a sign-keeping high byte.
        for (int i = 0; i < s.length; i++) s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
        return s;
    }

    /** Mean absolute sample between two times (s). */
    private static double loudness(short[] pcm, double from, double to) {
        long sum = 0;
        // Seconds become 16 kHz sample indices: 0.1 → 1600 and 0.8 → 12800.
        int a = (int) (from * 16000), z = (int) (to * 16000);
        for (int i = a; i < z; i++) sum += Math.abs(pcm[i]);
        return (double) sum / (z - a);
    }
}
