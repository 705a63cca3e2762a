package com.mimeza.voicetool.tools;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows once a second how long a file transcription still needs: about speed x length seconds
 * counted from the task's start.
 */
public class EndTimeShow {
    private final long startMillis;
    private final float speed;
    private final int totalSec;
    private Timer timer;

    public EndTimeShow(long startMillis, float speed, int totalSec) {
        this.startMillis = startMillis;
        this.speed = speed;
        this.totalSec = totalSec;
    }

    public synchronized void start(MircroVoiceFile.IOnGetMsgEx cb) {
        stop();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long left = (long) Math.ceil(totalSec * speed - (System.currentTimeMillis() - startMillis) / 1000.0);
                cb.onStateMsg(left > 0 ? "正在转写，预计还需" + left + "秒" : "正在转写，即将完成");
            }
        }, 0, 1000);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
