/*
 * Gson target for the voice list read from assets; each HostDataBean names a voice and holds its
 * code, state and type.
 */
package com.mimeza.voicetool.bean;

import java.util.List;

/** The TTS voices of assets/host.json. */
public class HostBean {
    private List<HostDataBean> hostData;

    public HostBean() {}

    public List<HostDataBean> getHostData() { return hostData; }

    public static class HostDataBean {
        private String name;
        private String voiceCode;
        private String voiceState;
        private String voiceType;
        /**
         * transient keeps Gson from reading or writing this field, so it is false after parsing
         * and never appears in serialised JSON.
         */
        private transient boolean playing;

        public HostDataBean() {}

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getVoiceCode() { return voiceCode; }
        public String getVoiceState() { return voiceState; }
        public void setVoiceState(String voiceState) { this.voiceState = voiceState; }
        public String getVoiceType() { return voiceType; }
        public boolean isPlaying() { return playing; }
        public void setPlaying(boolean playing) { this.playing = playing; }
    }
}
