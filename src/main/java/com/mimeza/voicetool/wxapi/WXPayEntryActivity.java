package com.mimeza.voicetool.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.antpower.fast.Tool;
import com.mimeza.voicetool.manager.GlobalConst;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/** WeChat Pay's answer to PayUtil.payWx: a done payment is posted as MsgOnWxPayOk, which BuyVipActivity waits for. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, GlobalConst.WX_APP_ID, false).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MsgOnWxPayOk));
            } else {
                Tool.Tip("支付失败", getApplicationContext());
            }
        }
        finish();
    }
}
