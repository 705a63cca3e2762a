package com.mimeza.voicetool.util.payUtil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.mimeza.voicetool.wxapi.MessageEvent;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;

/** Starts a payment for an order the app server has created (orderMsg). */
public class PayUtil {

    /** WeChat Pay; a done payment is posted as MessageEvent(MsgOnWxPayOk). */
    public static void payWx(String title, float price, String orderMsg, Activity act) {
        PayReq req = new PayReq();
        req.prepayId = orderMsg;
        new IWXAPI().sendReq(req, resp -> {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnWxPayOk));
            } else {
                Toast.makeText(act, "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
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
