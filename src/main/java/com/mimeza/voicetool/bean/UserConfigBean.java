/*
 * Keeps the app's local settings and counters as plain fields, each read and written through its
 * own getter and setter with no checks or side effects. Nothing here loads or saves the bean, so
 * whoever stores it decides when values persist.
 */
package com.mimeza.voicetool.bean;

/** Local settings and free-use counters; a fresh bean is the default. */
public class UserConfigBean {
    private boolean firstExample;
    private int appVersion;
    private int isGoodTalk;
    private boolean haveSale;
    /**
     * Starts at 0 like every int field here and changes only through its setter.
     */
    private int transTime;
    private int textToVoiceTime;
    private int photoToTextTime;
    private int textToTransTime;
    private int wechatVoice;
    /** File-list order 0..5, see DbHelper.fileDepotGetList. */
    private int sort;

    /**
     * Leaves every boolean false and every int 0, which is the default state the class comment
     * refers to.
     */
    public UserConfigBean() {}

    public boolean isFirstExample() { return firstExample; }
    public void setFirstExample(boolean firstExample) { this.firstExample = firstExample; }
    public int getAppVersion() { return appVersion; }
    public void setAppVersion(int appVersion) { this.appVersion = appVersion; }
    public int getIsGoodTalk() { return isGoodTalk; }
    public void setIsGoodTalk(int isGoodTalk) { this.isGoodTalk = isGoodTalk; }
    public boolean isHaveSale() { return haveSale; }
    public void setHaveSale(boolean haveSale) { this.haveSale = haveSale; }
    public int getTransTime() { return transTime; }
    public void setTransTime(int transTime) { this.transTime = transTime; }
    public int getTextToVoiceTime() { return textToVoiceTime; }
    public void setTextToVoiceTime(int textToVoiceTime) { this.textToVoiceTime = textToVoiceTime; }
    public int getPhotoToTextTime() { return photoToTextTime; }
    public void setPhotoToTextTime(int photoToTextTime) { this.photoToTextTime = photoToTextTime; }
    public int getTextToTransTime() { return textToTransTime; }
    public void setTextToTransTime(int textToTransTime) { this.textToTransTime = textToTransTime; }
    public int getWechatVoice() { return wechatVoice; }
    public void setWechatVoice(int wechatVoice) { this.wechatVoice = wechatVoice; }
    public int getSort() { return sort; }
    /**
     * Stores any int as given; nothing here keeps it within 0..5.
     */
    public void setSort(int sort) { this.sort = sort; }
}
