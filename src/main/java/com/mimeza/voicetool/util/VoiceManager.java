/*
 * Plays one voice file at a time through a single MediaPlayer held by a singleton that is created
 * on first use. playWxVoice converts the input to an MP3 in the app's data directory, then starts,
 * replaces or restarts the player on that file. Whether the path contains ".silk" picks one of two
 * converters, and each has its own success code. release frees the player so that the next play
 * builds a new one. Exceptions are swallowed, and a failed conversion leaves the current playback
 * untouched.
 */
package com.mimeza.voicetool.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.mimeza.voicetool.tabTool.childWxQq.VxVoice;
import com.mimeza.voicetool.tools.Tools;

import java.io.File;

public class VoiceManager {
    private static VoiceManager ourInstance;
    /**
     * Null until the first successful play and again after release. It persists between calls so
     * that a new play can stop the one still sounding.
     */
    private MediaPlayer mediaPlayer;

    public static VoiceManager getInstance() {
        // Created on the first call and shared by every later call.
        if(ourInstance == null) {
            ourInstance = new VoiceManager();
        }
        return ourInstance;
    }

    public void playWxVoice(String path, Context context) {
        try {
            File dataDir = context.getDataDir();
            // Every conversion writes to this same file, so each play overwrites the audio of the
            // previous one. fileTemp is passed only to VxVoice.convert.
            File fileOutConvert = new File(dataDir, "hello8850.mp3");
            File fileTemp = new File(dataDir, "hello.mp3");

            // Any path containing ".silk" anywhere, not only as its extension, goes to
            // Tools.ConverAudio, where 0 means success. All other paths go to VxVoice.convert,
            // where 1 means success. Any other return code plays nothing.
            if (path.contains(".silk")) {
                int convertRe = -1;
                convertRe = Tools.ConverAudio(path, fileOutConvert.getAbsolutePath());
                if (0 == convertRe) {
                    if (null == mediaPlayer) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(fileOutConvert.getPath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } else {
                        // A player that is still sounding is stopped at once, then reset and
                        // pointed at the new file 1000 ms later. new Handler() binds to the
                        // calling thread's Looper, so the call must come from a thread that has
                        // one.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mediaPlayer.reset();
                                        // The file is read when the delayed task runs, so whatever
                                        // conversion finishes within that second decides what is
                                        // played.
                                        mediaPlayer.setDataSource(fileOutConvert.getPath());
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }, 1000);
                        } else {
                            // An idle player, finished or never started, is released and replaced
                            // rather than reset.
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(fileOutConvert.getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    }
                }
            } else {
                int convertRe = -1;
                convertRe = VxVoice.convert(path, fileOutConvert.getAbsolutePath(), fileTemp.getAbsolutePath());
                if (1 == convertRe) {
                    if (null == mediaPlayer) {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(fileOutConvert.getPath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    } else {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(fileOutConvert.getPath());
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }, 1000);
                        } else {
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(fileOutConvert.getPath());
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            //not do
        }
    }

    public void release(){
        // Clearing the field makes the next playWxVoice build a fresh player instead of touching
        // the released one.
        if(null != mediaPlayer){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
