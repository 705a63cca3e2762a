/*
 * Binds each library folder row from a DirectoryBean whose name holds the folder's path.
 */
package com.mimeza.voicetool.tabFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.DirectoryBean;
import com.mimeza.voicetool.util.ScanManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Folder rows: the folder's name and date; the whole row is the click target. */
public class DirectoryAdapter extends BaseQuickAdapter<DirectoryBean, BaseViewHolder> {

    public DirectoryAdapter(int layoutResId, List<DirectoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DirectoryBean item) {
        // Only the last path segment is shown as the folder's name.
        helper.setText(R.id.directoryName, ScanManager.getLastName(item.getName()));
        // The bean's time, taken as epoch milliseconds, is shown as minutes in the device's
        // default time zone.
        helper.setText(R.id.fileTime, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getTime())));
    }
}
