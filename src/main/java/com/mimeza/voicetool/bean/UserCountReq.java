/*
 * Holds one use-count report; because fields are sent under their own names, renaming any of them
 * changes the request. locale has a setter only, and unset ints stay 0.
 */
package com.mimeza.voicetool.bean;

/** UseCount form: the field names are the wire names (ToolsUtil.java2Map). */
public class UserCountReq {
    private int len;
    private String locale;
    private int uid;
    private int type;

    public UserCountReq() {}

    public int getLen() { return len; }
    public void setLen(int len) { this.len = len; }
    public void setLocale(String locale) { this.locale = locale; }
    public int getUid() { return uid; }
    public void setUid(int uid) { this.uid = uid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
