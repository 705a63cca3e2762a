package com.mimeza.voicetool.wxapi;

/** An EventBus message; opType says what happened. */
public class MessageEvent {
    /** WeChat Pay reported the payment done. */
    public static final String MsgOnWxPayOk = "MsgOnWxPayOk";
    /** The server confirmed the VIP purchase. */
    public static final String MsgPayVipOk = "MsgPayVipOk";
    /** WeChat sign-in and the server's Login succeeded. */
    public static final String MsgOnLoginOk = "MsgOnLoginOk";
    /** WeChat sign-in was refused or cancelled, or the server's Login failed. */
    public static final String MsgOnLoginFail = "MsgOnLoginFail";
    /** The account was signed out or deleted. */
    public static final String MsgOnLoginOut = "MsgOnLoginOut";

    public String opType;

    public MessageEvent(String opType) {
        this.opType = opType;
    }
}
