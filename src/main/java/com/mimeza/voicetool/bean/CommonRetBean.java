package com.mimeza.voicetool.bean;

/** App-server reply {error, msg}; error 0 means OK. */
public class CommonRetBean {
    private int error;
    private String msg;

    public CommonRetBean() {}

    public int getError() { return error; }
    public void setError(int error) { this.error = error; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
