/*
 * These Robolectric tests cover ExternalAudioActivity. Each one copies the bundled demo audio into
 * folders on shadowed external storage, opens the screen, switches tabs and waits until the list
 * shows the expected names. The first test checks that a second scan finds a file added inside a
 * folder whose parent has an older modification time. The second starts from MainActivity's
 * shortcut and goes through listing, inline playback, a refused import and a successful import. It
 * then follows the hand-off intent into MainActivity to find the new library row. Both tests grant
 * storage permissions and mark storage mounted before any screen is built.
 */
package com.mimeza.voicetool.homePage;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabFile.ShowFileActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.EnumSet;

import static com.mimeza.voicetool.Ui.idle;
import static com.mimeza.voicetool.Ui.screenText;
import static com.mimeza.voicetool.Ui.tapInDialog;
import static com.mimeza.voicetool.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExternalAudioActivityTest {
    /**
     * Shared by both tests for permissions, database access and the library directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every file gets the same demo bytes; only the path differs. Files.copy without a replace
     * option throws if the target already exists, so each name can be used once per test.
     */
    private static File put(String dir, String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        f.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.demo)) {
            Files.copy(in, f.toPath());
        }
        return f;
    }

    /** Taps the view id inside the list row whose texts include name. */
    private static void tapInRow(RecyclerView rv, String name, int id) {
        // Only rows currently attached to the RecyclerView are searched, so the target row must be
        // laid out. The first row whose text contains the name wins; the match is on a substring.
        // performClick returns true only when a listener is set, so the assert also checks that
        // the button is wired.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (screenText(rv.getChildAt(i)).contains(name)) {
                assertTrue(rv.getChildAt(i).findViewById(id).performClick());
                idle();
                return;
            }
        }
        // Reached when no visible row contains the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void aRecordingAddedDeepInAnUnchangedFolderIsFoundByTheNextScan() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Turns the recordings directory into a path relative to the storage root so that put can
        // re-root it; the +1 drops the separator after the root.
        String records = RomUtils.getSystemRecord().substring(Environment.getExternalStorageDirectory().getPath().length() + 1);
        File first = put(records + "/会议/2024", "周会.mp3");
        ExternalAudioActivity a = Robolectric.buildActivity(ExternalAudioActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // tab3 is the tab that lists files under the recordings directory, as the later waits
        // show.
        a.findViewById(R.id.tab3).performClick();
        waitFor("first scan", 10000, () -> screenText(rv).contains("周会"));
        // Waits until the scan has stored its time under type "5". The second screen then starts
        // from a stored scan time instead of an empty one, so it tests the incremental path.
        waitFor("scan time stored", 10000, () -> new DbHelper(app).outVoiceScanGetLastTime().stream().anyMatch(h -> "5".equals(h.get("type"))));

        // A new file in 会议/2024 changes that folder's time, not the time of 会议 above it.
        put(records + "/会议/2024", "月会.mp3").setLastModified(first.lastModified() + 60_000);
        // The parent folder is made older than the first file. A scan that only entered folders
        // newer than the stored time would therefore skip 会议 and miss 月会.
        assertTrue(new File(RomUtils.getSystemRecord(), "会议").setLastModified(first.lastModified() - 60_000));
        // A fresh activity instance runs a new scan rather than reusing the first screen's list.
        ExternalAudioActivity again = Robolectric.buildActivity(ExternalAudioActivity.class).setup().get();
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        again.findViewById(R.id.tab3).performClick();
        waitFor("the new recording", 10000, () -> screenText(rows).contains("月会"));
    }

    @Test
    public void listsWeChatQqAndRecorderAudioAndImportsOneWithItsLanguage() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // played is later played and imported, gone is deleted before its import, and the .txt
        // file must never be listed.
        File played = put("Android/data/com.tencent.mm/MicroMsg/Download", "客户访谈.mp3");
        File gone = put("Android/data/com.tencent.mm/MicroMsg/Download", "课堂.mp3");
        put("Android/data/com.tencent.mm/MicroMsg/Download", "说明.txt");
        put("tencent/QQfile_recv", "群语音.mp3");
        put(RomUtils.getSystemRecord().substring(Environment.getExternalStorageDirectory().getPath().length() + 1), "录音001.mp3");

        // The intent MainActivity starts is reused to build the screen, so the activity sees the
        // same extras as a real launch.
        main.findViewById(R.id.btn2).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(ExternalAudioActivity.class.getName(), start.getComponent().getClassName());
        ExternalAudioActivity a = Robolectric.buildActivity(ExternalAudioActivity.class, start).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The first tab is shown by default and lists the com.tencent.mm download folder.
        waitFor("WeChat files", 10000, () -> screenText(rv).contains("客户访谈") && screenText(rv).contains("课堂"));
        assertFalse(screenText(rv).contains("说明"));
        a.findViewById(R.id.tab2).performClick();
        // Waiting for 课堂 to disappear proves the list actually switched, rather than still showing
        // the first tab's rows.
        waitFor("QQ files", 10000, () -> screenText(rv).contains("群语音") && !screenText(rv).contains("课堂"));
        a.findViewById(R.id.tab3).performClick();
        waitFor("recordings", 10000, () -> screenText(rv).contains("录音001"));
        a.findViewById(R.id.tab1).performClick();
        waitFor("WeChat again", 10000, () -> screenText(rv).contains("客户访谈"));
        // Two child views means the .txt file was filtered out; both audio rows fit on screen.
        assertEquals(2, rv.getChildCount());

        tapInRow(rv, "客户访谈", R.id.openMusic);
        // Started on the tapped file (a short file may already have played to its end).
        waitFor("playing", 10000, () -> MediaPlayerManager.getInstance().getMediaPlayer() != null
                && DataSource.toDataSource(played.getPath()).equals(shadowOf(MediaPlayerManager.getInstance().getMediaPlayer()).getDataSource())
                && EnumSet.of(State.STARTED, State.PLAYBACK_COMPLETED).contains(shadowOf(MediaPlayerManager.getInstance().getMediaPlayer()).getState()));

        // A file gone since the scan cannot be imported.
        assertTrue(gone.delete());
        // The row was scanned earlier, so it is still listed even though its file is now deleted.
        tapInRow(rv, "课堂", R.id.btnDo);
        // The dialog option chooses both the action and the language of the import.
        tapInDialog("导入英语音频");
        waitFor("refused", 10000, () -> "导入文件库失败，源文件不存在".equals(ShadowToast.getTextOfLatestToast()));

        tapInRow(rv, "客户访谈", R.id.btnDo);
        tapInDialog("导入粤语音频");
        waitFor("hand-off", 10000, () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent handOff = shadowOf(a).getNextStartedActivity();
        // Tab 1 of MainActivity receives the language and a path to a copy inside the library
        // directory, and the external screen finishes.
        assertEquals(1, handOff.getIntExtra("tab", 0));
        assertEquals("粤语", handOff.getStringExtra("language"));
        String copy = handOff.getStringExtra("path");
        assertTrue(copy.startsWith(Tools.GetFileDir(app)) && new File(copy).isFile());
        assertTrue(a.isFinishing());

        // Opened again, the stored rows show once each: the new scan only adds newer files.
        put("Android/data/com.tencent.mm/MicroMsg/Download", "新访谈.mp3").setLastModified(played.lastModified() + 60_000);
        // The same start intent reopens the screen after the import.
        ExternalAudioActivity back = Robolectric.buildActivity(ExternalAudioActivity.class, start).setup().get();
        RecyclerView rows = back.findViewById(R.id.recyclerView);
        waitFor("the scan's newer file", 10000, () -> screenText(rows).contains("新访谈"));
        // split with limit -1 keeps trailing empty parts, so the part count minus one equals the
        // number of occurrences. For example, "x客户访谈y" splits into 2 parts, giving 1 occurrence.
        // The screen text is the failure message.
        assertEquals(screenText(rows), 1, screenText(rows).split("客户访谈", -1).length - 1);

        // The file tab adds it to the library with that language and opens it.
        MainActivity fileTab = Robolectric.buildActivity(MainActivity.class, handOff).setup().get();
        // MainActivity given the hand-off intent opens ShowFileActivity at once.
        assertEquals(ShowFileActivity.class.getName(), shadowOf(fileTab).getNextStartedActivity().getComponent().getClassName());
        boolean added = false;
        // Sort order 0 is used here only as a full listing; the test looks for a row with both the
        // copied path and 粤语.
        for (FileLibraryBean b : new DbHelper(app).fileDepotGetList(0)) {
            added |= b.getName().equals(copy) && b.getLanguage().equals("粤语");
        }
        assertTrue(added);
    }
}
