// Stand-in for the RecordWave library's com.piterwilson.audio.MP3RadioStreamPlayer, written for this project.
package com.piterwilson.audio;

import android.media.MediaPlayer;

/** Plays a URL or file path with MediaPlayer and reports to its delegate. */
public class MP3RadioStreamPlayer {

    private MediaPlayer mediaPlayer;
    private String url;
    private MP3RadioStreamDelegate delegate;

    public void setUrlString(String url) {
        this.url = url;
    }

    public void setDelegate(MP3RadioStreamDelegate delegate) {
        this.delegate = delegate;
    }

    public void play() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            if (delegate != null) {
                delegate.onRadioPlayerPlaybackStarted(this);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (delegate != null) {
                delegate.onRadioPlayerStopped(this);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (delegate != null) {
                delegate.onRadioPlayerError(this);
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            if (delegate != null) {
                delegate.onRadioPlayerError(this);
            }
        }
    }

    /** Stops playback and frees the player. */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
