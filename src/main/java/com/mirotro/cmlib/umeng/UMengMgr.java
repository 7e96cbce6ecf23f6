/*
 * Wraps Umeng analytics setup and event reporting in static methods that share mContext and
 * mbInit. preInit stores the context and must come first. init then does the full setup once,
 * using the app key from the manifest meta-data "umeng_key". Each event and lifecycle method does
 * nothing until init has set mbInit.
 */
package com.mirotro.cmlib.umeng;

import android.app.Activity;
import android.content.Context;

import com.mirotro.cmlib.util.SPUtils;
import com.mirotro.cmlib.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMengMgr {
	private static Context mContext;
	private static boolean mbInit = false;
	
	public static void preInit(Context context, String channelid){
		mContext = context;
		
		UMConfigure.preInit(context, Utils.getAppMeta(context, "umeng_key"), channelid);
	}
	
	/**
	 * Does nothing if preInit has not stored a context. A second call also does nothing.
	 */
	public static void init(String channelid){
		if(mContext == null)
			return;
		
		if(mbInit)
			return;
		String appKey = Utils.getAppMeta(mContext, "umeng_key");
		// SDK logging is on only when Utils reports a debug build.
		UMConfigure.setLogEnabled(Utils.isApkInDebug(mContext));
		UMConfigure.init(mContext, appKey, channelid, UMConfigure.DEVICE_TYPE_PHONE, null);
		//支持多进程打点
		UMConfigure.setProcessEvent(true);

		mbInit = true;
	}
	
	public static void sendEvt_sdkInit(){
		if(mContext == null || !mbInit)
			return;
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("sdkInit", "sdkInit");
		MobclickAgent.onEventObject(mContext, "page", map);
	}

	public static void sendEvt_paySuc(){
		if(mContext == null || !mbInit)
			return;
		
		// A random UUID is made once and stored under "userid", so later payment events reuse the
		// same id.
		String userId = (String) SPUtils.get(mContext, "userid", "");
		if(userId == ""){
			userId = UUID.randomUUID().toString();
			SPUtils.put(mContext, "userid", userId);
		}
		
		Map map = new HashMap();
		map.put("userid", userId);
		// The order id is the current time in milliseconds, so events in the same millisecond
		// share it.
		map.put("orderid", new Date().getTime());
		map.put("item", "激励视频");
		map.put("amount", "1");
		
		MobclickAgent.onEvent(mContext, "__finish_payment", map);
	}
	
	/**
	 * Skipped before init, like onPause.
	 */
	public static void onResume(Activity context){
		if(!mbInit)
			return;
		
		MobclickAgent.onResume(context);
	}

	public static void onPause(Activity context){
		if(!mbInit)
			return;
		
		MobclickAgent.onPause(context);
	}
}
