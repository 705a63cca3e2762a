/*
 * Shows a language picker inside a bottom sheet and hands the chosen language to a caller-supplied
 * callback. Each constructor stores the current language and an optional language to leave out,
 * then calls initView. initView builds one of two fixed language lists, marks the current
 * language, drops the excluded one and binds the list to a RecyclerView. Tapping a row moves the
 * single selection. The confirm button passes the currently selected bean to the callback, so
 * setCallBackc must be called before the user can press it.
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
import com.mimeza.voicetool.bean.LanguageBean;
import com.mimeza.voicetool.databinding.TransLanguageDialogBinding;
import com.mimeza.voicetool.tabTool.translation.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransLanguageDialog extends LinearLayout {
    protected TransLanguageDialogBinding _binding;
    private View view;
    /**
     * languageDataBean starts as the current language and is replaced by whichever row is tapped;
     * unSelect, when non-null, names the language removed from the list.
     */
    private LanguageBean.LanguageDataBean languageDataBean,unSelect;
    private BottomSheetDialog _dlg=null;
    private CallBack callBack;
    private LanguageAdapter languageAdapter;
    private Context context;
    /**
     * Must be set before initView runs; only the constructor taking isOcr does so, and the other
     * two always show the non-OCR list.
     */
    private boolean isOcr=false;

    public CallBack getCallBack() {
        return callBack;
    }

    /**
     * Must be called before the confirm button is pressed, because its click handler calls
     * callBack without a null check.
     */
    public void setCallBackc(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setDialog(BottomSheetDialog dialog) {
        this._dlg=dialog;
    }

    /**
     * Receives the bean selected when the confirm button is pressed, or the initial language if no
     * row was tapped.
     */
    public interface  CallBack{
        void sureClick(LanguageBean.LanguageDataBean languageDataBean);
    }

    public TransLanguageDialog(Context context, AttributeSet attrs, int defStyleAttr, LanguageBean.LanguageDataBean languageDataBean,LanguageBean.LanguageDataBean unSelect) {
        super(context,attrs,defStyleAttr);
        this.context=context;
        this.languageDataBean=languageDataBean;
        this.unSelect=unSelect;
        initView(context);
    }

    public TransLanguageDialog(Context context, AttributeSet attrs, LanguageBean.LanguageDataBean languageDataBean,LanguageBean.LanguageDataBean unSelect) {
        super(context,attrs);
        this.context=context;
        this.languageDataBean=languageDataBean;
        this.unSelect=unSelect;
        initView(context);
    }
    /**
     * isOcr is assigned before initView so that the shorter OCR list is built.
     */
    public TransLanguageDialog(Context context, LanguageBean.LanguageDataBean languageDataBean,LanguageBean.LanguageDataBean unSelect,boolean isOcr) {
        super(context);
        this.context=context;
        this.languageDataBean=languageDataBean;
        this.unSelect=unSelect;
        this.isOcr=isOcr;
        initView(context);
    }
    private void initView(Context context){
        // With this view as the attach-to root, inflate returns this LinearLayout itself, so the
        // tag and binding apply to the custom view.
        view = inflate(context, R.layout.trans_language_dialog, this);
        // DataBindingUtil.bind finds the generated binding class through the root view's tag, so
        // this tag has to match the layout's expected tag.
        view.setTag("layout/trans_language_dialog_0");
        _binding=DataBindingUtil.bind(view);
        LanguageBean languageBean=new LanguageBean();
        // The two branches use the same display names and icons, but the codes differ: short codes
        // in OCR mode and language-region tags otherwise.
        if(isOcr){
            List<LanguageBean.LanguageDataBean> list=new ArrayList<>();
            LanguageBean.LanguageDataBean temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("中文");
            temp.setCode("zh");
            temp.setSrc(R.drawable.china);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("英语");
            temp.setCode("en");
            temp.setSrc(R.drawable.englishyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("日语");
            temp.setCode("jp");
            temp.setSrc(R.drawable.riyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("韩语");
            temp.setCode("kor");
            temp.setSrc(R.drawable.hanyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("葡萄牙语");
            temp.setCode("pt");
            temp.setSrc(R.drawable.putaoyayu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("法语");
            temp.setSrc(R.drawable.fayu);
            temp.setCode("fra");
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("德语");
            temp.setCode("de");
            temp.setSrc(R.drawable.deyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("意大利语");
            temp.setCode("it");
            temp.setSrc(R.drawable.yidaliyu);
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("西班牙语");
            temp.setSrc(R.drawable.xibanyayu);
            temp.setCode("spa");
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("俄语");
            temp.setCode("ru");
            temp.setSrc(R.drawable.eyu);
            list.add(temp);
            languageBean.setLanguage(list);

        }else{
            List<LanguageBean.LanguageDataBean> list=new ArrayList<>();
            LanguageBean.LanguageDataBean temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("中文");
            temp.setCode("zh-CN");
            temp.setSrc(R.drawable.china);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("中文繁体");
            temp.setCode("zh-HK");
            temp.setSrc(R.drawable.china);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("英语");
            temp.setCode("en-US");
            temp.setSrc(R.drawable.englishyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("日语");
            temp.setCode("ja-JP");
            temp.setSrc(R.drawable.riyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("韩语");
            temp.setCode("ko-KR");
            temp.setSrc(R.drawable.hanyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("葡萄牙语");
            temp.setSrc(R.drawable.putaoyayu);
            temp.setCode("pt-PT");
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("法语");
            temp.setSrc(R.drawable.fayu);
            temp.setCode("fr-FR");
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("德语");
            temp.setCode("de-DE");
            temp.setSrc(R.drawable.deyu);
            list.add(temp);
            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("意大利语");
            temp.setCode("it-IT");
            temp.setSrc(R.drawable.yidaliyu);
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("西班牙语");
            temp.setSrc(R.drawable.xibanyayu);
            temp.setCode("es-ES");
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("俄语");
            temp.setCode("ru-RU");
            temp.setSrc(R.drawable.eyu);
            list.add(temp);

            temp = new LanguageBean.LanguageDataBean();
            temp.setChineseName("荷兰语");
            temp.setCode("nl-NL");
            temp.setSrc(R.drawable.helanyu);
            list.add(temp);

            languageBean.setLanguage(list);
        }
        // The adapter wraps the same list object that is edited below, so the marking and removal
        // show up after notifyDataSetChanged.
        languageAdapter=new LanguageAdapter(R.layout.item_language,languageBean.getLanguage());
        initRecyclerView(_binding.rvLanguage,languageAdapter,LinearLayoutManager.VERTICAL);
        // Rows are matched by Chinese name, not by code, so the current language is found in
        // either list. languageDataBean must be non-null here, since getChineseName is called on
        // it for every row.
        int unIndex=-1;
        for(int i=0;i<languageBean.getLanguage().size();i++){
            if(languageBean.getLanguage().get(i).getChineseName().equals(languageDataBean.getChineseName())){
                languageBean.getLanguage().get(i).setSelect(true);
            }
            if(unSelect!=null){
                if(languageBean.getLanguage().get(i).getChineseName().equals(unSelect.getChineseName())){
                    unIndex=i;
                }
            }
        }
        // The removal is done after the loop so that indices stay stable while scanning. For
        // example, with unSelect set to English in non-OCR mode, index 2 is removed, leaving 11
        // rows, and Japanese moves to position 2. If unSelect names the current language, the
        // marked row itself is removed.
        if(unIndex>=0){
            languageBean.getLanguage().remove(unIndex);
        }
        languageAdapter.notifyDataSetChanged();
        // Click positions refer to the trimmed list, so getData() is used rather than the original
        // indices.
        languageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId()==R.id.item){
                // All flags are cleared first so that exactly one row is marked after each tap.
                for(LanguageBean.LanguageDataBean item:languageAdapter.getData()){
                    item.setSelect(false);
                }
                languageAdapter.getData().get(position).setSelect(true);
                languageDataBean=languageAdapter.getData().get(position);
                languageAdapter.notifyDataSetChanged();
            }
        });
        _binding.btSure.setOnClickListener(view -> {
            callBack.sureClick(languageDataBean);
        });
    }
    /**
     * orientation is a LinearLayoutManager orientation constant, such as VERTICAL.
     */
    private void initRecyclerView(RecyclerView rv,
                                  BaseQuickAdapter baseQuickAdapter,int orientation){
        /// RecyclerView 设置Adapter 子列表
        rv.setHasFixedSize(false);
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(orientation);
        rv.setLayoutManager(manager);
        rv.setAdapter(baseQuickAdapter);
    }
}
