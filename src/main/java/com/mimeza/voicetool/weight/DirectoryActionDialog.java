/*
 * A bottom-sheet panel with two action buttons and a cancel button, whose click handlers come from
 * the caller. setCallBack asks the CallBack for one OnClickListener per button and attaches each.
 * Cancel dismisses the BottomSheetDialog given to setDialog, so that must be set before the panel
 * is shown.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.DirectoryActionDialogBinding;

public class DirectoryActionDialog extends LinearLayout {
    private View view;
    protected DirectoryActionDialogBinding _binding;
    private CallBack callBack;
    private BottomSheetDialog _dlg = null;

    public DirectoryActionDialog(Context context) {
        super(context);
        initView(context);
    }

    public DirectoryActionDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DirectoryActionDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // onClick1 and onClick2 are each called once, here, and the listeners they return handle
        // every later tap. The panel does not dismiss itself after an action.
        _binding.btn1.setOnClickListener(callBack.onClick1());
        _binding.btn2.setOnClickListener(callBack.onClick2());
    }

    public void setDialog(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.directory_action_dialog, this);
        // The tag lets DataBindingUtil.bind find the generated binding for this layout.
        view.setTag("layout/directory_action_dialog_0");
        _binding = DataBindingUtil.bind(view);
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
    }
}
