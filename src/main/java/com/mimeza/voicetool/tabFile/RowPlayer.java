/*
 * Keeps one row playing at a time by combining curPosition with the beans' playing flags, and
 * drives the shared MediaPlayerManager. Positions are adapter indices, which is why LibraryFiles
 * releases it before reloading.
 */
package com.mimeza.voicetool.tabFile;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mimeza.voicetool.bean.FileLibraryBean;
import com.mimeza.voicetool.util.MediaPlayerManager;

/** Inline play of a list's files: the same row again stops it; another row starts instead. */
public class RowPlayer {
    private final BaseQuickAdapter<FileLibraryBean, ?> adapter;
    /** Adapter index of the row now playing, or -1. */
    private int curPosition = -1;

    public RowPlayer(BaseQuickAdapter<FileLibraryBean, ?> adapter) {
        this.adapter = adapter;
    }

    public void play(int position) {
        // Every flag is cleared first, so at most one row shows as playing.
        for (FileLibraryBean b : adapter.getData()) {
            b.setPlaying(false);
        }
        // Tapping row 2 twice: the first call plays it and sets curPosition to 2, the second stops
        // it and resets curPosition to -1.
        if (curPosition == position) {
            curPosition = -1;
            MediaPlayerManager.getInstance().stop();
            adapter.notifyItemChanged(position);
            return;
        }
        adapter.getData().get(position).setPlaying(true);
        // A full redraw, because the row that was playing before is not remembered separately.
        adapter.notifyDataSetChanged();
        curPosition = position;
        MediaPlayerManager.getInstance().setMediaPlayer(adapter.getData().get(position).getName(), end -> {
            // When playback ends, the state resets just as it does after a stop.
            curPosition = -1;
            for (FileLibraryBean b : adapter.getData()) {
                b.setPlaying(false);
            }
            adapter.notifyItemChanged(position);
        }, 1, 0);
    }

    public void release() {
        curPosition = -1;
        MediaPlayerManager.getInstance().release();
    }
}
