/*
 * Shows the stored and newly scanned Wx voice files of type 1 in a list where each row can be
 * played, renamed or sent on for import. Stored rows load first, then a permission-gated scan
 * appends files newer than the last recorded scan time. The shared list and the adapter's data are
 * redrawn together by refreshUI. Playback state is kept in curPosition. Renames are written to the
 * database on a worker thread, and the result is posted back through a Handler. Imports by non-VIP
 * users are limited by a saved counter.
 */
package com.mimeza.voicetool.tabTool.childWxQq;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.WxOutFileActivityBinding;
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

public class WxOutfileActivity extends FastActivity {
    protected WxOutFileActivityBinding _binding;
    /**
     * Holds the database rows plus every scanned batch, so refreshUI can rebuild the adapter from
     * it at any time.
     */
    List<FileLibraryBean> list = new ArrayList<>();
    private TencentVoiceAdapter tencentVoiceAdapter;
    /**
     * Scan threshold passed to the scanner; it stays 0 when no type-1 scan time is stored, which
     * means a full scan.
     */
    long lastTime = 0;
    HashMap<String, String> row;
    PromptDialog promptDialog;
    private Handler handler;
    /**
     * Index of the row currently playing, or -1 when nothing plays.
     */
    private int curPosition = -1;
    String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.wx_out_file_activity);
        tencentVoiceAdapter = new TencentVoiceAdapter(R.layout.tencent_voice_item, null);
        initRecyclerView(_binding.rvOutFile, tencentVoiceAdapter, LinearLayoutManager.VERTICAL);
        promptDialog = new PromptDialog(this);
        // Must run before refreshData, because the scan reads lastTime; a parse failure leaves
        // whatever value was set before the bad row.
        try {
            GetLastTime();
        } catch (Exception ex) {
            // no usable last scan time: scan from the start
        }
        // Loading stored rows first means scanned batches are appended after them rather than
        // replacing them.
        GetDbData();

        Tool.getPermission(this, 3, () -> refreshData(), permissions);
    }

    final void GetDbData() {
        list = new DbHelper(this).outVoiceGetList(1);
        refreshUI();
    }

    private void refreshUI() {
        // On an empty list only the empty view is set, so the count label keeps its previous text.
        if (list.size() <= 0) {
            tencentVoiceAdapter.getData().clear();
            View view = getLayoutInflater().inflate(R.layout.empty_view, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            tencentVoiceAdapter.setEmptyView(view);
        } else {
            tencentVoiceAdapter.getData().clear();
            tencentVoiceAdapter.addData(list);
            _binding.number.setText(list.size() + "条");
        }
        tencentVoiceAdapter.notifyDataSetChanged();
    }

    private void GetLastTime() {
        ArrayList<HashMap<String, String>> rows = new DbHelper(this).outVoiceScanGetLastTime();

        // Every row is visited, so the last row of type 1 decides lastTime; rows of other types
        // are ignored.
        for (int i = 0; i < rows.size(); i++) {
            this.row = rows.get(i);
            if (Integer.parseInt(this.row.get("type")) == 1) {
                lastTime = Long.parseLong(this.row.get("time"));
            }
        }
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> {
            finish();
        });

        tencentVoiceAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            switch (view.getId()) {
                case R.id.openMusic:

                    // Clears every flag first so at most one row shows as playing.
                    for (FileLibraryBean data : tencentVoiceAdapter.getData()) {
                        data.setPlaying(false);
                    }
                    // A second tap on the playing row stops it; a tap on another row switches
                    // playback to that row.
                    if (curPosition == position) {
                        curPosition = -1;
                        MediaPlayerManager.getInstance().stop();
                        tencentVoiceAdapter.notifyItemChanged(position);
                    } else {
                        tencentVoiceAdapter.getData().get(position).setPlaying(true);
                        tencentVoiceAdapter.notifyDataSetChanged();
                        curPosition = position;
                        MediaPlayerManager.getInstance().playWxVoice(tencentVoiceAdapter.getData().get(position).getName(),
                                this,
                                finished -> {
                                    curPosition = -1;
                                    for (FileLibraryBean data : tencentVoiceAdapter.getData()) {
                                        data.setPlaying(false);
                                    }
                                    tencentVoiceAdapter.notifyItemChanged(position);
                                }, 1.0f);
                    }
                    break;
                case R.id.item:
                    if (UserManager.getInstance().isVip()) {
                        DataManager.showLanguageBottomSheet(this, language -> {
                            copyFileToCache(
                                    tencentVoiceAdapter.getData().get(position).getName(),
                                    language,
                                    tencentVoiceAdapter.getData().get(position).getNickName());


                        },2);
                    } else {

                        // The counter is raised and saved when the language sheet opens, not when
                        // a language is picked. With a counter of 10 the sheet still opens and 11
                        // is saved; the next tap shows the VIP prompt instead.
                        int wechatVoice = UserConfig.getInstance().getUserConfig().getWechatVoice();
                        if (wechatVoice <= 10) {
                            DataManager.showLanguageBottomSheet(this, language -> {
                                copyFileToCache(
                                        tencentVoiceAdapter.getData().get(position).getName(),
                                        language,
                                        tencentVoiceAdapter.getData().get(position).getNickName());


                            },2);
                            UserConfig.getInstance().getUserConfig().setWechatVoice(wechatVoice + 1);
                            UserConfig.getInstance().saveUserConfig(this);
                        } else {
                            DataManager.ShowNormalDialog(this, "普通用户最多只能导入10条微信语音,成为VIP将无限制，是否成为VIP？", "取消", "开通VIP", (sure) -> {
                                if (sure) {
                                    startActivity(new Intent(this,BuyVipActivity.class));
                                }
                            });
                        }
                    }
                    break;
                case R.id.edit:
                    Rename(position, tencentVoiceAdapter.getData().get(position).getNickName());
                    break;
            }

        });

    }

    private void copyFileToCache(String sourcePath, String language, String nickName) {
        // The output path comes from the source path and nickname, with all spaces removed before
        // conversion.
        String outputPath = Tools.GetSolePath(this, sourcePath, nickName).replaceAll(" ", "");
        File cacheDir = this.getExternalCacheDir();
        // The third argument is a scratch file in the external cache directory, and a return of 1
        // counts as success.
        int ret = VxVoice.convert(sourcePath, outputPath, new File(cacheDir, "hello.mp3").getAbsolutePath());

        if (ret == 1) {
            // On success the converted path, tab 1, the chosen language and an empty TXT extra go
            // to MainActivity, and this screen closes.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("path", outputPath);
            intent.putExtra("tab", 1);
            intent.putExtra("language", "" + language);
            intent.putExtra("TXT", "");
            startActivity(intent);
            finish();
            Tool.Tip("成功", this);
        } else {
            Tool.Tip("导入文件库失败，源文件不存在", this);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int orientation) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(orientation);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void refreshData() {

        // The callback can arrive several times with partial batches; isFinish marks the last one.
        ScanManager.getInstance().GetFileWx1(lastTime, this, (files, isFinish) -> {
            for (FileLibraryBean file : files) {
                // Scanned files are tagged type 1 to match the rows loaded from the database.
                file.setType(1);
            }
            list.addAll(files);
            if (files.size() > 0) {
                GifDrawable drawable = (GifDrawable) _binding.gifView.getDrawable();
                drawable.start();
                _binding.scanLoading.setVisibility(View.VISIBLE);
                // The label shows the last name segment of the list's first entry, not necessarily
                // the newest file.
                _binding.scanShow.setText("正在扫描:" + ScanManager.getLastName(list.get(0).getName()));
            }
            if (isFinish) {
                // Sorting waits until the final batch, so earlier batches appear in arrival order.
                Collections.sort(list, new Tools.SortNameAndTime());
                _binding.scanLoading.setVisibility(View.GONE);
            }
            refreshUI();
        });
    }

    private void Rename(int position, String name) {
        TencentRenameDialog renameDialog = new TencentRenameDialog(this);
        renameDialog.setTitle(name);
        renameDialog.setBtnSureClick((nicName, rename) -> {
            promptDialog.showLoading("", false);
            // A Handler built with no arguments binds to the current thread's looper, so it is
            // created here in the dialog callback, which lets handleMessage update views after the
            // worker thread reports.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            promptDialog.showSuccess("成功");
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
            List<FileLibraryBean> tempList = new ArrayList<>();
            // When rename is true, every row whose nickname equals the old name gets the new one;
            // otherwise only the tapped row changes. In both cases the beans are changed in place
            // before the database write.
            if (rename) {
                for (int i = 0; i < tencentVoiceAdapter.getData().size(); i++) {
                    if (tencentVoiceAdapter.getData().get(i).getNickName().equals(name)) {
                        FileLibraryBean fileLibraryBean = tencentVoiceAdapter.getData().get(i);
                        fileLibraryBean.setNickName(nicName);
                        tempList.add(fileLibraryBean);
                    }
                }
            } else {
                FileLibraryBean fileLibraryBean = tencentVoiceAdapter.getData().get(position);
                fileLibraryBean.setNickName(nicName);
                tempList.add(fileLibraryBean);
            }
            renameVoice(tempList);
        });

        renameDialog.show();
    }

    private void renameVoice(List<FileLibraryBean> tempList) {
        new Thread(() -> {
            // The database write runs off the main thread, and its boolean result maps to message
            // 1 for success or 2 for failure.
            boolean ok = new DbHelper(this).outVoiceModifyFile(tempList);
            if (ok) {
                handler.sendEmptyMessage(1);
            } else {
                handler.sendEmptyMessage(2);
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player so playback does not outlive this screen.
        MediaPlayerManager.getInstance().release();
    }
}
