package com.mimeza.voicetool.bean;

/** Long-text TTS reply {status, error_code, error_message, request_id, data:{task_id, audio_address}}. */
public class AliTextToVoiceBean {
    private int status;
    private int error_code;
    private String error_message;
    private String request_id;
    private DataBean data;

    public AliTextToVoiceBean() {}

    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /** 20000000 = success. */
    public int getError_code() { return error_code; }
    public void setError_code(int error_code) { this.error_code = error_code; }
    public String getError_message() { return error_message; }
    public void setError_message(String error_message) { this.error_message = error_message; }
    public String getRequest_id() { return request_id; }
    public void setRequest_id(String request_id) { this.request_id = request_id; }
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String task_id;
        private String audio_address;

        public DataBean() {}

        public String getTask_id() { return task_id; }
        public void setTask_id(String task_id) { this.task_id = task_id; }
        public String getAudio_address() { return audio_address; }
        public void setAudio_address(String audio_address) { this.audio_address = audio_address; }
    }
}
