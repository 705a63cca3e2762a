package com.mimeza.voicetool.wxapi;

import com.antpower.fast.Tool;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's answer to PayUtil.payWx, taken in as WXEntryActivity takes WeChat's answers: a done
 * payment is posted as MsgOnWxPayOk, which BuyVipActivity waits for.
 */
public class WXPayEntryActivity extends WXEntryActivity {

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
