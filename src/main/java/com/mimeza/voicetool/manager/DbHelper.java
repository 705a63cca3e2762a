package com.mimeza.voicetool.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.tools.Tools;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The file library (with the user folder each file is filed in), the scanned WeChat/QQ/music
 * files ("out-voice", tagged 1..6 as in ScanManager) and the last scan time per tag.
 * User folders are the directories under Tools.GetFileDir (listed by ScanManager.GetDirectoryList);
 * a file is in one when its folder_path column holds that directory's absolute path ("" = none).
 * Each operation opens and closes the database, so short-lived instances are safe.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "voice_tool.db";
    private static final String T_FILE = "file_library";
    private static final String T_OUT = "out_voice";
    private static final String T_SCAN = "out_voice_scan";
    /** SortDialog's orders 0..5: newest/oldest first, title A-Z/Z-A, largest/smallest first. */
    public static final int SORT_TIME_NEW = 0, SORT_TIME_OLD = 1, SORT_NAME_AZ = 2, SORT_NAME_ZA = 3,
            SORT_SIZE_BIG = 4, SORT_SIZE_SMALL = 5;
    private static final String[] ORDER = {"time DESC, id DESC", "time ASC, id ASC", "id DESC", "id DESC",
            "size DESC, id DESC", "size ASC, id ASC"};
    private static final int RECENT_MAX = 10;

    private final Context context;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context.getApplicationContext();
    }

    /** Two helpers may open a new database at once (QueueDbOp writes on its own thread): the second finds the tables. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + T_FILE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER,"
                + " size INTEGER, len INTEGER, language TEXT, text TEXT, translate TEXT,"
                + " folder_path TEXT NOT NULL DEFAULT '', trans_running INTEGER DEFAULT 0, trans_task_id TEXT,"
                + " trans_start_time INTEGER DEFAULT 0, trans_speed REAL DEFAULT 0, trans_total INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + T_OUT + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, time INTEGER,"
                + " size INTEGER, type INTEGER, nick_name TEXT NOT NULL DEFAULT '', UNIQUE(name, type))");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + T_SCAN + " (type INTEGER PRIMARY KEY, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---------------- file library ----------------

    /** Returns the new row id, -1 on failure. */
    public long fileDepotAddFile(FileLibraryBean bean) {
        try {
            return getWritableDatabase().insert(T_FILE, null, fileValues(bean));
        } finally {
            close();
        }
    }

    /** Every library file, in SortDialog order sort (0..5; others as 0). */
    public List<FileLibraryBean> fileDepotGetList(int sort) {
        return queryFiles(null, null, sort, null);
    }

    /** The files of one folder ("" = not in a folder), in SortDialog order sort. */
    public List<FileLibraryBean> fileDepotGetList(int sort, String folder) {
        return queryFiles("folder_path=?", new String[]{folder == null ? "" : folder}, sort, null);
    }

    /** The files added last, newest first. */
    public List<FileLibraryBean> fileDepotRecentList() {
        return queryFiles(null, null, -1, String.valueOf(RECENT_MAX));
    }

    /** Writes every column of the bean's row (by id). */
    public boolean fileDepotModifyFile(FileLibraryBean bean) {
        try {
            return getWritableDatabase().update(T_FILE, fileValues(bean), "id=?",
                    new String[]{String.valueOf(bean.getId())}) > 0;
        } finally {
            close();
        }
    }

    /** Files the bean in folder (a folder's absolute path; "" or null moves it out of any folder). */
    public boolean fileDepotMoveFile(FileLibraryBean bean, String folder) {
        bean.setFolder(folder);
        ContentValues cv = new ContentValues();
        cv.put("folder_path", bean.getFolder());
        try {
            return getWritableDatabase().update(T_FILE, cv, "id=?", new String[]{String.valueOf(bean.getId())}) > 0;
        } finally {
            close();
        }
    }

    /** Removes the row; the audio file goes too when it lies in the app's library directory. */
    public boolean fileDepotDeleteFile(FileLibraryBean bean) {
        boolean ok;
        try {
            ok = getWritableDatabase().delete(T_FILE, "id=?", new String[]{String.valueOf(bean.getId())}) > 0;
        } finally {
            close();
        }
        if (ok)
            deleteLibraryFile(bean.getName());
        return ok;
    }

    // ---------------- folders ----------------

    /** Creates a folder in the library directory; returns its absolute path, or null if it exists or fails. */
    public String folderCreate(String name) {
        if (name == null || name.trim().isEmpty() || name.contains("/"))
            return null;
        File dir = new File(Tools.GetFileDir(context), name.trim());
        return !dir.exists() && dir.mkdirs() ? dir.getAbsolutePath() : null;
    }

    /** Renames a folder and re-files its rows; returns the new path, or null on failure. */
    public String folderRename(String folder, String newName) {
        if (newName == null || newName.trim().isEmpty() || newName.contains("/"))
            return null;
        File old = new File(folder);
        File dir = new File(old.getParentFile(), newName.trim());
        if (dir.exists() || !old.renameTo(dir))
            return null;
        ContentValues cv = new ContentValues();
        cv.put("folder_path", dir.getAbsolutePath());
        try {
            getWritableDatabase().update(T_FILE, cv, "folder_path=?", new String[]{folder});
        } finally {
            close();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes a folder with the files filed in it. */
    public boolean folderDelete(String folder) {
        for (FileLibraryBean bean : fileDepotGetList(SORT_TIME_NEW, folder))
            fileDepotDeleteFile(bean);
        return deleteTree(new File(folder));
    }

    // ---------------- out-voice ----------------

    /** Stored scanned files of one tag, newest first; nickName is never null. */
    public List<FileLibraryBean> outVoiceGetList(int type) {
        List<FileLibraryBean> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(T_OUT, null, "type=?", new String[]{String.valueOf(type)},
                null, null, "time DESC")) {
            while (c.moveToNext()) {
                FileLibraryBean b = new FileLibraryBean();
                b.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                b.setName(c.getString(c.getColumnIndexOrThrow("name")));
                b.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                b.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                b.setType(type);
                b.setNickName(c.getString(c.getColumnIndexOrThrow("nick_name")));
                list.add(b);
            }
        } finally {
            close();
        }
        return list;
    }

    /** Adds or refreshes scanned files under tag type (nick names already set are kept) and
     *  records the newest file time as the tag's last scan time. */
    public void outVoiceAddData(List<FileLibraryBean> beans, int type) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            long newest = -1;
            for (FileLibraryBean b : beans) {
                ContentValues cv = new ContentValues();
                cv.put("time", b.getTime());
                cv.put("size", b.getSize());
                String[] args = {b.getName(), String.valueOf(type)};
                if (db.update(T_OUT, cv, "name=? AND type=?", args) == 0) {
                    cv.put("name", b.getName());
                    cv.put("type", type);
                    cv.put("nick_name", b.getNickName());
                    db.insert(T_OUT, null, cv);
                }
                newest = Math.max(newest, b.getTime());
            }
            if (newest >= 0) {
                ContentValues cv = new ContentValues();
                cv.put("type", type);
                cv.put("time", newest);
                db.insertWithOnConflict(T_SCAN, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    /** Writes each bean's nickName to the stored rows of its file; true if every file has a row. */
    public boolean outVoiceModifyFile(List<FileLibraryBean> beans) {
        boolean ok = true;
        try {
            SQLiteDatabase db = getWritableDatabase();
            for (FileLibraryBean b : beans) {
                ContentValues cv = new ContentValues();
                cv.put("nick_name", b.getNickName());
                ok &= db.update(T_OUT, cv, "name=?", new String[]{b.getName()}) > 0;
            }
        } finally {
            close();
        }
        return ok;
    }

    /** One row per scanned tag: "type" and "time" (ms), oldest first. */
    public ArrayList<HashMap<String, String>> outVoiceScanGetLastTime() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(T_SCAN, null, null, null, null, null, "time ASC")) {
            while (c.moveToNext()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", String.valueOf(c.getInt(0)));
                map.put("time", String.valueOf(c.getLong(1)));
                list.add(map);
            }
        } finally {
            close();
        }
        return list;
    }

    // ---------------- helpers ----------------

    private ContentValues fileValues(FileLibraryBean b) {
        ContentValues cv = new ContentValues();
        cv.put("name", b.getName());
        cv.put("time", b.getTime());
        cv.put("size", b.getSize());
        cv.put("len", b.getLen());
        cv.put("language", b.getLanguage());
        cv.put("text", b.getText());
        cv.put("translate", b.getTranslate());
        cv.put("folder_path", b.getFolder());
        cv.put("trans_running", b.isFileTransIsRunning() ? 1 : 0);
        cv.put("trans_task_id", b.getFileTransTaskId());
        cv.put("trans_start_time", b.getFileTransStartTime());
        cv.put("trans_speed", b.getFileTransSpeed());
        cv.put("trans_total", b.getFileTransTotal());
        return cv;
    }

    /** sort -1 = recently added first. */
    private List<FileLibraryBean> queryFiles(String where, String[] args, int sort, String limit) {
        List<FileLibraryBean> list = new ArrayList<>();
        String order = sort < 0 ? "id DESC" : ORDER[sort < ORDER.length ? sort : 0];
        try (Cursor c = getReadableDatabase().query(T_FILE, null, where, args, null, null, order, limit)) {
            while (c.moveToNext()) {
                FileLibraryBean b = new FileLibraryBean();
                b.setId(c.getInt(c.getColumnIndexOrThrow("id")));
                b.setName(c.getString(c.getColumnIndexOrThrow("name")));
                b.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
                b.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
                b.setLen(c.getInt(c.getColumnIndexOrThrow("len")));
                b.setLanguage(c.getString(c.getColumnIndexOrThrow("language")));
                b.setText(c.getString(c.getColumnIndexOrThrow("text")));
                b.setTranslate(c.getString(c.getColumnIndexOrThrow("translate")));
                b.setFolder(c.getString(c.getColumnIndexOrThrow("folder_path")));
                b.setFileTransIsRunning(c.getInt(c.getColumnIndexOrThrow("trans_running")));
                b.setFileTransTaskId(c.getString(c.getColumnIndexOrThrow("trans_task_id")));
                b.setFileTransStartTime(c.getLong(c.getColumnIndexOrThrow("trans_start_time")));
                b.setFileTransSpeed(c.getFloat(c.getColumnIndexOrThrow("trans_speed")));
                b.setFileTransTotal(c.getInt(c.getColumnIndexOrThrow("trans_total")));
                list.add(b);
            }
        } finally {
            close();
        }
        if (sort == SORT_NAME_AZ || sort == SORT_NAME_ZA) {
            // By title (the file name), not by the whole path.
            Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(list, (a, b) -> collator.compare(title(a), title(b)));
            if (sort == SORT_NAME_ZA)
                Collections.reverse(list);
        }
        return list;
    }

    private static String title(FileLibraryBean b) {
        return b.getName() == null ? "" : new File(b.getName()).getName();
    }

    private void deleteLibraryFile(String path) {
        if (path == null)
            return;
        File f = new File(path);
        File lib = new File(Tools.GetFileDir(context));
        if (f.getAbsolutePath().startsWith(lib.getAbsolutePath() + File.separator))
            f.delete();
    }

    private static boolean deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteTree(c);
        return f.delete();
    }
}
