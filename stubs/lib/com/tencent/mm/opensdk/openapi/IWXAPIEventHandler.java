package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for the WeChat OpenSDK callback that receives the pay answer. */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}
