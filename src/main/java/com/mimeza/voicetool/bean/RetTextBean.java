package com.mimeza.voicetool.bean;

/** GetMusicList reply: obj is a JSON string of ChoseMusicBean. */
public class RetTextBean extends CommonRetBean {
    private String obj;

    public RetTextBean() {}

    public String getObj() { return obj; }
    public void setObj(String obj) { this.obj = obj; }
}
