/*
 * Holds one chat row of speech translation: the original text and its translation, the language
 * pair in form and to, a URL for the spoken translation, and whether that audio is playing. other
 * is a flag that sets the row apart from the rest.
 */
package com.mimeza.voicetool.bean;

/** One row of the speech-translation chat. */
public class NewTransBean {
    private String chineseTo;
    private boolean other;
    private String form;
    private String to;
    private String oldText;
    private String newText;
    private String voiceUrl;
    /**
     * playing is display state only; it is not part of the translation itself.
     */
    private boolean playing;

    public NewTransBean() {}

    public String getChineseTo() { return chineseTo; }
    public void setChineseTo(String chineseTo) { this.chineseTo = chineseTo; }
    public boolean isOther() { return other; }
    public void setOther(boolean other) { this.other = other; }
    public String getForm() { return form; }
    public void setForm(String form) { this.form = form; }
    public String getTo() { return to; }
    public void setTo(String to) { this.to = to; }
    public String getOldText() { return oldText; }
    public void setOldText(String oldText) { this.oldText = oldText; }
    public String getNewText() { return newText; }
    public void setNewText(String newText) { this.newText = newText; }
    public String getVoiceUrl() { return voiceUrl; }
    public void setVoiceUrl(String voiceUrl) { this.voiceUrl = voiceUrl; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
}
