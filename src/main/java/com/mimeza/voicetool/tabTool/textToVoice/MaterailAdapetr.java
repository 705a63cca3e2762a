/*
 * Binds each material list entry to a row that shows its name as the title and its content
 * rendered as HTML, with the row's btnDo button passed on as a child click.
 */
package com.mimeza.voicetool.tabTool.textToVoice;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.MaterailDetailBean;

import java.util.List;

public class MaterailAdapetr extends BaseQuickAdapter<MaterailDetailBean.DataBean.ListBean, BaseViewHolder> {


    public MaterailAdapetr(int layoutResId, List<MaterailDetailBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterailDetailBean.DataBean.ListBean item) {
        // addOnClickListener sends btnDo taps to the adapter's item-child click listener rather
        // than to the row click.
        helper.setText(R.id.title, item.getName())
                .setText(R.id.content, Html.fromHtml(item.getContent()))
                .addOnClickListener(R.id.btnDo);
    }
}
