/*
 * Builds a bottom sheet with two seek bars, one for volume and one for speed, and a confirm
 * button. Each bar's change listener updates a field, prints the value in a label and moves that
 * label along the bar; confirm passes both fields to the callback and dismisses the sheet. The
 * speed bar holds its value shifted by 50, so setProgress and the speed listener convert in
 * opposite directions.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.TextToVoiceDialogBinding;
import com.mimeza.voicetool.tabTool.childRecord.RecorderActivity;

public class TextToVoiceDialog extends LinearLayout {
    private View view;
    protected TextToVoiceDialogBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;
    /**
     * Defaults reported if confirm is tapped before a bar's listener has fired.
     */
    private int voice = 50;
    private int speed = 0;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack( CallBack callBack) {
        this.callBack = callBack;
        _binding.btSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sureClick(voice, speed);
                _dlg.dismiss();
            }
        });
    }
    public void setProgress(int voiceProgress, int voiceSpeed) {
        _binding.seekBarVoice.setProgress(voiceProgress);
        // Speed sits on the bar with an offset of 50 that the speed listener undoes; for example a
        // speed of -20 sets progress 30, which reads back as 30 - 50 = -20.
        _binding.seekBarVoiceSpeed.setProgress(voiceSpeed + 50);
    }

    public interface CallBack {
        void sureClick(int valume, int speed);
    }
    public TextToVoiceDialog(Context context) {
        super(context);
        initView(context);
    }

    public TextToVoiceDialog(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TextToVoiceDialog(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        view = inflate(context, R.layout.text_to_voice_dialog, this);
        view.setTag("layout/text_to_voice_dialog_0");
        _binding = DataBindingUtil.bind(view);
        _binding.cancel.setOnClickListener(view -> _dlg.dismiss());
        _binding.seekBarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress is the volume sent to the callback.
                voice=seekBar.getProgress();
                _binding.voiceSeek.setText(String.valueOf(voice));
                // keep the value label centred above the thumb
                float tvWidth =_binding.voiceSeek.getWidth() ;
                float sbLeft =seekBar.getLeft();
                float max= Math.abs(seekBar.getMax());
                float seekBarPadding = RecorderActivity.dip2px(context, 15);
                // Starts at the bar's left edge, moves back half the label width so the label
                // centres on the point, adds the 15 dp inner padding, then the progress share of
                // the remaining track. Example with max 100, left 0, label 40 px, padding 30 px,
                // width 630 px, progress 50: 0 - 20 + 30 + 570 / 100 * 50 = 295.
                float val=sbLeft-tvWidth / 2 + seekBarPadding +  ( seekBar.getWidth()-2*seekBarPadding )/max * progress;
                _binding.voiceSeek.setX(val);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        _binding.seekBarVoiceSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 maps to speed -50 and progress 50 to speed 0.
                speed=seekBar.getProgress()-50;
                _binding.speedSeek.setText(String.valueOf(speed));
                float tvWidth = _binding.speedSeek.getWidth() ;
                float sbLeft = seekBar.getLeft();
                float max= Math.abs(seekBar.getMax());
                float seekBarPadding = RecorderActivity.dip2px(context, 15);
                float val=sbLeft-tvWidth / 2 + seekBarPadding +  ( seekBar.getWidth()-2*seekBarPadding )/max * progress;
                _binding.speedSeek.setX(val);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    public void setDialog(BottomSheetDialog bottomSheetDialog) {
        _dlg = bottomSheetDialog;
    }
}
