/*
 * Binds FileLibraryBean rows for the audio list, with button text and fields chosen by the type
 * given at construction. Types 1 to 3 show the time as month-day hour:minute and the short name
 * from ScanManager.getLastName, highlighting the item's key when Tool.isOkStr accepts it. Type 4
 * shows the voice state and voice name instead. Taps on the play icon, row and button all go to
 * the item-child click listener, and the play icon follows isPlaying.
 */
package com.mimeza.voicetool.tabTool;

import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.ScanManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class DealWithAudioAdapter extends BaseQuickAdapter<FileLibraryBean, BaseViewHolder> {

    private int type;

    public DealWithAudioAdapter(int layoutResId, List<FileLibraryBean> data,int type) {
        super(layoutResId, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileLibraryBean item) {
        // A type outside 1 to 4 sets no text, so the button keeps the layout's own.
        if(type==1){
            helper.setText(R.id.btnDo,"格式转换");
        }else if(type==2){
            helper.setText(R.id.btnDo,"去裁剪");
        }else if(type==3){
            helper.setText(R.id.btnDo,"去分割");
        }else if(type==4){
            helper.setText(R.id.btnDo,"选择");
        }

        if(type==4){
            helper.setText(R.id.fileTime, item.getVoiceState());
            helper.setText(R.id.fileName, item.getVoiceName());
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(item.getTime());
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            helper.setText(R.id.fileTime, format.format(calendar.getTime()));

            // Only a key that passes Tool.isOkStr is colored inside the name; otherwise the plain
            // short name is shown.
            if (Tool.isOkStr(item.getKey())) {
                helper.setText(R.id.fileName, Tools.changeColor(ScanManager.getLastName(item.getName()), item.getKey()));
            } else {
                helper.setText(R.id.fileName, ScanManager.getLastName(item.getName()));
            }
        }
        helper.addOnClickListener(R.id.openMusic).addOnClickListener(R.id.item).addOnClickListener(R.id.btnDo);

        // Both branches set the icon, so a recycled row never keeps a stale playing icon.
        if(item.isPlaying()){
            helper.setBackgroundRes(R.id.openMusic, R.drawable.music_playing);
        }else{
            helper.setBackgroundRes(R.id.openMusic, R.drawable.file6);
        }
    }
}
