/*
 * Builds a bottom-sheet share panel whose three buttons report the codes 1, 2 and 3 to the host
 * through CallBack.shareTo. Those buttons have listeners only after setCallBack, and a share tap
 * leaves the sheet open; cancel dismisses the sheet given to set_dlg.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.ShareViewBinding;

public class ShareDialog extends LinearLayout {
    private View view;
    private ShareViewBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Each lambda uses the callBack parameter captured at this call, so calling setCallBack
        // again rebinds all three buttons to the new listener.
        _binding.type1.setOnClickListener(view -> callBack.shareTo(1));
        _binding.type2.setOnClickListener(view -> callBack.shareTo(2));
        _binding.type3.setOnClickListener(view -> callBack.shareTo(3));
    }

    public interface CallBack {
        void shareTo(int type);
    }

    public ShareDialog(Context context) {
        super(context);
        initView(context);
    }

    public ShareDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShareDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public BottomSheetDialog get_dlg() {
        return _dlg;
    }

    public void set_dlg(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.share_view, this);
        view.setTag("layout/share_view_0");
        _binding = DataBindingUtil.bind(view);
        this.context = context;
        // Cancel relies on set_dlg having been called first.
        _binding.cancel.setOnClickListener(view -> _dlg.dismiss());
    }
}
