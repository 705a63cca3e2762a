/*
 * A bottom-sheet panel with five action buttons and a cancel button, whose click handlers come
 * from the caller. setCallBack asks the CallBack for one OnClickListener per button and attaches
 * each. Cancel dismisses the BottomSheetDialog given to setDialog, which must therefore be set
 * first.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.FileDialogBinding;

public class FileActionDialog extends LinearLayout {
    private View view;
    protected FileDialogBinding _binding;
    private CallBack callBack;
    private BottomSheetDialog _dlg = null;

    public FileActionDialog(Context context) {
        super(context);
        initView(context);
    }

    public FileActionDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FileActionDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Each onClickN is called once, here, and its returned listener handles every later tap on
        // button N. Actions do not close the sheet unless their own listener does.
        _binding.btn1.setOnClickListener(callBack.onClick1());
        _binding.btn2.setOnClickListener(callBack.onClick2());
        _binding.btn3.setOnClickListener(callBack.onClick3());
        _binding.btn4.setOnClickListener(callBack.onClick4());
        _binding.btn5.setOnClickListener(callBack.onClick5());
    }

    public void setDialog(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.file_dialog, this);
        // The tag lets DataBindingUtil.bind find the generated binding for this layout.
        view.setTag("layout/file_dialog_0");
        _binding = DataBindingUtil.bind(view);
        // Dismisses _dlg, so setDialog must have run before cancel is tapped.
        _binding.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                _dlg.dismiss();
            }
        });
    }


    public interface CallBack {
        OnClickListener onClick1();
        OnClickListener onClick2();
        OnClickListener onClick3();
        OnClickListener onClick4();
        OnClickListener onClick5();
    }
}
