package com.mimeza.voicetool.tabFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.util.ToolsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Library rows: title, date and length, and the inline play button (openMusic). With openable, a
 * tap on the row (item) is reported too, to open the file.
 */
public class FileAdapter extends BaseQuickAdapter<FileLibraryBean, BaseViewHolder> {
    private final boolean openable;

    public FileAdapter(int layoutResId, List<FileLibraryBean> data, boolean openable) {
        super(layoutResId, data);
        this.openable = openable;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileLibraryBean item) {
        helper.setText(R.id.fileName, ScanManager.getFileNameNoEx(ScanManager.getLastName(item.getName())));
        helper.setText(R.id.fileTime, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTime()))
                + "    " + ToolsUtil.secToTime(item.getLen()));
        helper.setBackgroundRes(R.id.openMusic, item.isPlaying() ? R.drawable.music_playing : R.drawable.file6);
        helper.addOnClickListener(R.id.openMusic);
        if (openable) {
            helper.addOnClickListener(R.id.item);
        }
    }
}
