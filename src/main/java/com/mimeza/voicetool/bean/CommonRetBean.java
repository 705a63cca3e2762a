package com.mimeza.voicetool.bean;

/** App-server reply {error, msg}; error 0 means OK. */
public class CommonRetBean {
    private int error;
    private String msg;

    public CommonRetBean() {}

    public int getError() { return error; }
    public String getMsg() { return msg; }
}
