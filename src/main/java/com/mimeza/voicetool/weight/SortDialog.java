/*
 * Builds a bottom-sheet menu of six sort orders for a file list. When the view is created it reads
 * the stored sort order from UserConfig and recolours the matching button in the base colour;
 * setCallBack then wires each button to dismiss the sheet and report its DbHelper sort constant.
 * The highlight is set only once at creation, so a choice shows as highlighted only in a newly
 * built instance.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.databinding.SortFileViewBinding;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.UserConfig;

public class SortDialog extends LinearLayout {
    private View view;
    private SortFileViewBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;

    public interface CallBack {
        /**
         * Receives one of the six DbHelper SORT_ constants.
         */
        void SortBack(int type);
    }

    public SortDialog(Context context) {
        super(context);
        initView(context);
    }

    public SortDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SortDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // Each button dismisses before reporting, so set_dlg must have been called before any tap;
        // the order btn0 to btn5 matches the switch in initView, so the two must change together.
        _binding.btn0.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_TIME_NEW);
        });
        _binding.btn1.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_TIME_OLD);
        });
        _binding.btn2.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_NAME_AZ);
        });
        _binding.btn3.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_NAME_ZA);
        });
        _binding.btn4.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_SIZE_BIG);
        });
        _binding.btn5.setOnClickListener(view -> {
            _dlg.dismiss();
            callBack.SortBack(DbHelper.SORT_SIZE_SMALL);
        });
    }

    public BottomSheetDialog get_dlg() {
        return _dlg;
    }

    public void set_dlg(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.sort_file_view, this);
        view.setTag("layout/sort_file_view_0");
        _binding = DataBindingUtil.bind(view);
        this.context = context;
        _binding.cancel.setOnClickListener(view -> _dlg.dismiss());
        // A stored value matching none of the six constants leaves every button in its layout
        // colour.
        switch (UserConfig.getInstance().getUserConfig().getSort()) {
            case DbHelper.SORT_TIME_NEW:
                // Runs once on a freshly inflated layout, so only the matching button needs
                // recolouring.
                _binding.btn0.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
            case DbHelper.SORT_TIME_OLD:
                _binding.btn1.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
            case DbHelper.SORT_NAME_AZ:
                _binding.btn2.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
            case DbHelper.SORT_NAME_ZA:
                _binding.btn3.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
            case DbHelper.SORT_SIZE_BIG:
                _binding.btn4.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
            case DbHelper.SORT_SIZE_SMALL:
                _binding.btn5.setTextColor(context.getResources().getColor(R.color.baseColor));
                break;
        }
    }
}
