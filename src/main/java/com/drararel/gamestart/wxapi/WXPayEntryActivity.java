/*
 * Invisible activity that passes its launch intent to the WeChat SDK and finishes at once. The SDK
 * reports the result through onResp, which forwards it to the listener PayMgr currently holds.
 */
package com.drararel.gamestart.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.mirotro.cmlib.pay.PayMgr;
import com.mirotro.cmlib.pay.listener.IOpenThirdPayListener;
import com.mirotro.cmlib.pay.wx.WxMgr;
import com.mirotro.cmlib.util.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付完成后由微信启动，把支付结果交给 PayMgr 的第三方支付监听
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WxMgr.getInstance().APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.d("WXPayEntryActivity", "onResp type=" + resp.getType() + ",errCode=" + resp.errCode);
        IOpenThirdPayListener listener = PayMgr.getInstance().getOpenThirdPayListener();
        // Responses other than pay, or ones arriving with no registered listener, are only logged
        // and then dropped.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX || listener == null) {
            return;
        }
        // Mapping: ERR_OK goes to success, ERR_USER_CANCEL to cancel, and any other code to
        // failure carrying that code.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onPaySuccess();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onPayCancel();
        } else {
            listener.onPayFail(resp.errCode);
        }
    }
}
