package com.mimeza.voicetool.tools;

/**
 * File transcription messages shared by the transcription engines.
 */
public class MircroVoiceFile {
    public interface IOnGetMsgEx {
        /** A progress text for the loading dialog (any thread). */
        void onStateMsg(String msg);

        /** doMsg true: data.toString() is the final transcript. */
        void onGet(Object data, boolean doMsg);

        void onTransCreatOk(long timeStar, float fSpeed, int len, String taskId);
    }
}
