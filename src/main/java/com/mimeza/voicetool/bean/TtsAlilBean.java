/*
 * Builds one long-text speech request as a tree of plain objects whose field names match the keys
 * shown in the class comment. A new TtsAlilBean already holds a payload, a request with defaults
 * and a header with both values unset. Callers therefore fill it in place through getPayload() and
 * getHeader() instead of constructing the parts themselves.
 */
package com.mimeza.voicetool.bean;

/** Long-text TTS request {payload:{tts_request:{..}}, header:{appkey, token}}. */
public class TtsAlilBean {
    private PayloadBean payload = new PayloadBean();
    private HeaderBean header = new HeaderBean();

    public TtsAlilBean() {}

    public PayloadBean getPayload() { return payload; }
    public HeaderBean getHeader() { return header; }

    public static class PayloadBean {
        /**
         * setTts_request swaps in a whole new request, so any values set on the old one are lost.
         */
        private TtsRequestBean tts_request = new TtsRequestBean();

        public PayloadBean() {}

        public void setTts_request(TtsRequestBean tts_request) { this.tts_request = tts_request; }

        public static class TtsRequestBean {
            private String voice = "xiaoyun";
            private int sample_rate = 16000;
            private String format = "mp3";
            /**
             * No default: text stays null until setText is called.
             */
            private String text;
            private int volume = 50;
            private int speech_rate = 0;

            public TtsRequestBean() {}

            public void setVoice(String voice) { this.voice = voice; }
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
        /**
         * Both header values start null.
         */
        private String appkey;
        private String token;

        public HeaderBean() {}

        public void setAppkey(String appkey) { this.appkey = appkey; }
        public void setToken(String token) { this.token = token; }
    }
}
