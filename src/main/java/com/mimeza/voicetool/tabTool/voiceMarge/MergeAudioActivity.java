/*
 * Lets the user pick stored audio files in a chosen order, play one as a preview and merge the
 * picks into a single mp3. initView binds the layout, attaches MergeAudioAdapter, loads the files
 * from DbHelper and wires the clicks, while refresh wires the back button. The selection lives in
 * the parallel lists listPosition and listIndex, which are copied into each row's position field
 * for display. The confirm button converts and concatenates the files on a new thread, which
 * reports back through a Handler that shows the result and, on success, opens MainActivity with
 * the new file's path.
 */
package com.mimeza.voicetool.tabTool.voiceMarge;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.antpower.fast.FastActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.MainActivity;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.MergeAudioActivityBinding;
import com.mimeza.voicetool.manager.DataManager;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.manager.GlobalConst;
import com.mimeza.voicetool.manager.UserManager;
import com.mimeza.voicetool.tabMy.BuyVipActivity;
import com.mimeza.voicetool.tools.Tools;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.mimeza.voicetool.weight.prompt.PromptDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MergeAudioActivity extends FastActivity {
    protected MergeAudioActivityBinding _binding;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(MergeAudioActivity.this, R.layout.merge_audio_activity);//绑定布局

        // The adapter is created before loadFileList and initClick because both of them use it.
        mergeAudioAdapter = new MergeAudioAdapter(R.layout.item_merge_audio, null);
        initRecyclerView(_binding.rvAudio, mergeAudioAdapter, LinearLayoutManager.VERTICAL);
        loadFileList();
        initClick();
    }

    MergeAudioAdapter mergeAudioAdapter;
    PromptDialog promptDialog;
    /**
     * listPosition holds the picked adapter rows in the order they were picked. listIndex holds,
     * at the same indexes, the number shown on each row, and it is kept as 1..n.
     */
    List<Integer> listPosition = new ArrayList<>();
    private List<Integer> listIndex = new ArrayList<>();

    private void loadFileList() {
        DbHelper dbHelper = new DbHelper(this);
        list = dbHelper.fileDepotGetList(0);

        promptDialog = new PromptDialog(MergeAudioActivity.this);
        getWindow().setType(WindowManager.LayoutParams.TYPE_TOAST);
        // The adapter's data is cleared before the list from the database is added, so loading
        // again does not duplicate rows.
        mergeAudioAdapter.getData().clear();
        if (list.size() > 0) {
            mergeAudioAdapter.addData(list);
        } else {
            // With no stored files, the empty_view layout is shown in place of the rows.
            View view = getLayoutInflater().inflate(R.layout.empty_view, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView add1 = view.findViewById(R.id.add1);
            add1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mergeAudioAdapter.setEmptyView(view);
        }
        mergeAudioAdapter.notifyDataSetChanged();
    }

    private int curPosition = 0;

    private void initClick() {
        mergeAudioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.checkClick:
                        // Tapping a row that is already picked unpicks it; otherwise the row is
                        // added, subject to the limits below.
                        boolean isNeedRemove = false;
                        for (int picked : listPosition) {
                            if (picked == position) {
                                isNeedRemove = true;
                                break;
                            }
                        }
                        if (isNeedRemove) {
                            // Removing an entry renumbers the later picks so the numbers stay
                            // contiguous. For example, if rows 4, 1 and 7 were picked as 1, 2 and
                            // 3, unpicking row 1 drops its number 2 and turns row 7's number 3
                            // into 2.
                            for (int i = 0; i < listPosition.size(); i++) {
                                if (listPosition.get(i) == position) {
                                    for (int j = 0; j < listIndex.size(); j++) {
                                        if (listIndex.get(j) > listIndex.get(i)) {
                                            listIndex.set(j, listIndex.get(j) - 1);
                                        }
                                    }
                                    listIndex.remove(i);
                                    listPosition.remove(i);
                                }
                            }
                        } else {
                            // 判断vip
                            if (UserManager.getInstance().isVip()) {
                                // VIP users can go on picking past 10 files. From the eleventh
                                // pick on, each addition also shows a warning that the operation
                                // takes a long time.
                                if (10 > listPosition.size()) {
                                    listPosition.add(position);
                                    listIndex.add(listIndex.size() + 1);
                                } else {
                                    listPosition.add(position);
                                    listIndex.add(listIndex.size() + 1);
                                    promptDialog.showWarn("此操作为耗时操作，请谨慎使用");
                                }
                            } else {
                                // Non-VIP users get at most 3 picks. A fourth tap adds nothing and
                                // shows a dialog that opens BuyVipActivity if it is confirmed.
                                if (3 > listPosition.size()) {
                                    listPosition.add(position);
                                    listIndex.add(listIndex.size() + 1);
                                } else {

                                    DataManager.ShowNormalDialog(MergeAudioActivity.this, "非会员最多只能合并3条音频,是否成为VIP？", "取消", "开通VIP", aBoolean -> {
                                        if (aBoolean) {
                                            startActivity(new Intent(MergeAudioActivity.this, BuyVipActivity.class));
                                        }
                                    });
                                }
                            }
                        }

                        // Every row is reset to 0, meaning not picked, before the picked rows get
                        // their numbers, so an unpicked row loses its old number.
                        for (FileLibraryBean bean : mergeAudioAdapter.getData()) {
                            bean.setPosition(0);
                        }
                        for (int i = 0; i < listPosition.size(); i++) {
                            mergeAudioAdapter.getData().get(listPosition.get(i)).setPosition(listIndex.get(i));
                        }
                        mergeAudioAdapter.notifyDataSetChanged();
                        break;
                    case R.id.openMusic:
                        // Only the tapped row is marked as playing. The callback clears every
                        // playing flag again, so the icon resets when MediaPlayerManager reports
                        // back.
                        curPosition = position;
                        for (FileLibraryBean bean : mergeAudioAdapter.getData()) {
                            bean.setPlaying(false);
                        }
                        mergeAudioAdapter.getData().get(curPosition).setPlaying(true);
                        mergeAudioAdapter.notifyDataSetChanged();
                        // The row's name is passed as the file to play.
                        MediaPlayerManager.getInstance().setMediaPlayer(mergeAudioAdapter.getData().get(position).getName(), new MediaPlayerManager.CallBack() {
                            @Override
                            public void mediaBack(boolean isEnd) {
                                for (FileLibraryBean bean : mergeAudioAdapter.getData()) {
                                    bean.setPlaying(false);
                                }
                                mergeAudioAdapter.notifyDataSetChanged();
                            }
                        }, 1.0f, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        _binding.btSure.setOnClickListener(view -> {
            margeList.clear();
            // The output name includes the current time in milliseconds, so each merge writes a
            // new file in the directory given by Tools.GetFileDir.
            String path = Tools.GetFileDir(this) + "合并文件" + new Date().getTime() + ".mp3";
            if (promptDialog != null) {
                promptDialog.showLoading("音频合并中", false);
            }
            // The no-argument Handler binds to the looper of the click thread. That means
            // handleMessage runs on the UI thread, even though the worker thread below posts to
            // it. Message 1 means fewer than two files were picked; message 2 means the merge
            // succeeded, and message 3 that it failed.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        case 1:
                            if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showInfoDelay("选中文件数需大于等于2", 2000L);
                            }
                            break;
                        case 2:
                            if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showSuccess("合并成功");
                            }
                            // On success, MainActivity is opened with the output path, tab 1, the
                            // current language and an empty TXT extra, and this screen finishes.
                            Intent intent = new Intent(MergeAudioActivity.this, MainActivity.class);
                            intent.putExtra("path", path);
                            intent.putExtra("tab", 1);
                            intent.putExtra("language", GlobalConst.language);
                            intent.putExtra("TXT", "");
                            startActivity(intent);
                            finish();
                            break;
                        case 3:
                            if (promptDialog != null) {
                                promptDialog.dismiss();
                                promptDialog.showInfoDelay("合并失败", 2000L);
                            }
                            break;
                    }
                }
            };
            Runnable mRunnable = new Runnable() {
                @Override
                public void run() {
                    // Paths are collected in pick order, because listPosition keeps that order,
                    // and this becomes the order in which the files are concatenated.
                    ArrayList<String> list = new ArrayList<>();
                    list.clear();
                    for (int i = 0; i < listPosition.size(); i++) {
                        list.add(mergeAudioAdapter.getData().get(listPosition.get(i)).getName());
                    }
                    // At least two picks are required; with fewer, message 1 reports it.
                    if (list.size() > 1) {
                        margeList.addAll(list);
                        // 非 mp3 文件先转换，转换失败的从列表中移除
                        for (int i = 0; i < margeList.size(); i++) {
                            // The extension check ignores case, so files ending in MP3 are used as
                            // they are.
                            if (!Tools.GetFileEx(margeList.get(i)).toLowerCase().equals("mp3")) {
                                // The converted copy goes to the cache directory, named from
                                // Tools.getLastName of the source with .mp3 appended.
                                String convertedPath = Tools.GetCacheDir(MergeAudioActivity.this) + Tools.getLastName(margeList.get(i)) + ".mp3";
                                int ret = Tools.ConverAudio(margeList.get(i), convertedPath);
                                if (ret == 0) {
                                    margeList.set(i, convertedPath);
                                } else {
                                    margeList.remove(i);
                                    // i is stepped back so that the element which slid into slot i
                                    // after the removal still gets checked.
                                    i--;
                                }
                            }
                        }
                        // Tools.ConcatAudio returns 0 on success, which sends message 2; any other
                        // value sends message 3.
                        int ret = Tools.ConcatAudio(margeList.toArray(new String[margeList.size()]), path);

                        if (ret == 0) {
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mHandler.sendEmptyMessage(3);
                        }
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                }
            };
            new Thread(mRunnable).start();

        });
    }

    /**
     * Holds the paths that are actually concatenated; it is cleared on each confirm tap before the
     * worker fills it.
     */
    List<String> margeList = new ArrayList<>();

    @Override
    protected void refresh() {
        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private List<FileLibraryBean> list = new ArrayList<>();

    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(type);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls release on the shared MediaPlayerManager that plays the row previews.
        MediaPlayerManager.getInstance().release();
    }
}
