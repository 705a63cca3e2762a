/*
 * Plays one voice file at a time through a single shared MediaPlayer, after converting it into a
 * fixed mp3 in the app's data directory. playWxVoice picks a converter by path, then handles three
 * player states. With no player, it makes one. A playing player is stopped and restarted on the
 * new file after a delay. An idle player is released and replaced. release drops the player so
 * that the next call builds a fresh one.
 */
package com.mimeza.voicetool.tabTool;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.mimeza.voicetool.tabTool.childWxQq.VxVoice;
import com.mimeza.voicetool.tools.Tools;

import java.io.File;

public class VoiceManager {

    /**
     * Built lazily on the first getInstance call and then reused by every caller.
     */
    private static VoiceManager ourInstance =null;

    public static VoiceManager getInstance() {
        if(ourInstance==null){
            ourInstance=new VoiceManager();
        }
        return ourInstance;
    }

    /**
     * Null before the first successful play and after release.
     */
    private MediaPlayer  mediaPlayer;

    public void playWxVoice(String path, Context context){
        try {
            // getDataDir needs API 24 or later. Each call reuses the same two file names there, so
            // every conversion overwrites the previous output.
            File dataDir=context.getDataDir();
            File outputFile = new File(dataDir,"hello8850.mp3");
            File tempFile = new File(dataDir,"hello.mp3");
            // Paths containing ".silk" go through Tools.ConverAudio, where 0 means success. Other
            // paths go through VxVoice.convert with tempFile as an extra file, where 1 means
            // success. Any other result plays nothing.
            if(path.contains(".silk")){
                int result = Tools.ConverAudio(path, outputFile.getAbsolutePath());
                if (result==0) {
                    if (mediaPlayer==null){
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }else{
                        // A playing player is stopped now and refilled 1000 ms later. The Handler
                        // uses the calling thread's Looper, so that thread must have one. Errors
                        // in the delayed part are only printed.
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                        try {
                                            mediaPlayer.reset();
                                            mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                                            mediaPlayer.prepare();
                                            mediaPlayer.start();
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                }
                            },1000);
                        }else{
                            // The finished player is released and a new one replaces it.
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    }
                }
            }else{
                // Same three player cases as the .silk branch, but gated on VxVoice.convert
                // returning 1.
                int result = VxVoice.convert(path,outputFile.getAbsolutePath(),tempFile.getAbsolutePath());
                if (result==1) {
                    if (mediaPlayer==null){
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                    }else{
                        if(mediaPlayer.isPlaying()){
                            mediaPlayer.stop();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        mediaPlayer.reset();
                                        mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                                        mediaPlayer.prepare();
                                        mediaPlayer.start();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            },1000);
                        }else{
                            mediaPlayer.release();
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setDataSource(outputFile.getPath());//播放地址
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        }
                    }
                }
            }

        }catch (Exception e){

        }
    }


    /**
     * Releases the current player if one exists; the next play makes a new one.
     */
    public void release() {
        if(mediaPlayer!=null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
