/*
 * An adapter over the list rows, plus three tab labels that pick which out-voice tag is shown.
 * selectTab loads that tag's stored rows from DbHelper at once, then asks for storage permission
 * and starts a scan. Each scan batch is appended to the shared list, and the final batch sorts it.
 * Choosing a row opens the language sheet, and the chosen language leads to importFile. importFile
 * copies the file on a worker thread and then starts MainActivity and closes this screen. curTab
 * is read by every async callback, so results for a tab the user has left are ignored.
 */
package com.mimeza.voicetool.homePage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.antpower.fast.FastActivity;
import com.antpower.fast.Tool;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.ExternalAudioActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabFile.RowPlayer;
import com.mimeza.voicetool.tabTool.DealWithAudioAdapter;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.util.ScanManager;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Imports audio from other apps' folders: tab1 WeChat downloads, tab2 QQ received files, tab3 the
 * system recorder (out-voice tags 2, 4 and 5). Each tab shows the stored rows, then scans for files
 * newer than its last scan. A picked file is copied into the library and handed to the file tab.
 */
public class ExternalAudioActivity extends FastActivity {
    /**
     * Indexed by tab position: tab 0 uses tag 2, tab 1 uses tag 4, tab 2 uses tag 5.
     */
    private static final int[] TYPES = {2, 4, 5};

    protected ExternalAudioActivityBinding _binding;
    private DealWithAudioAdapter adapter;
    private PromptDialog promptDialog;
    /**
     * Holds the current tab's rows; selectTab replaces it and scan callbacks append to it.
     */
    private List<FileLibraryBean> list = new ArrayList<>();
    private TextView[] tabs;
    /**
     * Starts at -1 so the first selectTab(0) is not skipped as a repeat.
     */
    private int curTab = -1;
    private RowPlayer player;
    String[] permissions = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(this, R.layout.external_audio_activity);
        promptDialog = new PromptDialog(this);
        // Reuses the shared audio row layout but labels each row's action button for importing.
        adapter = new DealWithAudioAdapter(R.layout.item_deal_audio_item, null, 0) {
            @Override
            protected void convert(BaseViewHolder helper, FileLibraryBean item) {
                super.convert(helper, item);
                helper.setText(R.id.btnDo, "导入");
            }
        };
        _binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _binding.recyclerView.setAdapter(adapter);
        // Row playback is tied to this adapter; stopPlay releases it before the rows change.
        player = new RowPlayer(adapter);
        tabs = new TextView[]{_binding.tab1, _binding.tab2, _binding.tab3};
    }

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(v -> finish());
        for (int i = 0; i < tabs.length; i++) {
            final int tab = i;
            tabs[i].setOnClickListener(v -> selectTab(tab));
        }
        // Both the row and its action button start an import; the play icon only plays that row.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            switch (view.getId()) {
                case R.id.openMusic:
                    player.play(position);
                    break;
                case R.id.item:
                case R.id.btnDo:
                    // The row's name holds the file path that is later copied.
                    String path = adapter.getData().get(position).getName();
                    // Type 2 shows the sheet's import-audio labels, and the callback receives the
                    // plain language name.
                    DataManager.showLanguageBottomSheet(this, language -> importFile(path, language), 2);
                    break;
                default:
                    break;
            }
        });
        selectTab(0);
    }

    private void selectTab(int tab) {
        if (tab == curTab) {
            return;
        }
        curTab = tab;
        stopPlay();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.baseColor : R.color.black));
        }
        // Stored rows are shown before permission is asked, so earlier results appear even if the
        // scan never runs.
        list = new DbHelper(this).outVoiceGetList(TYPES[tab]);
        refreshUI();
        // The scan starts only after the permission grant and is limited to files newer than the
        // tab's last scan time.
        Tool.getPermission(this, 3, () -> scan(tab), permissions);
    }

    /** The newest stored scan time of the tab's tag, 0 when never scanned. */
    private long lastTime(int type) {
        long time = 0;
        // If several rows share the tag, the last one listed wins. A row without a type entry
        // makes parseInt throw.
        for (HashMap<String, String> hash : new DbHelper(this).outVoiceScanGetLastTime()) {
            if (Integer.parseInt(hash.get("type")) == type) {
                time = Long.parseLong(hash.get("time"));
            }
        }
        return time;
    }

    /** Batches of a tab that is no longer shown are dropped; the scan still stores them. */
    private void scan(int tab) {
        ScanManager.CallBack callBack = (files, isOver) -> {
            // tab is captured when the scan starts, so a batch that comes back after the user
            // switches tabs is dropped here.
            if (tab != curTab) {
                return;
            }
            // Partial batches are appended unsorted; order is fixed only once isOver arrives.
            list.addAll(files);
            if (isOver) {
                // Sorting moves rows, so a playing row is stopped first.
                stopPlay();
                for (FileLibraryBean b : list) {
                    b.setPlaying(false);
                }
                Collections.sort(list, new Tools.SortNameAndTime());
            }
            refreshUI();
        };
        // For example, a tab never scanned gets 0 here, so the scan considers every file it finds.
        long time = lastTime(TYPES[tab]);
        if (tab == 0) {
            ScanManager.getInstance().GetFileWx2(time, this, callBack);
        } else if (tab == 1) {
            // GetFileQq2 and GetSystemRecord take the callback before the context, while
            // GetFileWx2 takes it after.
            ScanManager.getInstance().GetFileQq2(time, callBack, this);
        } else {
            ScanManager.getInstance().GetSystemRecord(time, callBack, this);
        }
    }

    private void refreshUI() {
        // The adapter's rows are rebuilt from list on every call, so list is the single source for
        // what is shown.
        adapter.getData().clear();
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    private void stopPlay() {
        player.release();
    }

    /** Copies the file into the library (the source stays) and opens the file tab with it. */
    private void importFile(String src, String language) {
        stopPlay();
        promptDialog.showLoading("正在导入", false);
        // The copy runs off the UI thread; the dialog and navigation go back to it through
        // runOnUiThread.
        new Thread(() -> {
            // GetSolePath picks the target path in the library for this source file.
            String dst = Tools.GetSolePath(this, src, null);
            boolean ok = Tools.copyFile(src, dst);
            runOnUiThread(() -> {
                promptDialog.dismiss();
                if (!ok) {
                    Tool.Tip("导入文件库失败，源文件不存在", this);
                    return;
                }
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("path", dst);
                intent.putExtra("tab", 1);
                // String concatenation turns a null language into the text "null" rather than a
                // null extra.
                intent.putExtra("language", "" + language);
                intent.putExtra("TXT", "");
                startActivity(intent);
                // This screen closes after handing over, so the import result is shown by
                // MainActivity on tab 1.
                finish();
                Tool.Tip("成功", this);
            });
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared player singleton as well, since rows may have played through it.
        MediaPlayerManager.getInstance().release();
    }
}
