/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). There is no Alipay here: every
 * payment is answered "6001" (cancelled by the user). Only test code may set paidForTests, to
 * answer "9000" (paid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile boolean paidForTests = false;

    public PayTask(Activity activity) {
    }

    /** Blocking, like the SDK: call it off the main thread. Keys resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> ret = new HashMap<>();
        boolean paid = paidForTests && orderInfo != null && !orderInfo.isEmpty();
        ret.put("resultStatus", paid ? "9000" : "6001");
        ret.put("result", paid ? orderInfo : "");
        ret.put("memo", paid ? "" : "用户中途取消");
        return ret;
    }
}
