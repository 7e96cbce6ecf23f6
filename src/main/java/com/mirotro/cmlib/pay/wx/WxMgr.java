/*
 * Starts a WeChat Pay request through the WeChat open SDK. A lazily created singleton holds the
 * IWXAPI handle. regToWx must run before pay: it creates the handle, registers APP_ID and listens
 * for WeChat's refresh broadcast so it can register again. pay checks the handle and five order
 * fields, copies them into a PayReq and sends it. On either failure it passes an error code to
 * PayMgr's listener, if one is set.
 */
package com.mirotro.cmlib.pay.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.mirotro.cmlib.pay.PayMgr;
import com.mirotro.cmlib.pay.obj.PayInfoObj;
import com.mirotro.cmlib.util.LogUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxMgr {
	private static WxMgr instance;
	
	/**
	 * Read by regToWx, the receiver and pay, so set it before regToWx to keep the registered id
	 * and the request id the same.
	 */
	public String APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Stays null until regToWx runs, which is what pay checks first.
	 */
	private IWXAPI api;
	
	public static WxMgr getInstance(){
		if(instance == null)
			instance = new WxMgr();
		return instance;
	}
	
	public void regToWx(Context context) {
	    //通过WXAPIFactory工厂，获取IWXAPI的实例
	    api = WXAPIFactory.createWXAPI(context, APP_ID, true);
	         
	    //将应用的APP_ID注册到微信
	    api.registerApp(APP_ID);
	    	
	    //动态监听微信启动广播进行注册到微信
	    context.registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
	}
	
	/**
	 * Registers APP_ID again whenever WeChat sends the refresh action. It relies on api, which
	 * regToWx sets before registering this receiver.
	 */
	private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	//将应用的APP_ID注册到微信
	    	api.registerApp(APP_ID);
	    }
	};
	
	public void pay(PayInfoObj obj){
    	if(api == null)
    	{
    		LogUtil.e("WxMgr", "还未注册微信APP_ID");
    		if(PayMgr.getInstance().getOpenThirdPayListener() != null)
        		PayMgr.getInstance().getOpenThirdPayListener().onPayFail(PayMgr.errCode_payFail_apiNull);
    		return;
    	}
    	
        // All five strings must be non-empty, while timestamp is not checked. Any empty field
        // takes the prepayid error path, for example an empty sign.
        if(!TextUtils.isEmpty(obj.partnerid) &&
        		!TextUtils.isEmpty(obj.prepayid) &&
        		!TextUtils.isEmpty(obj.packageValue) &&
        		!TextUtils.isEmpty(obj.noncestr) &&
        		!TextUtils.isEmpty(obj.sign))
        {
        	PayReq req = new PayReq();
            req.appId = APP_ID;
            req.partnerId = obj.partnerid;
            req.prepayId = obj.prepayid;
            req.packageValue = obj.packageValue;
            req.nonceStr = obj.noncestr;
            req.timeStamp = String.valueOf(obj.timestamp);
            req.sign = obj.sign;
            // Only sends the request; the payment result is not returned here.
            api.sendReq(req);
        }
        else
        {
        	LogUtil.e("WxMgr", "支付失败，prepayid为空");
        	if(PayMgr.getInstance().getOpenThirdPayListener() != null)
        		PayMgr.getInstance().getOpenThirdPayListener().onPayFail(PayMgr.errCode_payFail_prepayidNull);
        	return;
        }
	}
}
