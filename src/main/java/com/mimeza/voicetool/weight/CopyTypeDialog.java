/*
 * A bottom-sheet panel with two choices and a cancel button. type1 reports true and type2 reports
 * false to the callback, and cancel dismisses the BottomSheetDialog given to setDialog.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.CopyTypeDialogBinding;

public class CopyTypeDialog extends LinearLayout {
    private View view;
    protected CopyTypeDialogBinding _binding;
    private Context context;
    private CallBack callBack;
    private BottomSheetDialog _dlg = null;

    public CopyTypeDialog(Context context) {
        super(context);
        initView(context);
    }

    public CopyTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CopyTypeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // The choice buttons have no listener until this runs. Choosing does not dismiss the
        // sheet; only cancel does.
        _binding.type1.setOnClickListener(v -> callBack.sureClick(true));
        _binding.type2.setOnClickListener(v -> callBack.sureClick(false));
    }

    public void setDialog(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.copy_type_dialog, this);
        // The tag lets DataBindingUtil.bind find the generated binding for this layout.
        view.setTag("layout/copy_type_dialog_0");
        _binding = DataBindingUtil.bind(view);
        // setDialog must run before cancel can be tapped, since this handler dismisses _dlg.
        _binding.cancel.setOnClickListener(view -> {
            _dlg.dismiss();
        });
    }


    public interface CallBack {
        void sureClick(boolean isCopy);
    }
}
