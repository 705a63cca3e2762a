/*
 * Lists QQ voice recordings and lets the user play, rename or import them. Stored entries are
 * loaded from the database first. Once storage permission is granted, a scan for files newer than
 * the last scan time appends its batches to the same list. The shared field list is the source
 * that refreshUI copies into the adapter. Row taps play audio through MediaPlayerManager, rename
 * entries with a background database write, or convert a file with VxVoice and pass the result to
 * MainActivity.
 */
package com.mimeza.voicetool.tabTool.childWxQq;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.QqVoiceFileActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.UserConfig;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.weight.TencentRenameDialog;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;

public class QQVoiceFileActivity extends FastActivity {

    protected QqVoiceFileActivityBinding _binding;
    private TencentVoiceAdapter tencentVoiceAdapter;
    /**
     * Holds the stored rows plus every scanned batch. GetDbData replaces it, refreshData appends
     * to it, and refreshUI copies it into the adapter.
     */
    List<FileLibraryBean> list = new ArrayList<>();
    /**
     * This is the scan cutoff handed to ScanManager. It stays 0 when no type 3 row exists or when
     * parsing the row throws.
     */
    long lastTime = 0;
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Adapter index of the row now playing, or -1 when none is playing. A second tap on that same
     * index stops playback.
     */
    private int curPosition = -1;
    PromptDialog promptDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.qq_voice_file_activity);
        tencentVoiceAdapter = new TencentVoiceAdapter(R.layout.tencent_voice_item, null);
        promptDialog = new PromptDialog(this);
        initRecyclerView(_binding.rvOutFile, tencentVoiceAdapter, LinearLayout.VERTICAL);
        // Parse errors from GetLastTime are swallowed here, so a malformed row leaves lastTime at
        // 0 instead of aborting setup.
        try {
            GetLastTime();
        } catch (Exception e) {

        }
        // Stored rows are shown first. The scan starts only after the permission grant, and its
        // results are added to these rows rather than replacing them.
        GetDbData();
        // 扫描
        Tool.getPermission(this, 3, () -> refreshData(), permissions);
    }

    final void GetDbData() {
        list = new DbHelper(this).outVoiceGetList(3);
        refreshUI();
    }

    private void refreshUI() {
        // On an empty list the adapter is cleared and an empty view is installed. The count text
        // is not touched in this branch, so it keeps whatever it showed before.
        if (list.size() <= 0) {
            tencentVoiceAdapter.getData().clear();
            View view = getLayoutInflater().inflate(R.layout.empty_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tencentVoiceAdapter.setEmptyView(view);
        } else {
            tencentVoiceAdapter.getData().clear();
            tencentVoiceAdapter.addData(list);
            // For example, 5 entries display as "5条".
            _binding.number.setText(list.size()+"条");
        }
        tencentVoiceAdapter.notifyDataSetChanged();
    }

    // 查询数据库上次扫描时间
    private void GetLastTime() {
        ArrayList<HashMap<String, String>> rows = new DbHelper(this).outVoiceScanGetLastTime();
        // Each row whose type is 3 overwrites lastTime, so the last matching row in the returned
        // order wins. A type or time that is not numeric throws, and initView catches it.
        for (int i = 0; i < rows.size(); i++) {
            row = rows.get(i);
            if (Integer.parseInt(row.get("type")) == 3) {
                lastTime = Long.parseLong(row.get("time"));
            }
        }
    }

    /**
     * Scratch holder used only by the GetLastTime loop.
     */
    HashMap<String, String> row;

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tencentVoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.edit:
                        Rename(position, tencentVoiceAdapter.getData().get(position).getNickName());
                        break;
                    case R.id.item:
                        // VIP users always get the language sheet. Other users get it while the
                        // stored counter is at most 10, so with a counter starting at 0 that
                        // allows 11 taps. The counter is raised and saved once the sheet is shown,
                        // whether or not a language is picked or the conversion succeeds.
                        if (UserManager.getInstance().isVip()){
                            DataManager.showLanguageBottomSheet(QQVoiceFileActivity.this, (language) -> {
                                copyFileToCache(tencentVoiceAdapter.getData().get(position).getName(), language, tencentVoiceAdapter.getData().get(position).getNickName());
                            },2);
                        }else if(UserConfig.getInstance().getUserConfig().getWechatVoice()<=10){

                                DataManager.showLanguageBottomSheet(QQVoiceFileActivity.this, (language) -> {
                                    copyFileToCache(tencentVoiceAdapter.getData().get(position).getName(), language, tencentVoiceAdapter.getData().get(position).getNickName());
                                },2);

                            UserConfig.getInstance().getUserConfig().setWechatVoice(UserConfig.getInstance().getUserConfig().getWechatVoice()+1);
                            UserConfig.getInstance().saveUserConfig(QQVoiceFileActivity.this);
                        }else {
                            DataManager.ShowNormalDialog(QQVoiceFileActivity.this, "普通用户最多只能导入10条QQ语音,成为vip将无限制，是否成为VIP？", "取消", "开通VIP", (value)->{
                                if (value){
                                    startActivity(new Intent(QQVoiceFileActivity.this, BuyVipActivity.class));
                                }
                            });
                        }
                        break;
                    case R.id.openMusic:
                        // Every playing flag is cleared first, so at most one row shows the
                        // playing icon.
                        for (FileLibraryBean datum : tencentVoiceAdapter.getData()) {
                            datum.setPlaying(false);
                        }
                        // The second tap on the playing row stops it, and only that row needs
                        // redrawing to drop its icon.
                        if (curPosition == position) {
                            curPosition = -1;
                            MediaPlayerManager.getInstance().stop();
                            tencentVoiceAdapter.notifyItemChanged(position);
                        } else {
                            tencentVoiceAdapter.getData().get(position).setPlaying(true);
                            // The whole list is redrawn because a different row may still show the
                            // playing icon from before.
                            tencentVoiceAdapter.notifyDataSetChanged();
                            curPosition = position;
                            // When playback finishes, this resets curPosition and all flags. It
                            // redraws only the position captured when playback began.
                            MediaPlayerManager.getInstance().playWxVoice(tencentVoiceAdapter.getData().get(position).getName(), QQVoiceFileActivity.this, (isCompleted) -> {
                                curPosition = -1;
                                for (FileLibraryBean datum : tencentVoiceAdapter.getData()) {
                                    datum.setPlaying(false);
                                }
                                tencentVoiceAdapter.notifyItemChanged(position);
                            }, 1.0f);
                        }
                        break;
                }
            }
        });
    }

    private void Rename(int position, String nickName) {
        TencentRenameDialog dialog = new TencentRenameDialog(QQVoiceFileActivity.this);
        dialog.setTitle(nickName);
        // The dialog returns the new name and whether every entry sharing the old nickname should
        // be renamed.
        dialog.setBtnSureClick((value, isAllModify) -> {
            promptDialog.showLoading("", false);
            // A new Handler is built on each confirm and stored in the field that the background
            // thread in renameVoice posts to. This is why it must be assigned before renameVoice
            // is called.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            promptDialog.showSuccess("成功", false);
                            // The renamed rows are already in the list, which also holds scanned
                            // files not yet stored, so it is redrawn rather than reloaded.
                            refreshUI();
                            break;
                        case 2:
                            promptDialog.showWarn("失败");
                            break;
                    }
                }
            };
            //修改数据
            List<FileLibraryBean> modifyList = new ArrayList<>();
            // Matching uses an exact equals on the old nickname. Matched beans are changed in
            // place, so the on-screen names change before, and regardless of, the database result.
            if (isAllModify) {
                for (int i = 0; i < tencentVoiceAdapter.getData().size(); i++) {
                    if (tencentVoiceAdapter.getData().get(i).getNickName().equals(nickName)) {
                        FileLibraryBean data = tencentVoiceAdapter.getData().get(i);
                        data.setNickName(value);
                        modifyList.add(data);
                    }
                }
            } else {
                FileLibraryBean data = tencentVoiceAdapter.getData().get(position);
                data.setNickName(value);
                modifyList.add(data);
            }
            renameVoice(modifyList);
        });
        dialog.show();
    }

    private Handler handler;

    /**
     * The database write runs off the calling thread. Message 1 redraws the list, and message 2
     * shows a warning.
     */
    private void renameVoice(List<FileLibraryBean> modifyList) {
        new Thread(() -> {
            // The handler field is read when the thread runs, which picks up the instance that
            // Rename set just before.
            if (new DbHelper(this).outVoiceModifyFile(modifyList)) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    private void copyFileToCache(String name, String language, String nickName) {
        // Spaces are removed from the destination path, and the same string is later passed to
        // MainActivity.
        String solePath = Tools.GetSolePath(QQVoiceFileActivity.this, name, nickName).replaceAll(" ", "");
        File cacheDir = getExternalCacheDir();
        // The conversion writes to solePath and uses hello.mp3 in the external cache as its
        // temporary file. Only a return of 1 counts as success; every other value shows the
        // missing-source message.
        int ret = VxVoice.convert(name, solePath, new File(cacheDir, "hello.mp3").getAbsolutePath());
        if (ret == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("path", solePath);
            intent.putExtra("tab", 1);
            intent.putExtra("language", "" + language);
            intent.putExtra("TXT", "");
            // MainActivity opens on tab 1 with the converted path, the chosen language and an
            // empty TXT extra, and this screen then finishes.
            startActivity(intent);
            finish();
            Tool.Tip("成功", this);
        } else {
            Tool.Tip("导入文件库失败，源文件不存在", this);
        }
    }

    private void initRecyclerView(RecyclerView rv, BaseQuickAdapter adapter, int orientation) {
        rv.setHasFixedSize(false);
        LinearLayoutManager mLayout = new LinearLayoutManager(this);
        mLayout.setOrientation(orientation);//设置方向
        rv.setLayoutManager(mLayout);
        rv.setAdapter(adapter);
    }

    private void refreshData() {
        // The callback can deliver several batches. Each batch is tagged with type 2 and appended,
        // and the list is redrawn after every batch.
        ScanManager.getInstance().GetFileQq1(lastTime, (lists, isCompleted) -> {
            for (FileLibraryBean file : lists) {
                file.setType(2);
            }
            this.list.addAll(lists);
            // A non-empty batch starts the GIF and shows the name of the first file in that batch
            // as the scan progress.
            if (lists.size() > 0) {
                // 更新扫描动画
                GifDrawable g = (GifDrawable) _binding.gifView.getDrawable();
                g.start();
                _binding.scanLoading.setVisibility(View.VISIBLE);
                _binding.scanShow.setText("正在扫描:" + ScanManager.getLastName(lists.get(0).getName()));
            }
            // Sorting happens once, on completion, over the whole list, so stored rows and scanned
            // rows end up interleaved by the Tools.SortNameAndTime order.
            if (isCompleted) {
                Collections.sort(this.list, new Tools.SortNameAndTime());
                _binding.scanLoading.setVisibility(View.GONE);
            }
            this.refreshUI();
        }, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player so playback does not continue after this screen is gone.
        MediaPlayerManager.getInstance().release();
    }
}
