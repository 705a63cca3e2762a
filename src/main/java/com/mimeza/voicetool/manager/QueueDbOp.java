package com.mimeza.voicetool.manager;

import com.mimeza.voicetool.base.MyApplication;
import com.mimeza.voicetool.bean.FileLibraryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs database writes one after another on a background thread. */
public class QueueDbOp {
    private static QueueDbOp ourInstance;
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public static synchronized QueueDbOp getInstance() {
        if (ourInstance == null)
            ourInstance = new QueueDbOp();
        return ourInstance;
    }

    private QueueDbOp() {
    }

    /** Stores scanned files under tag type (1..6, see ScanManager) and that tag's scan time. */
    public void outVoiceAddData(List<FileLibraryBean> beans, int type) {
        final List<FileLibraryBean> copy = new ArrayList<>(beans);
        queue.execute(() -> new DbHelper(MyApplication.getContext()).outVoiceAddData(copy, type));
    }
}
