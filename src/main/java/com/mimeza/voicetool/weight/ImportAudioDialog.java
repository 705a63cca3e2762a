/*
 * Builds a bottom-sheet list of six language choices. initView fills resultList with the six base
 * names and attaches an empty adapter; refreshData(type) then fills the visible list with labels
 * decorated for that type. Tapping a row sends the callback the base name at that position, not
 * the shown label, and dismisses the sheet, so setCallBack and setDialog must both be called
 * before the user can tap.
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
import com.mimeza.voicetool.databinding.ImportAudioViewBinding;
import com.mimeza.voicetool.homePage.SelectTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImportAudioDialog extends LinearLayout {
    private View view;
    protected ImportAudioViewBinding _binding;
    private Context context;
    private BottomSheetDialog _dlg = null;
    private CallBack callBack;
    SelectTypeAdapter selectTypeAdapter;
    /**
     * Base names returned to the callback, kept in the same order as the labels built in
     * refreshData so that a row position maps to its name.
     */
    List<String> resultList=new ArrayList<>();
    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void sureClick(String s);
    }

    public ImportAudioDialog(Context context) {
        super(context);
        initView(context);
    }

    public ImportAudioDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImportAudioDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        resultList.clear();
        resultList.add("普通话");
        resultList.add("英语");
        resultList.add("粤语");
        resultList.add("四川话");
        resultList.add("日语");
        resultList.add("西班牙语");
        view = inflate(context, R.layout.import_audio_view, this);
        view.setTag("layout/import_audio_view_0");
        _binding = DataBindingUtil.bind(view);
        // The adapter starts with no data; rows only appear once refreshData runs.
        selectTypeAdapter =new SelectTypeAdapter(R.layout.item_type,null);
        initRecyclerView(_binding.rvType,selectTypeAdapter,LinearLayoutManager.VERTICAL);
        selectTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the plain names, so in type 1 the row showing "导入粤语视频"
                    // (index 2) reports just "粤语".
                    callBack.sureClick(resultList.get(position));
                    _dlg.dismiss();
            }
        });
        _binding.cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                _dlg.dismiss();
            }
        });
    }

    /**
     * Type 0 shows the bare names; type 1 and every other value add the same prefix, with type 1
     * using one suffix and all other values another. Example: type 5 makes the first row
     * "导入普通话音频".
     */
    public void refreshData(int type){
        String suffix="",prefix="导入";
        if(type==0){
            prefix="";
        }else if(type==1){
            suffix="视频";
        }else {
            suffix="音频";
        }
        List<String> strList=new ArrayList<>();
        strList.add(prefix+"普通话"+suffix);
        strList.add(prefix+"英语"+suffix);
        strList.add(prefix+"粤语"+suffix);
        strList.add(prefix+"四川话"+suffix);
        strList.add(prefix+"日语"+suffix);
        strList.add(prefix+"西班牙语"+suffix);
        // Clearing the adapter's own list before addData makes each call replace the rows rather
        // than append, so repeated calls keep exactly six.
        selectTypeAdapter.getData().clear();
        selectTypeAdapter.addData(strList);
        selectTypeAdapter.notifyDataSetChanged();
    }

    public void setDialog(BottomSheetDialog bottomSheetDialog) {
        _dlg = bottomSheetDialog;
    }

    private void initRecyclerView(final RecyclerView recyclerView, BaseQuickAdapter mAdapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
}
