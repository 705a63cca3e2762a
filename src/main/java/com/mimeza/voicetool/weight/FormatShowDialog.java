/*
 * Builds the content view of a bottom-sheet picker for an audio output format. The host creates
 * the view, hands it the sheet through setDialog and a listener through setCallBack; only after
 * that do the three format buttons report "mp3", "wav" or "aac". Cancel dismisses the stored
 * sheet, but a format click leaves the sheet open, so closing it after a choice is the listener's
 * job. setType can hide the third choice.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.FormatShowDialogBinding;

public class FormatShowDialog extends LinearLayout {
    private View view;
    protected FormatShowDialogBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;
    private int type=0;

    public int getType() {
        return type;
    }

    /**
     * Any non-zero type hides the "aac" button; setting 0 afterwards does not bring it back, since
     * nothing here makes it visible again.
     */
    public void setType(int type) {
        this.type = type;
        if(type!=0){
            _binding.type3.setVisibility(GONE);
        }
    }

    public interface CallBack {
        void sureClick(String s);
    }
    public FormatShowDialog(Context context) {
        super(context);
        initView(context);
    }

    public FormatShowDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FormatShowDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * The format buttons get their listeners only here, so taps before this call do nothing.
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        _binding.type1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sureClick("mp3");
            }
        });
        _binding.type2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sureClick("wav");
            }
        });
        _binding.type3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.sureClick("aac");
            }
        });
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.format_show_dialog, this);
        // DataBindingUtil.bind picks the generated binding class from this root tag, so the tag
        // must name this layout.
        view.setTag("layout/format_show_dialog_0");
        _binding = DataBindingUtil.bind(view);
        _binding.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                _dlg.dismiss();
            }
        });
    }

    public void setDialog(BottomSheetDialog bottomSheetDialog) {
        _dlg = bottomSheetDialog;
    }
}
