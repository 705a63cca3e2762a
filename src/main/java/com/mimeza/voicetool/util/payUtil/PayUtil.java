package com.mimeza.voicetool.util.payUtil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mimeza.voicetool.manager.GlobalConst;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Starts a payment for an order the app server has created (orderMsg). */
public class PayUtil {

    /**
     * WeChat Pay; orderMsg is the server's signed prepay order as JSON. WeChat answers through
     * wxapi.WXPayEntryActivity.
     */
    public static void payWx(String title, float price, String orderMsg, Activity act) {
        IWXAPI api = WXAPIFactory.createWXAPI(act, GlobalConst.WX_APP_ID, false);
        api.registerApp(GlobalConst.WX_APP_ID);
        JsonObject order = new JsonParser().parse(orderMsg).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = order.get("appid").getAsString();
        req.partnerId = order.get("partnerid").getAsString();
        req.prepayId = order.get("prepayid").getAsString();
        req.nonceStr = order.get("noncestr").getAsString();
        req.timeStamp = order.get("timestamp").getAsString();
        req.packageValue = order.get("package").getAsString();
        req.sign = order.get("sign").getAsString();
        if (!api.sendReq(req)) {
            Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Alipay, off the main thread; its answer goes to h as what=1, obj = the result map. */
    public static void payZfb(String title, float price, String orderMsg, Activity act, Handler h) {
        new Thread(() -> {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = new PayTask(act).payV2(orderMsg, true);
            h.sendMessage(msg);
        }).start();
    }
}
