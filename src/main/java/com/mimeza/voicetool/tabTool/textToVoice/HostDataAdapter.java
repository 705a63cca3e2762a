/*
 * Binds HostBean.HostDataBean items into list rows: the name, a status line joining voice state
 * and voice type with spaces, and a fixed "选择" label on btnDo. openMusic, item and btnDo are
 * registered as child clicks, so the owner handles them through its item-child click listener. The
 * openMusic background is chosen from isPlaying, so the owner has to change that flag and refresh
 * the row for the icon to change.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.HostBean;

import java.util.List;

public class HostDataAdapter extends BaseQuickAdapter<HostBean.HostDataBean, BaseViewHolder> {

    public HostDataAdapter(int layoutResId, List<HostBean.HostDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HostBean.HostDataBean item) {
        helper.setText(R.id.btnDo, "选择");
        helper.setText(R.id.fileTime, item.getVoiceState() + "    " + item.getVoiceType());
        helper.setText(R.id.fileName, item.getName());
        helper.addOnClickListener(R.id.openMusic).addOnClickListener(R.id.item).addOnClickListener(R.id.btnDo);
        if (item.isPlaying()) {
            helper.setBackgroundRes(R.id.openMusic, R.drawable.music_playing);
        } else {
            helper.setBackgroundRes(R.id.openMusic, R.drawable.file6);
        }
    }
}
