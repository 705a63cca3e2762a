package com.mimeza.voicetool.bean;

/** Long-text TTS request {payload:{tts_request:{..}}, header:{appkey, token}, context:{device_id}}. */
public class TtsAlilBean {
    private PayloadBean payload = new PayloadBean();
    private HeaderBean header = new HeaderBean();
    private ContextBean context = new ContextBean();

    public TtsAlilBean() {}

    public PayloadBean getPayload() { return payload; }
    public void setPayload(PayloadBean payload) { this.payload = payload; }
    public HeaderBean getHeader() { return header; }
    public void setHeader(HeaderBean header) { this.header = header; }
    public ContextBean getContext() { return context; }
    public void setContext(ContextBean context) { this.context = context; }

    public static class PayloadBean {
        private TtsRequestBean tts_request = new TtsRequestBean();
        private boolean enable_notify;

        public PayloadBean() {}

        public TtsRequestBean getTts_request() { return tts_request; }
        public void setTts_request(TtsRequestBean tts_request) { this.tts_request = tts_request; }
        public boolean isEnable_notify() { return enable_notify; }
        public void setEnable_notify(boolean enable_notify) { this.enable_notify = enable_notify; }

        public static class TtsRequestBean {
            private String voice = "xiaoyun";
            private int sample_rate = 16000;
            private String format = "mp3";
            private String text;
            private int volume = 50;
            private int speech_rate = 0;

            public TtsRequestBean() {}

            public String getVoice() { return voice; }
            public void setVoice(String voice) { this.voice = voice; }
            public int getSample_rate() { return sample_rate; }
            public void setSample_rate(int sample_rate) { this.sample_rate = sample_rate; }
            public String getFormat() { return format; }
            public void setFormat(String format) { this.format = format; }
            public String getText() { return text; }
            public void setText(String text) { this.text = text; }
            public int getVolume() { return volume; }
            public void setVolume(int volume) { this.volume = volume; }
            public int getSpeech_rate() { return speech_rate; }
            public void setSpeech_rate(int speech_rate) { this.speech_rate = speech_rate; }
        }
    }

    public static class HeaderBean {
        private String appkey;
        private String token;

        public HeaderBean() {}

        public String getAppkey() { return appkey; }
        public void setAppkey(String appkey) { this.appkey = appkey; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }

    public static class ContextBean {
        private String device_id;

        public ContextBean() {}

        public String getDevice_id() { return device_id; }
        public void setDevice_id(String device_id) { this.device_id = device_id; }
    }
}
