/*
 * Lists audio files in two tabs and hands a chosen file to format conversion, cutting or
 * splitting, picked by the "type" intent extra: 1 converts, 2 cuts, and any other value splits.
 * initView reads the time stored for type-6 rows from DbHelper. After the storage permission
 * request, it starts ScanManager.GetSystemMusic, whose batches are appended to tab1List. refresh
 * sets the title, builds the adapter with the same type, wires the clicks and loads tab 1 from the
 * database. Playback goes through the MediaPlayerManager singleton. curPosition and each item's
 * playing flag are kept in step, and both are cleared when the tab changes, another screen opens
 * or the activity is destroyed.
 */
package com.mimeza.voicetool.tabTool;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.DealWithAudioActivityBinding;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.tabTool.voiceCut.AudioCutActivity;
import com.mimeza.voicetool.tabTool.voiceSplit.SplitAudioActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.weight.FormatShowDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class AudioDealActivity extends FastActivity {

    protected DealWithAudioActivityBinding _binding;

    DealWithAudioAdapter dealWithAudioAdapter;

    /**
     * Tab 1 content. refreshTabOne replaces it with a database read, and scan batches append to
     * whichever list it holds at that moment.
     */
    private List<FileLibraryBean> tab1List = new ArrayList<>();
    private List<FileLibraryBean> tab2List = new ArrayList<>();
    /**
     * Screen mode read in refresh, default 1. The adapter also receives it and uses it to pick the
     * button text.
     */
    private int type=1;
    PromptDialog promptDialog;
    private FormatShowDialog formatShowDialog;
    /**
     * Adapter position of the item now playing, or -1 when nothing plays or the tab changed since.
     * Tapping the play icon of this same position stops playback.
     */
    int curPosition=-1;
    /** The tab shown, 1 or 2. */
    private int tab = 1;

    HashMap<String, String> row;
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Stays 0 unless a row of type 6 is found. With several such rows, the last one in the list
     * wins.
     */
    long lastTime = 0L;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.deal_with_audio_activity);
        // A missing or non-numeric field throws inside the loop and is swallowed. lastTime keeps
        // any value already parsed before the failing row.
        try {
            ArrayList<HashMap<String, String>> list = new DbHelper(this).outVoiceScanGetLastTime();
            for (int i = 0; i < list.size(); i++) {
                row = list.get(i);
                int lastType = Integer.parseInt(row.get("type"));
                if (lastType == 6) {
                    lastTime = Long.parseLong(row.get("time"));
                }
            }
        }catch (Exception e){
        }

        // The scan is started from the callback passed to Tool.getPermission together with the two
        // storage permissions.
        Tool.getPermission(AudioDealActivity.this, 3, () -> {
            // The callback can run once per batch. Each batch is appended to tab1List, and only
            // the final call (isFinish) sorts the list and hides the loading view. While tab 1 is
            // shown, every call redraws the list from tab1List.
            ScanManager.getInstance().GetSystemMusic(lastTime, (list, isFinish) -> {
                // Scanned items are marked type 6, the same type refreshTabOne asks DbHelper for,
                // so both sources look alike in the list.
                for (FileLibraryBean b : list) {
                    b.setType(6);
                }
                tab1List.addAll(list);
                // The loading gif and label are shown only for a non-empty batch. The label uses
                // the first file of that batch.
                if(list.size()>0){
                    GifDrawable gifDrawable = (GifDrawable) _binding.gifView.getDrawable();
                    gifDrawable.start();
                    _binding.scanLoading.setVisibility(View.VISIBLE);
                    _binding.scanShow.setText("正在扫描:"+ScanManager.getLastName(list.get(0).getName()));
                }
                if (isFinish) {
                    Collections.sort(tab1List, new Tools.SortNameAndTime());
                    _binding.scanLoading.setVisibility(View.GONE);
                }
                if (tab == 1) {
                    refreshUI(tab1List);
                }
            }, AudioDealActivity.this);
        }
        , permissions);
    }

    @Override
    protected void refresh() {
        type=getIntent().getIntExtra("type",1);
        if(type==1){
            _binding.title.setText("音频格式转换");
        }else if(type==2){
            _binding.title.setText("音频裁剪");
        }else{
            _binding.title.setText("音频分割");
        }
        promptDialog = new PromptDialog(this);
        // The adapter starts with no data, so nothing shows until refreshTabOne fills it.
        dealWithAudioAdapter = new DealWithAudioAdapter(R.layout.item_deal_audio_item,null,type);
        initRecyclerView(_binding.rvAudio, dealWithAudioAdapter, LinearLayoutManager.VERTICAL);
        initClick();
        refreshTabOne();
    }

    private void initClick(){
        _binding.btBack.setOnClickListener(v -> {
            finish();
        });
        _binding.tab1.setOnClickListener(v -> {
            selectTab(1);
            refreshTabOne();
        });
        _binding.tab2.setOnClickListener(v -> {
            selectTab(2);
            refreshTabTwo();
        });
        dealWithAudioAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            // The row and its button trigger the same action. Cut and split first stop playback
            // and clear curPosition, then pass the item to the next screen as Gson JSON in the
            // "data" extra.
            if (id == R.id.btnDo|| id == R.id.item) {
                if(type==1){
                    //格式转换
                    showFormatDialog(position);
                }else if(type==2){
                    curPosition=-1;
                    MediaPlayerManager.getInstance().release();
                    Intent intent=new Intent(AudioDealActivity.this,AudioCutActivity.class);
                    intent.putExtra("data",new Gson().toJson(dealWithAudioAdapter.getData().get(position)));
                    startActivity(intent);
                }else{
                    curPosition=-1;
                    MediaPlayerManager.getInstance().release();
                    Intent intent=new Intent(AudioDealActivity.this,SplitAudioActivity.class);
                    intent.putExtra("data",new Gson().toJson(dealWithAudioAdapter.getData().get(position)));
                    startActivity(intent);
                }
            }else if(view.getId()==R.id.openMusic){
                // Clearing every flag first keeps at most one row marked as playing. Example: with
                // row 2 playing, tapping row 2 stops it and redraws only that row. Tapping row 4
                // instead flags row 4, redraws all rows and starts its file.
                for(FileLibraryBean b:dealWithAudioAdapter.getData()){
                    b.setPlaying(false);
                }
                if(curPosition==position){
                    curPosition=-1;
                    MediaPlayerManager.getInstance().stop();
                    dealWithAudioAdapter.notifyItemChanged(position);
                }else{
                    dealWithAudioAdapter.getData().get(position).setPlaying(true);
                    dealWithAudioAdapter.notifyDataSetChanged();
                    curPosition=position;
                    // The item's name is used as the file path. When MediaPlayerManager calls
                    // back, curPosition and every flag are cleared, but only this position is
                    // redrawn.
                    MediaPlayerManager.getInstance().setMediaPlayer(dealWithAudioAdapter.getData().get(position).getName(), new MediaPlayerManager.CallBack() {
                        @Override
                        public void mediaBack(boolean isEnd) {
                            curPosition=-1;
                            for(FileLibraryBean b:dealWithAudioAdapter.getData()){
                                b.setPlaying(false);
                            }
                            dealWithAudioAdapter.notifyItemChanged(position);
                        }
                    },1,0);
                }
            }
        });
    }

    private void refreshTabOne() {
        // Scan batches appended before this call are dropped along with the old list. Later
        // batches append to the new one.
        tab1List = new DbHelper(this).outVoiceGetList(6);
        refreshUI(tab1List);
    }

    /**
     * Empties the adapter's data and adds the given items. An empty list gets an inflated empty
     * view that fills the width instead.
     */
    private void refreshUI(List<FileLibraryBean> list) {
        dealWithAudioAdapter.getData().clear();
        if (list.size() > 0) {
            dealWithAudioAdapter.addData(list);
        } else {
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dealWithAudioAdapter.setEmptyView(emptyView);
        }
        dealWithAudioAdapter.notifyDataSetChanged();
    }

    private void refreshTabTwo() {
        // Tab 2 is filled only from fileDepotGetList(0). The scan callback never touches it and
        // redraws only while tab 1 is shown.
        tab2List = new DbHelper(this).fileDepotGetList(0);
        refreshUI(tab2List);
    }

    /**
     * Styles the tab headers and records the shown tab. The list content is loaded by
     * refreshTabOne or refreshTabTwo.
     */
    private void selectTab(int select) {
        tab = select;
        // Clearing curPosition means a tap in the new tab starts playback instead of stopping it,
        // even at the index that was playing in the old tab.
        curPosition = -1;
        _binding.tab1.setTextColor(getResources().getColor(R.color.black));
        _binding.tab2.setTextColor(getResources().getColor(R.color.black));
        _binding.tabBg1.setVisibility(View.GONE);
        _binding.tabBg2.setVisibility(View.GONE);
        if (select == 1) {
            _binding.tab1.setTextColor(getResources().getColor(R.color.baseColor));
            _binding.tabBg1.setVisibility(View.VISIBLE);
        } else {
            _binding.tab2.setTextColor(getResources().getColor(R.color.baseColor));
            _binding.tabBg2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Vertical list whose size may change as batches arrive, hence no fixed-size flag.
     */
    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * 展示格式布局
     *
     * @param position
     */
    private void showFormatDialog(int position) {
        // Choosing a format in this sheet converts the file at position when the sheet opened, as
        // scan batches may refill the list before the choice.
        String name = dealWithAudioAdapter.getData().get(position).getName();
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this,R.style.BottomSheetDialog);
        formatShowDialog = new FormatShowDialog(this);
        formatShowDialog.setDialog(bottomSheetDialog);
        formatShowDialog.setCallBack((format) -> {
            bottomSheetDialog.dismiss();
            if (promptDialog != null) {
                promptDialog.showLoading("音频转换中", false);
            } else {
                promptDialog = new PromptDialog(AudioDealActivity.this);
                promptDialog.showLoading("音频转换中", false);
            }
            // The path joins the file dir, a fixed prefix, the current millis and the chosen
            // extension, then strips every space, including any in the dir. Example: format "mp3"
            // at 12345 ms ends in 转格式12345.mp3.
            String  outputPath = (Tools.GetFileDir(AudioDealActivity.this) + "转格式" + new Date().getTime() + "." + format).replaceAll(" ", "");
            // Runs on the thread that built it, here the UI thread. Message 2 shows success, then
            // opens MainActivity on tab 1 with the output path and language, and finishes this
            // screen. Message 1 shows a failure note for 2000 ms.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showInfoDelay("转换失败", 2000);
                            }
                            break;
                        case 2:
                            if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showSuccess("转换成功");
                            }
                            Intent intent=new Intent(AudioDealActivity.this, MainActivity.class);
                            intent.putExtra("path",outputPath);
                            intent.putExtra("tab",1);
                            intent.putExtra("language",GlobalConst.language);
                            intent.putExtra("TXT","");
                            startActivity(intent);
                            finish();
                            break;
                    }
                }
            };
            // Conversion runs off the UI thread. ConverAudio returning 0 counts as success, and
            // any other value as failure.
            new Thread(() -> {
                if(Tools.ConverAudio(name, outputPath)==0){
                    handler.sendEmptyMessage(2);
                }else{
                    handler.sendEmptyMessage(1);
                }
            }).start();
        });
        bottomSheetDialog.setContentView(formatShowDialog);
        // 透明状态栏
        bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
        // The sheet's parent exists only after show, so this must follow it. A cast or null
        // failure is logged and the default background stays.
        try {
            //hack bg color
            ViewGroup vg = (ViewGroup) formatShowDialog.getParent();
            vg.setBackgroundResource(android.R.color.transparent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Clears the playing index and releases the shared player when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        curPosition=-1;
        MediaPlayerManager.getInstance().release();
    }
}
