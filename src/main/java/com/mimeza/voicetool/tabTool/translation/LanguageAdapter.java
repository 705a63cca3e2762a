/*
 * Binds each language entry of a selection list to a row showing its name, its flag drawable from
 * getSrc and a checkbox background for its selected state. Clicks on the check area and on the
 * whole row both go to the adapter's child-click listener.
 */
package com.mimeza.voicetool.tabTool.translation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.LanguageBean;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageBean.LanguageDataBean, BaseViewHolder> {
    public LanguageAdapter(int layoutResId, List<LanguageBean.LanguageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageBean.LanguageDataBean item) {
        helper.addOnClickListener(R.id.checkClick)
                .addOnClickListener(R.id.item)
                .setText(R.id.chineseName, item.getChineseName());
        // check_bg2 marks a selected entry and check_bg1 an unselected one.
        if (!item.isSelect()) {
            helper.setBackgroundRes(R.id.checkbox, R.drawable.check_bg1);
        }else {
            helper.setBackgroundRes(R.id.checkbox, R.drawable.check_bg2);
        }
        helper.setBackgroundRes(R.id.flag, item.getSrc());
    }
}
