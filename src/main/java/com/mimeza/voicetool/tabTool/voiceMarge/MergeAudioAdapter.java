/*
 * Binds each stored file to a row of the merge list: the file's short name, a pick number with a
 * checkbox background, and a play icon. It registers the checkClick and openMusic views as
 * child-click targets, so the activity's listener receives those taps along with the row position.
 */
package com.mimeza.voicetool.tabTool.voiceMarge;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.util.ScanManager;

import java.util.List;

public class MergeAudioAdapter extends BaseQuickAdapter<FileLibraryBean, BaseViewHolder> {
    public MergeAudioAdapter(int layoutResId, List<FileLibraryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileLibraryBean item) {
        helper.setText(R.id.fileName, ScanManager.getLastName(item.getName())).addOnClickListener(R.id.checkClick)
                .addOnClickListener(R.id.openMusic);

        // A position of 0 means the row is not picked, which shows a blank label and check_bg1.
        // Any other value is the pick number, so 2 shows "2" with check_bg2.
        if (item.getPosition() == 0) {
            helper.setText(R.id.position, "");
            helper.setBackgroundRes(R.id.checkbox, R.drawable.check_bg1);
        } else {
            helper.setText(R.id.position, item.getPosition() + "");
            helper.setBackgroundRes(R.id.checkbox, R.drawable.check_bg2);
        }
        // The playing flag, set by the activity for the row being previewed, chooses between the
        // playing icon and the idle one.
        if (item.isPlaying()) {
            helper.setBackgroundRes(R.id.openMusic, R.drawable.music_playing);
        } else {
            helper.setBackgroundRes(R.id.openMusic, R.drawable.file6);
        }
    }
}
