/*
 * Finds audio files on device storage and in app folders on a background thread and reports them
 * to the caller in batches. Each of the six file-scan methods creates a Handler on the calling
 * thread and starts a worker that runs ScanFile with a fixed scan type, then posts tag 1. During
 * the walk every 10 new hits are copied and posted as tag 2, which the handler passes to CallBack
 * with isOver false. On tag 1 the handler stores the full result list through QueueDbOp under that
 * method's tag and delivers the leftover batch with isOver true. Only files modified after
 * lastSearchTime are collected. GetDirectoryList and DelPcmList use the same thread-and-handler
 * shape for the import folder and for cached pcm files.
 */
package com.mimeza.voicetool.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.mimeza.voicetool.bean.DirectoryBean;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.homePage.RomUtils;
import com.mimeza.voicetool.manager.QueueDbOp;
import com.mimeza.voicetool.tabTool.childWxQq.WxVoice;
import com.mimeza.voicetool.tools.Tools;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanManager {

    /**
     * Relative paths below the external storage root, joined with File.separator in ScanFile. User
     * folders found under the two WxUserPath roots are searched in their WxVoicePath subfolder for
     * WxVoiceExt files.
     */
    protected final static String WxUserPath1 = "Android/data/com.tencent.mm/MicroMsg";
    protected final static String WxUserPath2 = "tencent/MicroMsg";
    protected final static String WxVoicePath = "voice2";
    protected final static String WxMp3Path = "Android/data/com.tencent.mm/MicroMsg/Download";
    protected final static String WxMp4Path = "voice";
    /**
     * The two QqUserPath roots hold per-user folders whose names are all digits; each one's
     * QqVoicePath subfolder is searched for QqVoiceExt files.
     */
    protected final static String QqUserPath1 = "Android/data/com.tencent.mobileqq/Tencent/MobileQQ";
    protected final static String QqUserPath2 = "tencent/MobileQQ";
    protected final static String QqVoicePath = "ptt";
    /**
     * QqUserMp3Path1, QqUserMp3Path2 and QqUserPath3 are searched directly with audioFormatList,
     * as scan type 3.
     */
    protected final static String QqUserMp3Path1 = "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv";

    protected final static String QqUserPath3 = QqUserPath1 + "/pddata/prd/av_redpacket";

    protected final static String QqUserMp3Path2 = "tencent/QQfile_recv";

    protected final static String QqVoiceExt = "slk";
    public final static String WxVoiceExt = "amr";
    /**
     * Shared, mutable list of lower-case extensions without the dot. getSupportFileType returns
     * this same object, so a change made through it changes what scan types 1, 3 and 4 accept.
     */
    protected final static ArrayList<String> audioFormatList = new ArrayList<>(Arrays.asList("mp3", "wav", "m4a", "amr", "ogg", "aac"));
    /**
     * Root walked by the music scan, scan type 5; it is only read, never reassigned.
     */
    private static String currentPath = "/mnt";
    /**
     * Requested together in ScanFile; a scan runs only when both are granted.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static ScanManager ourInstance;

    public static ScanManager getInstance() {
        if (ourInstance == null)
            ourInstance = new ScanManager();
        return ourInstance;
    }

    // 回调接口
    public interface CallBack {
        /**
         * isOver is false for the 10-item batches sent during a scan and true once, for the final
         * remainder.
         */
        void scanFile(List<FileLibraryBean> worktypeBeans, boolean isOver);
    }

    public interface CallBackDirectory {
        void scanFile(List<DirectoryBean> worktypeBeans, boolean isOver);
    }

    /**
     * 将微信缓存path 路径处理
     *
     * @param path 缓存路径名称
     * @return 缓存names
     */
    public static String getWxUserName(String path) {
        // The test reduces to a length above 23. A longer path yields its 6 characters at indexes
        // 17 to 22, e.g. a 30-character path gives its 18th to 23rd characters; a path of 23
        // characters or fewer comes back unchanged.
        String name = path;
        if (path.length() > 16 && 23 < path.length()) {
            name = path.substring(17, 23);
        }
        return name;
    }

    /**
     * 获取文件夹
     */
    public void GetDirectoryList(Context context, CallBackDirectory callBack) {
        final List<DirectoryBean> directories = new ArrayList<>();
        // new Handler() binds to the calling thread's Looper, so this method must be called from a
        // thread that has one, normally the main thread, and callBack runs there. Tag 3 from the
        // worker has no case and is dropped.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        callBack.scanFile(directories, true);
                        break;
                    // Posted once per directory found; the callback gets the same directories list
                    // each time, growing as the worker adds to it, not a snapshot.
                    case 2:
                        callBack.scanFile(directories, false);
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
                directories.clear();
                ScanDirectory(context, handler,directories);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     *  删除Pcm文件
     */
    public void DelPcmList( Context context) {
        final List<DirectoryBean> directories = new ArrayList<>();

        // Both cases do nothing: the handler only absorbs the worker's messages, and the caller is
        // never told when the deletion ends.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        };

        new Thread(() -> {
            handler.sendEmptyMessage(3);
            directories.clear();
            ScanPcm(context);
            handler.sendEmptyMessage(1);
        }).start();
    }
// 获取所有的导入文件
    private void ScanDirectory(Context context,Handler handler, List<DirectoryBean> directories) {
        // Lists only the direct children of the import folder from Tools.GetFileDir; subfolders
        // are not entered, plain files are skipped, and any folder whose path contains
        // open-analysis is left out. Each bean records the full path and the modification time.
        File dirFile = new File(Tools.GetFileDir(context));
        File[] files = dirFile.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    if (!files[i].getAbsolutePath().contains("open-analysis")) {
                        DirectoryBean directoryBean = new DirectoryBean();
                        directoryBean.setName(files[i].getAbsolutePath());
                        directoryBean.setTime(files[i].lastModified());
                        directories.add(directoryBean);
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    private void ScanPcm(Context context) {
            // Only the top level of the cache folder is checked; each file whose extension from
            // Tools.GetFileEx equals pcm is passed to Tools.deleteSingleFile.
            File dirFile = new File(context.getCacheDir() + File.separator);
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    String ext = Tools.GetFileEx(files[i].getAbsolutePath());
                       if(ext.equals("pcm")) {
                           Tools.deleteSingleFile(files[i].getAbsolutePath(), context);
                       }
                }
            }
    }
    ////////////////////////////       搜索以下文件       ////////////////////////////////

    /**
     * @param lastSearchTime 只扫描此时间之后修改的文件
     */
    public void GetFileWx1(Long lastSearchTime, Activity activity, CallBack callBack) {
        // worktypeBeans collects every hit for the database, while batch holds only hits not yet
        // sent; the worker fills both and the handler reads them.
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Tag 1 matches scan type 0. Each Get* method passes type + 1 here, with
                        // tags 1 to 6 for types 0 to 5. Everything found is stored first, then
                        // batch, which holds the fewer than 10 items not yet sent in a batch, is
                        // delivered with isOver true.
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 1);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        // msg.obj is the copy made when batch reached 10, so the list the callback
                        // holds is not cleared under it.
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy =  (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Tag 3 has no case in the handler and is dropped. Tag 1 is posted right after
                // ScanFile returns, so the final delivery carries whatever the walk had added by
                // then.
                handler.sendEmptyMessage(3);
                worktypeBeans.clear();
                ScanFile(0, handler, worktypeBeans, activity, lastSearchTime, batch);
                handler.sendEmptyMessage(1);

            }
        }).start();
    }

    /**
     * Same flow as GetFileWx1 with scan type 1, the WxMp3Path folder with every audioFormatList
     * extension, stored under tag 2.
     */
    public void GetFileWx2(Long lastSearchTime, Activity activity, CallBack callBack) {
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 2);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy = (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(3);
                worktypeBeans.clear();
                ScanFile(1, handler, worktypeBeans, activity, lastSearchTime, batch);
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    /**
     * Scan type 2: the per-user QqVoicePath folders searched for QqVoiceExt files, stored under
     * tag 3. The callback comes before the activity in this signature and in the next four.
     */
    public void GetFileQq1(Long lastSearchTime, CallBack callBack, Activity activity) {
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 3);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy = (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(() -> {
            handler.sendEmptyMessage(3);
            worktypeBeans.clear();
            ScanFile(2, handler, worktypeBeans, activity, lastSearchTime, batch);
            handler.sendEmptyMessage(1);
        }).start();
    }

    /**
     * Scan type 3: the three received-file folders searched with audioFormatList, stored under tag
     * 4.
     */
    public void GetFileQq2(Long lastSearchTime,  CallBack callBack, Activity activity) {
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 4);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy = (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(() -> {
            handler.sendEmptyMessage(3);
            worktypeBeans.clear();
            ScanFile(3, handler, worktypeBeans, activity, lastSearchTime, batch);
            handler.sendEmptyMessage(1);
        }).start();
    }

    /**
     * Scan type 4: the folder from RomUtils.getSystemRecord and every folder below it, stored
     * under tag 5.
     */
    public void GetSystemRecord(Long lastSearchTime,  CallBack callBack, Activity activity) {
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 5);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy = (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(() -> {
            handler.sendEmptyMessage(3);
            worktypeBeans.clear();
            ScanFile(4, handler, worktypeBeans, activity, lastSearchTime, batch);
            handler.sendEmptyMessage(1);
        }).start();
    }


    /**
     * Scan type 5: every folder under currentPath searched for .mp3, .aac and .wav files, stored
     * under tag 6.
     */
    public void GetSystemMusic(Long lastSearchTime,  CallBack callBack, Activity activity) {
        final List<FileLibraryBean> worktypeBeans = new ArrayList<>();
        final List<FileLibraryBean> batch = new ArrayList<>();

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        QueueDbOp.getInstance().outVoiceAddData(worktypeBeans, 6);
                        callBack.scanFile(batch, true);
                        break;
                    case 2:
                        if (msg.obj != null) {
                            List<FileLibraryBean> batchCopy = (List<FileLibraryBean>) msg.obj;
                            callBack.scanFile(batchCopy, false);
                        }
                        break;
                }
            }
        };

        new Thread(() -> {
            handler.sendEmptyMessage(3);
            worktypeBeans.clear();
            ScanFile(5, handler, worktypeBeans,activity, lastSearchTime, batch);
            handler.sendEmptyMessage(1);
        }).start();
    }
    // 获取导入音频文件
    private void ScanFile(int type, Handler handler, List<FileLibraryBean> worktypeBeans, Activity activity, final Long lastSearchTime, List<FileLibraryBean> batch) {
        // The scan runs inside hasPermission and only when isAll is true; if any permission is
        // refused, noPermission adds nothing, yet the worker still posts tag 1, so the caller gets
        // empty lists. lastSearchTime is unboxed when passed on, so it must not be null once a
        // branch runs.
        XXPermissions.with(activity).permission(permissions).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                if (isAll) {
                    if (type == 0) {
                        // Types 0 to 3 read external storage and return without scanning when it
                        // is not mounted; types 4 and 5 do not check.
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }
                        String sdPath = getSdPath();
                        String[] paths = new String[]{WxUserPath1, WxUserPath2};
                        for (int i = 0; i < paths.length; i++) {
                            // Two levels: parseWxUser picks the user folders, then parseOne
                            // searches each one's WxVoicePath subfolder for WxVoiceExt only.
                            List<String> pathUsers = parseWxUser(sdPath + File.separator + paths[i]);
                            for (String pathUser : pathUsers) {
                                parseOne(pathUser, WxVoicePath, new ArrayList<String>(Arrays.asList(WxVoiceExt)), lastSearchTime, handler, worktypeBeans, batch);
                            }
                        }
                    } else if (type == 1) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }
                        String sdPath = getSdPath();
                        parsePath(sdPath + File.separator + WxMp3Path, audioFormatList, lastSearchTime, handler, worktypeBeans, batch);

                    } else if (type == 2) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }
                        String sdPath = getSdPath();
                        String[] paths = new String[]{QqUserPath1, QqUserPath2};
                        for (int i = 0; i < paths.length; i++) {
                            List<String> pathUsers = parseQqUser(sdPath + File.separator + paths[i]);
                            for (String pathUser : pathUsers) {
                                parseQq(pathUser, lastSearchTime, handler, worktypeBeans, batch);
                            }
                        }

                    } else if (type == 3) {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }
                        String sdPath = getSdPath();
                        String[] paths = new String[]{QqUserMp3Path1, QqUserMp3Path2, QqUserPath3};
                        for (int i = 0; i < paths.length; i++) {
                            parsePath(sdPath + File.separator + paths[i], audioFormatList, lastSearchTime, handler, worktypeBeans, batch);
                        }
                    } else if (type == 4){
                        ScanSystem(RomUtils.getSystemRecord(), handler, worktypeBeans,activity, lastSearchTime, batch);
                    }else if (type == 5){
                        ScanFileOfMusic(new File(currentPath), handler, worktypeBeans,activity, lastSearchTime, batch);

                    }
                }
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
            }
        });
    }

    /**
     * Suffixes include the dot and are compared against the lower-cased file name, so SONG.MP3
     * matches .mp3.
     */
    private final String[] sFilter = {".mp3", ".aac",".wav"};
    /**
     * Recursive search from file. Every directory is entered, since a folder's own time does not
     * change when a file is added deeper down; only files newer than lastSearchTime are added.
     * Exceptions end the walk without a report.
     */
    private void ScanFileOfMusic(File file, Handler handler, List<FileLibraryBean> all, Context context, final long lastSearchTime, List<FileLibraryBean> batch ) {
        if (!file.exists()) {
            return;
        }
        try {
            File[] allFiles = file.listFiles();
            if (allFiles == null) {
                return;
            }
            for (int i = 0; i < allFiles.length; i++) {
                if (allFiles[i].isDirectory()) {
                    ScanFileOfMusic(allFiles[i], handler, all, context, lastSearchTime,  batch);
                } else {
                    // The break after a match keeps a file from being added twice; each added bean
                    // gets id 1, which ScanSystem does not set.
                    for (int j = 0; j < sFilter.length; j++) {
                        if (allFiles[i].lastModified() > lastSearchTime && allFiles[i].getName().toLowerCase().endsWith(sFilter[j]))  {

                            FileLibraryBean fileLibraryBean = new FileLibraryBean();
                            fileLibraryBean.setName(allFiles[i].getAbsolutePath());
                            fileLibraryBean.setTime(allFiles[i].lastModified());
                            fileLibraryBean.setSize(allFiles[i].length());
                            fileLibraryBean.setId(1);
                            all.add(fileLibraryBean);
                            batch.add(fileLibraryBean);
                            // Every 10 hits, a copy is posted as message 2 and batch is cleared.
                            // The copy is needed because the clear would otherwise empty the list
                            // the handler reads.
                            if (batch.size() >= 10) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = new ArrayList<>(batch);
                                handler.sendMessage(message);
                                batch.clear();
                            }
                            break;
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }
// 系统声音文件
    private void ScanSystem(String dirPath,Handler handler, List<FileLibraryBean> all,Context context, final long lastSearchTime, List<FileLibraryBean> batch) {
        try {
            File dirFile = new File(dirPath);
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        ScanSystem(files[i].getAbsolutePath(),handler, all,context, lastSearchTime,batch);
                    } else {
                        String fileName = files[i].getAbsolutePath();
                        // The extension is the text after the last dot, lower-cased: /rec/a.M4A
                        // gives m4a, which is accepted. With no dot, lastIndexOf gives -1, so the
                        // whole path is taken, and since it contains a slash it matches no entry.
                        String ext = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                        if (files[i].lastModified() > lastSearchTime && getSupportFileType().contains(ext)) {
                            FileLibraryBean fileLibraryBean = new FileLibraryBean();
                            fileLibraryBean.setTime(files[i].lastModified());
                            fileLibraryBean.setName(fileName);
                            fileLibraryBean.setSize(files[i].length());
                            all.add(fileLibraryBean);
                            batch.add(fileLibraryBean);
                            // Same 10-item batching as ScanFileOfMusic: a copy goes out as tag 2
                            // and batch starts over.
                            if (batch.size() >= 10) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = new ArrayList<>(batch);
                                handler.sendMessage(message);
                                batch.clear();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Searches each entry of the user folder's QqVoicePath subfolder with Tools.searchFile for
     * QqVoiceExt files, and hits go straight into all and batch. The returned object is only
     * created from the folder's last name, and ScanFile discards it. Any exception ends the search
     * without a report.
     */
    protected WxVoice parseQq(String path, long lastSearchTime, Handler handler, List<FileLibraryBean> all, List<FileLibraryBean> batch) {
        String userId = getLastName(path);
        WxVoice ret = new WxVoice();
        ret.Create(userId);
        try {
            File voicePath = new File(path + File.separator + QqVoicePath);
            if (voicePath.exists()) {
                File[] files = voicePath.listFiles();
                for (File file : files) {
                    Tools.searchFile(
                            file.getPath(),
                            new ArrayList<String>(Arrays.asList(QqVoiceExt)),
                            lastSearchTime,
                            handler,
                            all,
                            batch
                    );
                }
            }

        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Returns the full paths of entries directly under path whose last name is longer than 18
     * characters; a missing folder or a failed listing gives an empty list.
     */
    protected List<String> parseWxUser(String path) {
        List<String> ret = new ArrayList<>();
        try {
            File wxDir = new File(path);
            if (wxDir.exists()) {
                File[] files = wxDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String userPath = file.getAbsolutePath();
                        String userId = getLastName(userPath);
                        if (userId.length() > 18)
                            ret.add(userPath);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    // 语音目录搜索文件
    protected WxVoice parseOne(String path, String extPath, List<String> exts, long lastSearchTime, Handler handler, List<FileLibraryBean> all, List<FileLibraryBean> batch) {
        // Joins path and extPath and hands that folder to Tools.searchFile with the given
        // extensions; as in parseQq, the return value carries only the user name and hits go into
        // all and batch.
        WxVoice ret = new WxVoice();
        String userId = getLastName(path);
        ret.Create(userId);
        try {
            File voicePath = new File(path + File.separator + extPath);
            Tools.searchFile(voicePath.getPath(), exts, lastSearchTime, handler, all, batch);
        } catch (Exception ignored) {
        }
        return ret;
    }

    //文件目录搜索文件
    protected WxVoice parsePath(String path, List<String> exts, long lastSearchTime, Handler handler, List<FileLibraryBean> all, List<FileLibraryBean> batch) {
        // Searches path itself with no user level; Create is not called on the returned object.
        WxVoice ret = new WxVoice();
        try {
            Tools.searchFile(path, exts, lastSearchTime, handler, all, batch);
        } catch (Exception ignored) {
        }
        return ret;
    }

    /**
     * Keeps entries directly under path whose last name passes isNumeric.
     */
    protected List<String> parseQqUser(String path) {
        List<String> ret = new ArrayList<>();
        try {
            File qqDir = new File(path);
            if (qqDir.exists()) {
                File[] files = qqDir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String userPath = file.getAbsolutePath();
                        String userId = getLastName(userPath);
                        if (isNumeric(userId))
                            ret.add(userPath);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return ret;
    }

    protected static boolean isNumeric(String str) {
        // [0-9]* also matches an empty string, so isNumeric("") is true; "12a" fails because
        // matches needs the whole string to fit.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

    protected String getSdPath() {
        File sdDir = null;
        // Root of shared external storage; all the Wx and Qq paths are taken relative to it.
        sdDir = Environment.getExternalStorageDirectory();//获取根目录
        return sdDir.getAbsolutePath();
    }

    public static ArrayList<String> getSupportFileType() {
        return audioFormatList;

    }

    /***
     * 获取文件名（带后缀）
     */
    public static String getLastName(String path) {
        String ret;
        // Text after the last slash, e.g. /sdcard/a/b.mp3 gives b.mp3; null, empty or slash-free
        // input is returned as is, and a path ending in a slash gives an empty string.
        if (path == null || path.length() <= 0 || !path.contains("/")) {
            ret = path;
        } else {
            ret = path.substring(path.lastIndexOf("/") + 1);
        }
        return ret;
    }

    /***
     * 获取文件名（不带后缀）
     */
    public static String getFileNameNoEx(String filename) {
        // Cuts at the last dot: a.b.mp3 gives a.b, a name with no dot is returned unchanged, and
        // .nomedia gives an empty string.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }


}
