package com.mimeza.voicetool.bean;

/** A user folder of the file library: name is its absolute path. */
public class DirectoryBean {
    private String name;
    private long time;
    private boolean select;

    public DirectoryBean() {}

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
