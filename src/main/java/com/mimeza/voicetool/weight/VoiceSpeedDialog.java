/*
 * Presents six playback-speed buttons in a bottom sheet and reports the tapped speed through a
 * callback. The constructor inflates and binds the layout and highlights the button matching the
 * current speed. set_dlg must supply the sheet before any button or cancel tap, because every
 * handler dismisses it. The speed buttons stay inert until setCallBack attaches their listeners.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.SelectSpeedViewBinding;

public class VoiceSpeedDialog extends LinearLayout {
    private SelectSpeedViewBinding _binding;
    private View view;
    private BottomSheetDialog _dlg=null;
    private Context context;

    private CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Listeners are attached here rather than in initView, so they always capture a non-null
     * callback. Each one dismisses the sheet before reporting its speed: btn0 through btn5 map to
     * 0.5, 0.75, 1, 1.25, 1.5 and 2.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        _binding.btn0.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(0.5f);
        });
        _binding.btn1.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(0.75f);
        });
        _binding.btn2.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(1f);
        });
        _binding.btn3.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(1.25f);
        });
        _binding.btn4.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(1.5f);
        });
        _binding.btn5.setOnClickListener(v -> {
            _dlg.dismiss();
            callBack.speedVoice(2f);
        });

    }
    public interface CallBack{
        void speedVoice(float speed);
    }

    public VoiceSpeedDialog(Context context, AttributeSet attrs, int defStyleAttr,float speed) {
        super(context, attrs , defStyleAttr);
        initView(context,speed);
    }

    public VoiceSpeedDialog(Context context, AttributeSet attrs, float speed) {
        super(context, attrs );
        initView(context,speed);
    }

    public VoiceSpeedDialog(Context context,float speed) {
        super(context );
        initView(context,speed);
    }
    public BottomSheetDialog get_dlg() {
        return _dlg;
    }

    public void set_dlg(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context,float speed){
        view = inflate(context, R.layout.select_speed_view, this);
        view.setTag("layout/select_speed_view_0");
        _binding=DataBindingUtil.bind(view );
        this.context=context;
        // Cancel only dismisses the sheet, and the callback is not invoked.
        _binding.cancel.setOnClickListener(v -> {
            _dlg.dismiss();
        });
        // The float is compared against double literals; all six values are exact in binary, so
        // 1.25f == 1.25 holds. Any other speed, such as 1.1, leaves no button highlighted.
        if(speed==0.5){
            _binding.btn0.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(speed==0.75){
            _binding.btn1.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(speed==1){
            _binding.btn2.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(speed==1.25){
            _binding.btn3.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(speed==1.5){
            _binding.btn4.setTextColor(context.getResources().getColor(R.color.baseColor));
        }else if(speed==2){
            _binding.btn5.setTextColor(context.getResources().getColor(R.color.baseColor));
        }
    }

}
