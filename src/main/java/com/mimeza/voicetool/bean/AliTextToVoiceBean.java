/*
 * Gson target for both the submission reply and the result-query reply of long-text speech
 * synthesis. AliApi.TextToVoiceResult treats a reply as ready only when data.audio_address is
 * present and non-empty. data.task_id is the value sent back when querying the task.
 */
package com.mimeza.voicetool.bean;

/** Long-text TTS reply {status, error_code, error_message, request_id, data:{task_id, audio_address}}. */
public class AliTextToVoiceBean {
    private int status;
    private int error_code;
    private String error_message;
    private String request_id;
    private DataBean data;

    public AliTextToVoiceBean() {}

    /** 20000000 = success. */
    public int getError_code() { return error_code; }
    public String getRequest_id() { return request_id; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String task_id;
        private String audio_address;

        public DataBean() {}

        public String getTask_id() { return task_id; }
        public void setTask_id(String task_id) { this.task_id = task_id; }
        public String getAudio_address() { return audio_address; }
    }
}
