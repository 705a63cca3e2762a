/*
 * Shows a vertical list of audio files for format conversion and builds its screen with data
 * binding. initView inflates the layout into _binding. refresh then creates a FileAdapter with no
 * starting data, attaches it to the list, registers its child-click listener and makes the back
 * button close the screen. refresh reads _binding, so it depends on initView having run first. A
 * MediaPlayer is created along with the activity and released in onDestroy.
 */
package com.mimeza.voicetool.tabTool.voiceFormat;

import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.antpower.fast.FastActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.R;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.databinding.AudioFormatConversionActivityBinding;
import com.mimeza.voicetool.tabFile.FileAdapter;

import java.util.ArrayList;
import java.util.List;

public class AudioFormatConversionActivity extends FastActivity {
    protected AudioFormatConversionActivityBinding _binding;
    private FileAdapter fileAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        _binding = DataBindingUtil.setContentView(AudioFormatConversionActivity.this, R.layout.audio_format_conversion_activity);
    }

    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected void refresh() {
        // BaseQuickAdapter treats null data as an empty list, so no rows show until data is added;
        // the false flag is passed to FileAdapter unchanged.
        fileAdapter=  new FileAdapter(R.layout.item_format_conversion,null, false);
        initRecyclerView(_binding.rvAudio, fileAdapter, LinearLayoutManager.VERTICAL);


        openMusic();


        _binding.btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    private int curPosition = 0;



    private void openMusic() {
        // Taps on child views of a row arrive here together with the row position and are
        // dispatched by view id.
        fileAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.openMusic:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private List<FileLibraryBean> list = new ArrayList<>();
    /**
     * setHasFixedSize(false) lets the list resize as rows change, and the orientation comes from
     * type, which refresh passes as VERTICAL.
     */
    private void initRecyclerView(RecyclerView recyclerView, BaseQuickAdapter adapter, int type) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(type);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private List<FileLibraryBean> tab1List = new ArrayList<>();
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is created when the activity is, and releasing it here frees the media
        // resources it holds.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

}
