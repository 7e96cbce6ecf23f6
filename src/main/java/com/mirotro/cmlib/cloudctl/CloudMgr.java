/*
 * Fetches a remote JSON config whose URL ends in package.channel.versionCode.json and hands the
 * result to one registered callback. A single lazily created instance holds the callback, the last
 * Context and an isLoading flag that drops new requests while one is in flight. The flag is
 * cleared on invalid parameters and in both HTTP callbacks. The callback field is read only when
 * the response arrives, so it must be set before that point.
 */
package com.mirotro.cmlib.cloudctl;

import android.content.Context;
import android.text.TextUtils;

import com.mirotro.cmlib.util.HttpUtils;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;

import java.util.Map;

public class CloudMgr {

    private static final String TAG = "CloudMgr";
    private static CloudMgr instance;

    private IGetCloudConfigCallBack iGetCloudConfigCallBack;

    private Context mContext;

    /**
     * While true, getCloudConfig returns at once with no request and no callback.
     */
    private boolean  isLoading = false;

    public interface IGetCloudConfigCallBack {
        void onFailure(int statusCode, Exception e);

        void onSuccess(String content);
    }

    public static CloudMgr getInstance() {
        if (instance == null) {
            instance = new CloudMgr();
        }
        return instance;
    }

    public void setiGetCloudConfigCallBack(IGetCloudConfigCallBack iGetCloudConfigCallBack) {
        this.iGetCloudConfigCallBack = iGetCloudConfigCallBack;
    }


    public void getCloudConfig(Context context,String channel) {
        mContext = context;
        if(isLoading){
            return;
        }
        isLoading = true;
        String packageName =  context.getPackageName();
        int versionCode = Utils.getVersionCode(mContext);
        String url = "";
        // This early return resets isLoading so that a later call can retry; no callback fires for
        // a rejected call.
        if (packageName == null || channel == null || versionCode<=0) { // 有可能渠道号为空
            isLoading = false;
            return;  // 参数错误
        } else {
            // With package "a.b", channel "c1" and versionCode 7, the suffix is "a.b.c1.7.json".
            url = url  + packageName + "." + channel + "." + versionCode + ".json";
            HttpUtils.doHttpRequest("GET", url,(Map<String, String>) null, new HttpUtils.StringCallback() {

                @Override
                public void onFailure(int statusCode, Exception e) {
                    LogUtil.e(TAG, "000000 onFailure: " + e.getMessage());
                    // isLoading is cleared before the callback runs, so the callback can start
                    // another fetch.
                    isLoading = false;
                    if (null != iGetCloudConfigCallBack) {
                        iGetCloudConfigCallBack.onFailure(statusCode, e);
                    }
                }

                @Override
                public void onSuccess(String content) {
                    isLoading = false;
                    LogUtil.e(TAG, "000000 onSuccess");
                    // An empty body still counts as success and is passed on unchanged.
                    if (!TextUtils.isEmpty(content)) {
                        LogUtil.e(TAG, "onSuccess: " + content);
                    }
                    if (null != iGetCloudConfigCallBack) {
                        iGetCloudConfigCallBack.onSuccess(content);
                    }
                }
            });
        }
    }
}
