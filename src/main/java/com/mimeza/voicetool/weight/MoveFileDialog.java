/*
 * Builds a bottom sheet listing directories as move targets. The host supplies rows through
 * setData, the sheet through set_dlg, and both click handlers through setCallBack: the CallBack
 * returns the row listener and the listener for the separate no-directory entry, so this view only
 * wires them and leaves what a choice does, including dismissing, to the host. setDetails decides
 * whether that entry is shown. Cancel dismisses the stored sheet.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.DirectoryBean;
import com.mimeza.voicetool.databinding.MoveFileViewBinding;
import com.mimeza.voicetool.tabFile.DirectoryAdapter;

import java.util.List;

public class MoveFileDialog extends LinearLayout {
    private View view;
    protected MoveFileViewBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;
    DirectoryAdapter directoryAdapter;
    /**
     * Tracks the visibility of the no-directory entry; true shows it.
     */
    private boolean isDetails=false;

    public boolean isDetails() {
        return isDetails;
    }

    public void setDetails(boolean details) {
        isDetails = details;
        if(isDetails){
            _binding.noDirectory.setVisibility(VISIBLE);
        }else {
            _binding.noDirectory.setVisibility(GONE);
        }
    }

    public BottomSheetDialog get_dlg() {
        return _dlg;
    }

    public void set_dlg(BottomSheetDialog _dlg) {
        this._dlg = _dlg;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
        // click() and noClick() are each called once here, so the host must return the listener
        // objects themselves, which then handle every later tap.
        directoryAdapter.setOnItemClickListener(callBack.click());
        _binding.noDirectory.setOnClickListener(callBack.noClick());
    }

    public interface CallBack {
        BaseQuickAdapter.OnItemClickListener click();
        OnClickListener noClick();
    }

    public MoveFileDialog(Context context) {
        super(context);
        initView(context);
    }

    public MoveFileDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoveFileDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        view = inflate(context, R.layout.move_file_view, this);
        view.setTag("layout/move_file_view_0");
        _binding = DataBindingUtil.bind(view);
        // Stored before initRecyclerView, which reads it to build the layout manager.
        this.context=context;
        directoryAdapter =new DirectoryAdapter(R.layout.item_move_directory,null);
        initRecyclerView(_binding.rvDirectory,directoryAdapter,LinearLayoutManager.VERTICAL);
        _binding.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                _dlg.dismiss();
            }
        });
    }

    public void setData(List<DirectoryBean> list){
        // Every bean passed in is marked selected, changing the caller's own objects, before they
        // are shown; an empty list simply clears the view.
        for (DirectoryBean directoryBean:list){
            directoryBean.setSelect(true);
        }
        // Clearing the adapter's data first makes each call replace the rows instead of adding to
        // them.
        directoryAdapter.getData().clear();
        directoryAdapter.addData(list);
        directoryAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView(final RecyclerView recyclerView, BaseQuickAdapter mAdapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
}
