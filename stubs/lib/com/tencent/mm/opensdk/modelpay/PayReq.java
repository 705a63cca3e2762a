package com.tencent.mm.opensdk.modelpay;

/** Stand-in for the WeChat OpenSDK pay request: only the prepay id the app sends. */
public class PayReq {
    public String prepayId;
}
