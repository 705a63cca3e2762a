/*
 * Drives the file library tab of MainActivity under Robolectric and checks each action against
 * both the screen and the database. A file handed to the tab through intent extras must become a
 * saved row and open in the viewer. The sort chosen must be stored, and the long-press menu's
 * move, rename, share, to-text and delete actions must work. A second test creates folders, moves
 * files into them, and then uses DirectoryDetailsActivity to move a file out and to rename and
 * delete the folder. Rows are read back by id through ShowFileActivityTest.row, and the helpers
 * find list rows by their visible title.
 */
package com.mimeza.voicetool.tabFile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.mimeza.voicetool.tabFile.ShowFileActivityTest.addFile;
import static com.mimeza.voicetool.Ui.dialog;
import static com.mimeza.voicetool.Ui.dialogText;
import static com.mimeza.voicetool.Ui.findText;
import static com.mimeza.voicetool.Ui.idle;
import static com.mimeza.voicetool.tabFile.ShowFileActivityTest.row;
import static com.mimeza.voicetool.Ui.tapInDialog;
import static com.mimeza.voicetool.Ui.tapText;
import static com.mimeza.voicetool.Ui.waitFor;
import static com.mimeza.voicetool.tabFile.ShowFileActivityTest.wav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens MainActivity on tab 1 with the given extras merged in. setup() runs the lifecycle up
     * to resume, and idle() drains posted work so the list is loaded before the test reads it.
     */
    private MainActivity fileTab(Intent extras) {
        Intent intent = new Intent(app, MainActivity.class).putExtra("tab", 1).putExtras(extras);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return main;
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Long-presses the library row showing this title. */
    private static void longPress(Activity a, String title) {
        // The list may fill asynchronously, so the title is awaited first; then the walk climbs
        // from the title's TextView to the RecyclerView's direct child, the item view that owns
        // the long-click listener.
        waitFor("row " + title, 5000, () -> findText(root(a), title) != null);
        View v = findText(root(a), title);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // performLongClick returns false when no listener handled the press, so a row without a
        // menu fails here.
        assertTrue(v.performLongClick());
        idle();
    }

    /**
     * Fills the file-name field of the showing dialog and confirms; both the rename dialog and the
     * new-folder dialog use it.
     */
    private static void name(String text) {
        ((EditText) dialog().findViewById(R.id.editFileName)).setText(text);
        dialog().findViewById(R.id.btnSure).performClick();
        idle();
    }

    /** Whether the row titled first is listed above the row titled second. */
    private static boolean above(Activity a, String first, String second) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        String order = "";
        // Joins the titles of the attached children in layout order, each followed by "|"; rows
        // scrolled out of view are not counted.
        for (int i = 0; i < rv.getChildCount(); i++) {
            order += ((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.fileName)).getText() + "|";
        }
        // If second is absent its index is -1, so the result is false. Example: "安排|会议|" gives 0 <
        // 3, which is true.
        return order.contains(first + "|") && order.indexOf(first + "|") < order.indexOf(second + "|");
    }

    @Test
    public void handedFileJoinsTheLibraryAndEachFileActionWorks() throws Exception {
        // A 2-second row already in the library, so the handed file has a neighbour to sort
        // against.
        addFile(app, "安排.wav", 2, "普通话", "");
        // 1.5 s of tone plus 1.5 s of silence makes 3 s, which is the length asserted for the
        // saved row below.
        File file = wav(new File(Tools.GetFileDir(app), "会议.wav"), 1.5, 1.5);
        // The path, language and TXT extras make the tab import the file and open the viewer,
        // which receives the saved bean as JSON in "data".
        MainActivity main = fileTab(new Intent().putExtra("path", file.getAbsolutePath())
                .putExtra("language", "英语").putExtra("TXT", "你好"));
        Intent shown = shadowOf(main).getNextStartedActivity();
        FileLibraryBean handed = new Gson().fromJson(shown.getStringExtra("data"), FileLibraryBean.class);
        // Reread from the database by id, so the assertions check stored values rather than the
        // copy in the intent.
        FileLibraryBean saved = row(app, handed.getId());
        assertEquals(file.getAbsolutePath(), saved.getName());
        assertEquals("英语", saved.getLanguage());
        assertEquals("你好", saved.getText());
        assertEquals(3, saved.getLen());

        // Both files listed; the sort chosen is kept in UserConfig. Names sort by pinyin: 安排 (an) before 会议 (hui).
        waitFor("rows", 5000, () -> findText(root(main), "安排") != null && findText(root(main), "会议") != null);
        tapText(root(main), "排序");
        tapInDialog("按名称Z-A");
        assertEquals(DbHelper.SORT_NAME_ZA, UserConfig.getInstance().getUserConfig().getSort());
        waitFor("Z-A", 5000, () -> above(main, "会议", "安排"));
        tapText(root(main), "排序");
        tapInDialog("按名称A-Z");
        waitFor("A-Z", 5000, () -> above(main, "安排", "会议"));

        // No folder exists yet, so the move action only reports a toast.
        longPress(main, "会议");
        tapInDialog("移动到");
        waitFor("no folder", 5000, () -> "暂无文件夹，请先新建文件夹".equals(ShadowToast.getTextOfLatestToast()));

        longPress(main, "会议");
        tapInDialog("重命名");
        name("周会");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Renaming moves the file on disk; the new path keeps the directory and the .wav
        // extension.
        String renamed = row(app, handed.getId()).getName();
        assertTrue(renamed.endsWith("/周会.wav") && new File(renamed).isFile());

        longPress(main, "周会");
        tapInDialog("分享");
        tapInDialog("更多");
        // "更多" wraps the share in the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        longPress(main, "周会");
        tapInDialog("转文字");
        Intent toText = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowFileActivity.class.getName(), toText.getComponent().getClassName());
        // The to-text action opens the viewer with isToText set.
        assertTrue(toText.getBooleanExtra("isToText", false));

        longPress(main, "周会");
        tapInDialog("删除");
        assertTrue(dialogText().contains("确定删除该文件吗？"));
        // The first "删除" was the menu item; this one is the confirm button of the dialog that
        // follows.
        tapInDialog("删除");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        waitFor("row gone", 5000, () -> findText(root(main), "周会") == null);
        assertNull(row(app, handed.getId()));
        // Both the database row and the file on disk must be gone.
        assertFalse(new File(renamed).exists());
    }

    @Test
    public void foldersHoldFilesAndTheFolderScreenMovesThemOut() throws Exception {
        // Two 2-second rows to move into the folder.
        FileLibraryBean note = addFile(app, "笔记.wav", 2, "普通话", "");
        FileLibraryBean old = addFile(app, "旧录音.wav", 2, "普通话", "");
        MainActivity main = fileTab(new Intent());
        tapText(root(main), "新建文件夹");
        name("工作");
        waitFor("folder row", 5000, () -> findText(root(main), "工作") != null);
        tapText(root(main), "新建文件夹");
        // A second folder with the same name is refused with a toast.
        name("工作");
        assertEquals("文件夹已存在", ShadowToast.getTextOfLatestToast());

        // Folders are directories under GetFileDir, and rows store the folder's absolute path.
        String folder = new File(Tools.GetFileDir(app), "工作").getAbsolutePath();
        for (String title : new String[]{"笔记", "旧录音"}) {
            longPress(main, title);
            tapInDialog("移动到");
            // The move dialog lists folders asynchronously, so the folder name must appear in it
            // before it is tapped.
            waitFor("folder offered", 5000, () -> findText(dialog().getWindow().getDecorView(), "工作") != null);
            tapInDialog("工作");
            assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
            // A moved file leaves the top-level list.
            waitFor(title + " moved", 5000, () -> findText(root(main), title) == null);
        }
        assertEquals(folder, row(app, note.getId()).getFolder());

        tapText(root(main), "工作");
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(folder, open.getStringExtra("path"));
        // Robolectric does not launch started activities, so the folder screen is built from the
        // captured intent.
        DirectoryDetailsActivity dir = Robolectric.buildActivity(DirectoryDetailsActivity.class, open).setup().get();
        longPress(dir, "笔记");
        tapInDialog("移动到");
        tapInDialog("移出文件夹：");
        // Moving out of a folder leaves an empty folder field, not null.
        assertEquals("", row(app, note.getId()).getFolder());
        waitFor("moved out", 5000, () -> findText(root(dir), "笔记") == null && findText(root(dir), "旧录音") != null);

        // btRight opens the folder's own menu.
        dir.findViewById(R.id.btRight).performClick();
        tapInDialog("重命名");
        name("项目");
        assertEquals("项目", ((android.widget.TextView) dir.findViewById(R.id.title)).getText().toString());
        String renamed = new File(Tools.GetFileDir(app), "项目").getAbsolutePath();
        // Renaming the folder rewrites the folder path of the rows still inside it.
        assertEquals(renamed, row(app, old.getId()).getFolder());

        dir.findViewById(R.id.btRight).performClick();
        tapInDialog("删除");
        assertTrue(dialogText().contains("文件夹内的文件将一并删除"));
        tapInDialog("删除");
        // Deleting the folder removes its directory, its files and their rows, and closes the
        // screen; the file moved out earlier survives.
        assertTrue(dir.isFinishing());
        assertFalse(new File(renamed).exists());
        assertNull(row(app, old.getId()));
        assertTrue(new File(note.getName()).isFile());
    }
}
