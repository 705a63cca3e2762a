/*
 * Shows the home screen: four buttons that open recording and conversion screens, and a list of
 * recent files loaded from DbHelper, where each row can play its audio or open the file. One
 * MediaPlayerManager instance plays the audio, and curPosition records which row is playing. Every
 * path that leaves the list, hides the fragment or destroys it resets curPosition to -1 and
 * releases the player, so the row flags and the player stay in step. The list is reloaded with
 * refreshData whenever the fragment is resumed while visible or is shown again.
 */
package com.mimeza.voicetool.homePage;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.antpower.fast.FastFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.HomeFragmentBinding;
import com.mimeza.voicetool.manager.DbHelper;
import com.mimeza.voicetool.tabFile.FileAdapter;
import com.mimeza.voicetool.tabFile.ShowFileActivity;
import com.mimeza.voicetool.tabTool.childWxQq.WxOutfileActivity;
import com.mimeza.voicetool.tabTool.textToVoice.ActivityTextToRecord;
import com.mimeza.voicetool.util.MediaPlayerManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FastFragment {

    /**
     * Created in onCreateView; every other member reads views from it, so nothing here may run
     * before that.
     */
    protected HomeFragmentBinding _binding;

    private View view;
    /**
     * Replaced on each refresh by the query result and then handed to the adapter.
     */
    private List<FileLibraryBean> recentFiles = new ArrayList<>();

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    FileAdapter fileAdapter;
    /**
     * Index of the row whose audio is playing, or -1 for none. Example: tap row 2 and it becomes
     * 2; tap row 2 again and playback stops and it returns to -1, so the second tap stops rather
     * than restarts.
     */
    int curPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        view = _binding.getRoot();
        fileAdapter = new FileAdapter(R.layout.item_file, null, true);
        // Must come before initView, because initClick attaches its listener to fileAdapter and
        // refreshData fills it.
        initRecyclerView(_binding.recyclerView, fileAdapter, LinearLayoutManager.VERTICAL);
        initView();
        return view;
    }

    private void initView() {
        initClick();
        refreshData();
    }

    private void initClick() {
        // Each button clears the playing index and releases the player first, so the audio does
        // not keep running behind the next screen.
        _binding.btn1.setOnClickListener(view -> {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
            startActivity(new Intent(getMyActivity(), RealtimeRecordActivity.class));
        });
        _binding.btn2.setOnClickListener(view -> {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
            startActivity(new Intent(getMyActivity(), ExternalAudioActivity.class));
        });
        _binding.btn3.setOnClickListener(view -> {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
            startActivity(new Intent(getMyActivity(), WxOutfileActivity.class));
        });
        _binding.btn4.setOnClickListener(view -> {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
            startActivity(new Intent(getMyActivity(), ActivityTextToRecord.class));
        });
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.openMusic:
                    // 选中前先暂停（全部）
                    for (FileLibraryBean b : fileAdapter.getData()) {
                        b.setPlaying(false);
                    }

                    if (curPosition == position) {//点击的播放中音乐而已
                        curPosition = -1;
                        MediaPlayerManager.getInstance().stop();

                        // notifyItemChanged 避免刷新页面
                        fileAdapter.notifyItemChanged(position);
                    } else { // 点击不等于播放的
                        // A full refresh is needed here, because the row that was playing before
                        // may be anywhere in the list and its flag was just cleared.
                        fileAdapter.getData().get(position).setPlaying(true);
                        fileAdapter.notifyDataSetChanged();

                        curPosition = position;
                        // The row's name is passed to the player. The completion callback keeps
                        // the position captured at start, clears every flag and redraws only that
                        // row.
                        MediaPlayerManager.getInstance().setMediaPlayer(fileAdapter.getData().get(position).getName(),
                                end -> {
                                    curPosition = -1;
                                    // 播放完，暂停（全部）
                                    for (FileLibraryBean b : fileAdapter.getData()) {
                                        b.setPlaying(false);
                                    }
                                    // notifyItemChanged 避免刷新页面
                                    fileAdapter.notifyItemChanged(position);
                                }, 1, 0);
                    }
                    break;

                case R.id.item:
                    // 停止播放音乐
                    curPosition = -1;
                    MediaPlayerManager.getInstance().release();

                    // The bean is passed as a JSON string under the key "data", since the Intent
                    // carries it as text.
                    Intent intent = new Intent(getMyActivity(), ShowFileActivity.class);
                    intent.putExtra("data", new Gson().toJson(fileAdapter.getData().get(position)));// 文件库 - 数据
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        });
    }

    private void initRecyclerView(RecyclerView rv, BaseQuickAdapter adapter, int orientation) {
        rv.setHasFixedSize(false);
        LinearLayoutManager manager = new LinearLayoutManager(getMyActivity());
        manager.setOrientation(orientation);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
    }

    private void refreshData() {
        DbHelper helper = new DbHelper(getMyActivity());
        recentFiles = helper.fileDepotRecentList();
        // Cleared before adding, so the reload on every resume does not duplicate rows.
        fileAdapter.getData().clear();
        if (recentFiles.size() > 0) {
            // The row still playing keeps its flag, since its audio goes on.
            if (curPosition >= 0 && curPosition < recentFiles.size()) {
                recentFiles.get(curPosition).setPlaying(true);
            }
            fileAdapter.addData(recentFiles);
        } else {
            // With no rows, an empty view whose add button opens the external-audio screen takes
            // the list's place.
            View emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            );
            ImageView add = emptyView.findViewById(R.id.add1);
            add.setOnClickListener(view1 -> {
                startActivity(new Intent(getMyActivity(), ExternalAudioActivity.class));
            });
            fileAdapter.setEmptyView(emptyView);
        }
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        curPosition = -1;
        MediaPlayerManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden by show/hide. The visibility check
        // reloads only a shown fragment and stops audio for a hidden one.
        if (isVisible()) {
            onResumeCommon();
        } else {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Called when the fragment is switched by show/hide; shown reloads the list, hidden stops
        // playback.
        if (!hidden) {
            onResumeCommon();
        } else {
            curPosition = -1;
            MediaPlayerManager.getInstance().release();
        }
    }

    // 共同处理
    private void onResumeCommon() {
        refreshData();
    }
}
