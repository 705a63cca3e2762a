package com.mimeza.voicetool.bean;

/** GetSellList reply: obj is a JSON string of MaterailDetailBean. */
public class MaterailTextBean extends CommonRetBean {
    private String obj;

    public MaterailTextBean() {}

    public String getObj() { return obj; }
    public void setObj(String obj) { this.obj = obj; }
}
