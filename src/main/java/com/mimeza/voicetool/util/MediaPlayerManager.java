/*
 * Plays one audio file at a time through a single shared MediaPlayer held by a lazily created
 * singleton. A play request stops and frees any current player, builds a new one from a file path
 * (or from a file first converted by VxVoice), prepares it asynchronously, sets the requested
 * speed and starts it once ready. Results come back through CallBack.mediaBack: true when playback
 * reaches its end, false when setup throws. pause, stop, reset, setSeekVoice and release act on
 * whatever player is current and do nothing when there is none.
 */
package com.mimeza.voicetool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.Visualizer;
import android.os.Build;
import android.util.Log;

import com.baidu.speech.audio.MicrophoneServer;
import com.mimeza.voicetool.tabTool.childWxQq.VxVoice;
import com.piterwilson.audio.MP3RadioStreamPlayer;

import java.io.File;

public class MediaPlayerManager {
    public static Object CallBack;

    private static MediaPlayerManager ourInstance;

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
// 可视化的类，注意这就是android.media.audiofx包下的
    private Visualizer mVisualizer;
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    private MediaPlayer mediaPlayer;
    private MP3RadioStreamPlayer player;

    /**
     * Created on first call and then reused, so every caller shares the one player slot.
     */
    public static MediaPlayerManager getInstance() {
        if (ourInstance == null)
            ourInstance = new MediaPlayerManager();
        return ourInstance;
    }

    /**
     * Plays from the start at normal speed: zoom 1f, and position 0 skips the seek.
     */
    public void setMediaPlayer(String path, CallBack callBack) {
        setMediaPlayer(path, callBack, 1f,0);
    }

    // 控制移动端播放状态
    public void setMediaPlayer(final String path, CallBack callBack, float zoom, int position) {
        try {
            // The previous player is stopped and released first, so this class holds at most one
            // MediaPlayer at a time. stop() ignores a player that is still preparing or was reset.
            if (mediaPlayer != null) {
                stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
             // 播放语速功能
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PlaybackParams mPlaybackParams = mediaPlayer.getPlaybackParams();
                mPlaybackParams.setSpeed(zoom);
                mediaPlayer.setPlaybackParams(mPlaybackParams);
            }
            // prepareAsync returns at once, so start, the seek and the completion listener all
            // wait here until the file is ready; completion is therefore reported only for a
            // player that actually started.
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                if (position>0) {
                    mediaPlayer.seekTo(position);
                }

                mediaPlayer.setOnCompletionListener(mp12 -> {

                    if (callBack!=null)
                        callBack.mediaBack(true);
                });
            });

        } catch (Exception e) {
            // A path that cannot be played frees the player and reports false (not played to the end).
            release();
            if (callBack != null)
                callBack.mediaBack(false);
        }
    }

    public void setSeekVoice(int value) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(value);
        }
    }
    // 微信 给的圈圈文件播播放语音小程序
    public void playWxVoice(String path, Context context, CallBack callBack, float zoom) {
        try {
            File cacheDir = context.getCacheDir();
            File outFile = new File(cacheDir, "hello8850.mp3");
            File tempFile = new File(cacheDir, "hello.mp3");
            int intCode = VxVoice.convert(path, outFile.getAbsolutePath(), tempFile.getAbsolutePath());
            if (1 == intCode) {
                if (mediaPlayer != null) {
                    stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = new MediaPlayer();
                // The converted output outFile is what gets played. The second file tempFile is passed
                // to the converter only.
                mediaPlayer.setDataSource(outFile.getPath());
                mediaPlayer.prepareAsync();
                // 播放语速功能
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PlaybackParams mPlaybackParams = mediaPlayer.getPlaybackParams();
                    mPlaybackParams.setSpeed(zoom);
                    mediaPlayer.setPlaybackParams(mPlaybackParams);
                }
                mediaPlayer.setOnPreparedListener(mp -> {
                    mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(mp1 -> {

                        if (callBack != null)
                            callBack.mediaBack(true);
                    });
                });

            }

        } catch (Exception e) {
            release();
            if (callBack != null)
                callBack.mediaBack(false);
        }
    }

    public void playMp3WithWave(String path, Context context, CallBack callBack, float zoom) {}

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Returns the player to its idle state but keeps the instance, so the next play request still
     * stops and releases it.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    /**
     * Returns true only when the speed was applied. Below API 23 it returns false at once; with no
     * current player the null access lands in the catch, is logged and also yields false.
     */
    private boolean setPlaySpeed(float speed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams param = mediaPlayer.getPlaybackParams();
                param.setSpeed(speed);
                mediaPlayer.setPlaybackParams(param);
                return true;
            } catch (Exception e) {
                Log.e(MicrophoneServer.TAG, "setPlaySpeed: ", e);
            }
        }
        return false;
    }

    /**
     * Clears both fields after freeing them, so getMediaPlayer then returns null and the next play
     * request builds a fresh MediaPlayer.
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface CallBack {
        void mediaBack(boolean b);
    }

    /**
     * Lets a caller write only playCallBack: the default mediaBack forwards its flag, so isEnd is
     * true after completion and false after a setup failure.
     */
    public interface onPlayCallBack extends CallBack {
        void playCallBack(boolean isEnd);
        default void mediaBack(boolean b) { playCallBack(b); }
    }

    public interface CallBackWave {
        void onSendData(short[] data, int length);
    }

}
