/*
 * Binds each FileLibraryBean to a row showing its nickname, its time as "MM-dd HH:mm" followed by
 * its formatted size, and a play icon chosen by its playing flag. It registers the openMusic, edit
 * and item child clicks that the activity's listener dispatches on.
 */
package com.mimeza.voicetool.tabTool.childWxQq;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.tools.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TencentVoiceAdapter extends BaseQuickAdapter<FileLibraryBean, BaseViewHolder> {
    public TencentVoiceAdapter(int layoutResId, List<FileLibraryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileLibraryBean item) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.getTime());
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String timeAndSize = sdf.format(cal.getTime()) + "    " + Tools.formatFileSize(item.getSize()) + "    ";
        helper.setText(R.id.fileName, item.getNickName());
        helper.setText(R.id.fileTime, timeAndSize);
        helper.addOnClickListener(R.id.openMusic)
                .addOnClickListener(R.id.edit).addOnClickListener(R.id.item);
        // The icon is set in both branches because recycled rows would otherwise keep the previous
        // item's icon.
        if (item.isPlaying()){
            helper.setBackgroundRes(R.id.openMusic, R.drawable.music_playing);
        }else {
            helper.setBackgroundRes(R.id.openMusic, R.drawable.file6);
        }
    }
}
