package com.tencent.mm.opensdk.modelbase;

/** Stand-in for the WeChat OpenSDK response: errCode 0 is done, -2 is cancelled by the user. */
public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
