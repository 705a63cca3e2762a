/*
 * Binds translation entries and translates them lazily. A row whose translated text is empty but
 * whose source text is set sends the source through BaiduApi.transText, stores the first result's
 * text and voice URL on the entry, and rebinds it. isOther decides which of the two message
 * layouts shows, and the row's GIF animates while isPlaying is set; TransActivity toggles that
 * flag around playback.
 */
package com.mimeza.voicetool.tabTool.translation;

import android.app.Activity;

import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.baidu.BaiduApi;
import com.mimeza.voicetool.bean.NewTransBean;
import com.mimeza.voicetool.bean.TransBean;
import com.google.gson.Gson;

import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class TransAdapter extends BaseQuickAdapter<NewTransBean, BaseViewHolder> {
    BaiduApi baiduApi = new BaiduApi();
    Activity activity;

    public TransAdapter(int layoutResId, List<NewTransBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewTransBean item) {
        // An empty newText is the trigger. Once the callback fills it, later binds take the else
        // branch and show the translated text.
        if (!Tool.isOkStr(item.getNewText()) && Tool.isOkStr(item.getOldText())) {
            baiduApi.transText(item.getOldText(), item.getForm(), item.getTo(), result -> {
                TransBean bean = new Gson().fromJson(result, TransBean.class);
                // A null parse or an empty trans_result leaves the entry unchanged, so the next
                // bind of that row requests again.
                if (bean == null || bean.getTrans_result() == null || bean.getTrans_result().isEmpty()) {
                    return;
                }
                item.setVoiceUrl(bean.getTrans_result().get(0).getDst_tts());
                item.setNewText(bean.getTrans_result().get(0).getDst());
                // The holder may show another row by now, so the item's own row is bound again.
                notifyItemChanged(getData().indexOf(item));
            }, activity);
        } else {
            helper.setText(R.id.resultText, item.getNewText()).setText(R.id.resultText1, item.getNewText());
        }
        helper.setText(R.id.fromText, item.getOldText()).setText(R.id.fromText1, item.getOldText())
                .addOnClickListener(R.id.play).addOnClickListener(R.id.play1);
        // TransActivity sets isOther to true for entries started from transBtn1, and this flag
        // decides which layout stays visible.
        if (item.isOther()) {
            helper.setGone(R.id.otherMessage, true);
            helper.setGone(R.id.message, false);
        } else {
            helper.setGone(R.id.otherMessage, false);
            helper.setGone(R.id.message, true);
        }
        GifImageView gifImageView = helper.itemView.findViewById(R.id.playIma);
        GifImageView gifImageView1 = helper.itemView.findViewById(R.id.playIma1);
        // Only the GIF in the visible layout is started or stopped: playIma1 when isOther is set,
        // playIma otherwise.
        if (item.isPlaying()) {
            if (item.isOther()) {
                GifDrawable gifDrawable = (GifDrawable) gifImageView1.getDrawable();
                gifDrawable.start();
            } else {
                GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
                gifDrawable.start();
            }
        } else {
            if (item.isOther()) {
                GifDrawable gifDrawable1 = (GifDrawable) gifImageView1.getDrawable();
                gifDrawable1.stop();
            } else {
                GifDrawable gifDrawable = (GifDrawable) gifImageView.getDrawable();
                gifDrawable.stop();
            }
        }
    }
}
