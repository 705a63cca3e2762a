package com.tencent.mm.opensdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which hands a pay request to the
 * WeChat app and later delivers its answer. There is no WeChat here: every request is answered,
 * on the main thread, as cancelled by the user (-2). Only test code may set paidForTests, to
 * answer done (0).
 */
public class IWXAPI {
    public static volatile boolean paidForTests = false;

    public boolean sendReq(PayReq req, IWXAPIEventHandler handler) {
        BaseResp resp = new BaseResp();
        boolean paid = paidForTests && req.prepayId != null && !req.prepayId.isEmpty();
        resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.errStr = paid ? "" : "用户取消";
        new Handler(Looper.getMainLooper()).post(() -> handler.onResp(resp));
        return true;
    }
}
