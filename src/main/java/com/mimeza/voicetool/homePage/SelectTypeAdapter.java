package com.mimeza.voicetool.homePage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;

import java.util.List;

/** One label per row (e.g. "导入英语视频"); the whole row is the click target. */
public class SelectTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectTypeAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }
}
