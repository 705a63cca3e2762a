/*
 * These Robolectric tests cover DbHelper and QueueDbOp. They check the library rows in six sort
 * orders, the recent list, modify, move and delete, as well as folder create, rename and delete.
 * They also check scanned external audio rows written through the queue, with a last scan time per
 * type. The add helper writes real files of a given size, so size order and file removal can be
 * checked on disk. poll waits for queued writes because they land after the call returns.
 */
package com.mimeza.voicetool.manager;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.tools.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final DbHelper db = new DbHelper(ctx);

    @Test
    public void libraryListsInTheSixOrdersRecentModifyMoveAndDelete() throws IOException {
        String lib = Tools.GetFileDir(ctx);
        // Inserted c, a, B; titles sort a, B, c without case, paths would not (dir0/ after B).
        FileLibraryBean c = add(lib + "c.mp3", 2000, 10);
        FileLibraryBean a = add(lib + "dir0/a.mp3", 3000, 20);
        FileLibraryBean b = add(lib + "B.mp3", 1000, 30);
        String[][] want = {{"a", "c", "B"}, {"B", "c", "a"}, {"a", "B", "c"}, {"c", "B", "a"},
                {"B", "a", "c"}, {"c", "a", "B"}};
        for (int sort = 0; sort < 6; sort++)
            assertEquals("sort " + sort, Arrays.asList(want[sort]), titles(db.fileDepotGetList(sort)));
        // The recent list follows insertion order, newest first (B, a, c), not the time field.
        assertEquals(Arrays.asList("B", "a", "c"), titles(db.fileDepotRecentList()));

        c.setText("hello");
        c.setFileTransIsRunning(1);
        c.setFileTransTaskId("task-1");
        assertTrue(db.fileDepotModifyFile(c));
        // In smallest-first order, c with size 10 comes first, so back is the modified row.
        FileLibraryBean back = db.fileDepotGetList(DbHelper.SORT_SIZE_SMALL).get(0);
        // A running flag stored as 1 reads back as true.
        assertEquals(Arrays.asList(c.getId(), "hello", true, "task-1"), Arrays.asList(back.getId(), back.getText(),
                back.isFileTransIsRunning(), back.getFileTransTaskId()));

        String folder = db.folderCreate("work");
        // Moving a into the folder removes it from the "" listing; moving it to null returns it
        // there.
        assertTrue(db.fileDepotMoveFile(a, folder));
        assertEquals(Arrays.asList("a"), titles(db.fileDepotGetList(0, folder)));
        assertEquals(Arrays.asList("c", "B"), titles(db.fileDepotGetList(0, "")));
        assertTrue(db.fileDepotMoveFile(a, null));
        assertEquals(3, db.fileDepotGetList(0, "").size());

        // Deleting removes the row and the library file; a file outside the library stays.
        assertTrue(db.fileDepotDeleteFile(b));
        assertFalse(new File(b.getName()).exists());
        // A row whose file lies in the cache directory, outside the library directory.
        FileLibraryBean outside = add(ctx.getCacheDir() + "/keep.mp3", 4000, 5);
        assertTrue(db.fileDepotDeleteFile(outside));
        assertTrue(new File(outside.getName()).exists());
        assertEquals(Arrays.asList("a", "c"), titles(db.fileDepotGetList(0)));

        // Only the ten added last are recent, newest first.
        for (int i = 0; i < 11; i++)
            add(lib + "r" + i + ".mp3", 5000 + i, i);
        List<FileLibraryBean> recent = db.fileDepotRecentList();
        assertEquals(10, recent.size());
        assertEquals("r10", titles(recent).get(0));
    }

    @Test
    public void foldersAreCreatedRenamedWithTheirRowsAndDeletedWithTheirFiles() throws IOException {
        String lib = Tools.GetFileDir(ctx);
        FileLibraryBean x = add(lib + "x.mp3", 1, 1);
        FileLibraryBean y = add(lib + "y.mp3", 2, 2);
        String folder = db.folderCreate("会议");
        // folderCreate returns the new directory's absolute path under the library, or null for a
        // name that already exists or contains a slash.
        assertEquals(new File(lib, "会议").getAbsolutePath(), folder);
        assertNull("exists", db.folderCreate("会议"));
        assertNull("bad name", db.folderCreate("a/b"));
        String other = db.folderCreate("其他");
        db.fileDepotMoveFile(x, folder);

        // Renaming to a taken name gives null. A valid rename moves the directory and repoints its
        // rows, so nothing is left under the old path.
        assertNull("taken name", db.folderRename(folder, "其他"));
        String renamed = db.folderRename(folder, "会议2");
        assertEquals(new File(lib, "会议2").getAbsolutePath(), renamed);
        assertFalse(new File(folder).exists());
        assertEquals(Arrays.asList("x"), titles(db.fileDepotGetList(0, renamed)));
        assertTrue(db.fileDepotGetList(0, folder).isEmpty());

        // Deleting a folder removes the directory, the files inside and their rows; y and the
        // other folder stay.
        assertTrue(db.folderDelete(renamed));
        assertFalse(new File(renamed).exists());
        assertFalse(new File(x.getName()).exists());
        assertEquals(Arrays.asList("y"), titles(db.fileDepotGetList(0)));
        assertTrue(new File(y.getName()).exists() && new File(other).isDirectory());
    }

    @Test
    public void scannedFilesGoThroughTheQueueUnderTheTagWithScanTimeAndNickNames() throws Exception {
        // Both rows are queued under type 3, and only 1.amr under type 4.
        List<FileLibraryBean> found = Arrays.asList(scanned("/sd/wx/1.amr", 100, "s1"), scanned("/sd/wx/2.amr", 300, "s2"));
        QueueDbOp.getInstance().outVoiceAddData(found, 3);
        QueueDbOp.getInstance().outVoiceAddData(found.subList(0, 1), 4);
        // The type 4 write is queued last; the test relies on queued writes landing in order, so
        // type 3 is done by then.
        poll(() -> db.outVoiceGetList(4).size() == 1);
        List<FileLibraryBean> three = db.outVoiceGetList(3);
        // Rows list newest first: 2 (time 300) before 1 (time 100). Each type's scan time is the
        // largest time in its batch: 300 and 100.
        assertEquals(Arrays.asList("2", "1"), titles(three));
        assertEquals(3, three.get(0).getType());
        assertEquals("s2", three.get(0).getNickName());
        assertEquals("300", scanTime(3));
        assertEquals("100", scanTime(4));

        FileLibraryBean renamed = scanned("/sd/wx/1.amr", 0, "老板");
        assertTrue(db.outVoiceModifyFile(Arrays.asList(renamed)));
        // Modifying by path returns false when no row has that path.
        assertFalse("no row", db.outVoiceModifyFile(Arrays.asList(scanned("/sd/none.amr", 0, "x"))));

        // A rescan refreshes time and size but keeps the nick name given by the user.
        QueueDbOp.getInstance().outVoiceAddData(Arrays.asList(scanned("/sd/wx/1.amr", 500, "")), 3);
        poll(() -> "500".equals(scanTime(3)));
        three = db.outVoiceGetList(3);
        assertEquals(Arrays.asList("1", "2"), titles(three));
        assertEquals("老板", three.get(0).getNickName());
        assertEquals(55, three.get(0).getSize());
        assertEquals("老板", db.outVoiceGetList(4).get(0).getNickName());
    }

    /**
     * Writes size zero bytes so the file on disk matches the stored size, and keeps the id
     * returned by the insert.
     */
    private FileLibraryBean add(String path, long time, long size) throws IOException {
        File f = new File(path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[(int) size]);
        }
        FileLibraryBean bean = new FileLibraryBean();
        bean.setName(path);
        bean.setTime(time);
        bean.setSize(size);
        bean.setId((int) db.fileDepotAddFile(bean));
        assertTrue(bean.getId() > 0);
        return bean;
    }

    /**
     * Every scanned row has size 55 and type 0, so a read-back type of 3 proves that the queue
     * applied the tag.
     */
    private static FileLibraryBean scanned(String name, long time, String nick) {
        FileLibraryBean b = new FileLibraryBean();
        b.setName(name);
        b.setTime(time);
        b.setSize(55);
        b.setType(0);
        b.setNickName(nick);
        return b;
    }

    private String scanTime(int type) {
        // Scan-time rows are string maps with "type" and "time" keys; null means no scan time is
        // stored for that type.
        for (HashMap<String, String> row : db.outVoiceScanGetLastTime())
            if (row.get("type").equals(String.valueOf(type)))
                return row.get("time");
        return null;
    }

    private static List<String> titles(List<FileLibraryBean> list) {
        // Titles are compared by GetFileName, which in these tests drops both the folder and the
        // extension ("dir0/a.mp3" gives "a").
        List<String> out = new ArrayList<>();
        for (FileLibraryBean b : list)
            out.add(Tools.GetFileName(b.getName()));
        return out;
    }

    private static void poll(BooleanSupplier done) throws InterruptedException {
        // Checks every 50 ms and fails once 20 s pass without the condition holding.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("queued write landed", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
