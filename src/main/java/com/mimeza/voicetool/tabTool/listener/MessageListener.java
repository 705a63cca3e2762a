/*
 * Receives speech-synthesis and playback callbacks from the Baidu TTS client and turns most of
 * them into log lines under the tag "MessageListener". Start and finish events for synthesis and
 * playback go through sendMessage at info level. onError goes to error level with the error
 * description, code and utterance id. Synthesis data only logs its progress, and playback progress
 * is ignored. Because the two-argument sendMessage is protected, a subclass can override it to
 * send the same messages somewhere other than the log.
 */
package com.mimeza.voicetool.tabTool.listener;

import android.util.Log;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.mimeza.voicetool.tools.MainHandlerConstant;

public class MessageListener implements SpeechSynthesizerListener, MainHandlerConstant {

    private static final String TAG = "MessageListener";

    /**
     * 合成开始回调
     */
    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    /**
     * 记录合成进度
     *
     * @param data     合成的音频数据
     * @param progress 合成进度
     */
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress) {
        // The audio bytes are not kept or forwarded; only the progress value and the utterance id
        // are logged.
        Log.i(TAG, "合成进度回调, progress：" + progress + ";序列号:" + utteranceId);
    }

    /**
     * 合成数据和进度的回调，转交给不带音频时长的重载处理
     *
     * @param data     合成的音频数据
     * @param progress 合成进度
     * @param audioMs  音频时长
     */
    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int audioMs) {
        onSynthesizeDataArrived(utteranceId, data, progress);
    }

    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }


    /**
     * 播放开始回调
     */
    public void onSpeechStart(String utteranceId) {
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * 播放进度回调，不做处理
     */
    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    /**
     * 播放结束回调
     */
    public void onSpeechFinish(String utteranceId) {
        sendMessage("播放结束回调, 序列号:" + utteranceId);
    }

    /**
     * 出错回调，记录错误描述和错误编码
     */
    public void onError(String utteranceId, SpeechError speechError) {
        sendErrorMessage("错误发生：" + speechError.description + "，错误编码："
                + speechError.code + "，序列号:" + utteranceId);
    }

    private void sendErrorMessage(String message) {
        sendMessage(message, true);
    }

    private void sendMessage(String message) {
        sendMessage(message, false);
    }

    /**
     * All messages from the private helpers end here, and isError is true only for those coming
     * from onError, so an override of this method sees each event this class reports.
     */
    protected void sendMessage(String message, boolean isError) {
        if (isError) {
            Log.e(TAG, message);
        } else {
            Log.i(TAG, message);
        }

    }

}
