/*
 * Writes the bidding details from a MediationBaseManager to the info log, tagged with the class's
 * simple name. printLoadInfo prints each load result, each bidding eCPM entry, the best eCPM and
 * the whole cache pool, one line per entry, between a start marker and an end marker.
 * printShowInfo logs only the eCPM of the ad being shown. printLoadInfo is static, while
 * printShowInfo is an instance method, so calling it needs a PrintUtil object.
 */
package com.peltetor.adlib.ads.util;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.mirotro.cmlib.util.LogUtil;

import java.util.List;

    public class PrintUtil {
    /**
     * This tag is used for every log line in the class; it is package-visible and not final.
     */
    static String TAG = PrintUtil.class.getSimpleName();
    /**
     * 打印 广告加载 竞价信息
     */
    public static void printLoadInfo(MediationBaseManager adInfo) {
        // Neither adInfo nor the lists it returns are null-checked here, so callers must pass a
        // manager whose lists are non-null; an empty list prints only its section header.
        List<MediationAdLoadInfo> adLoadInfo = adInfo.getAdLoadInfo();
        LogUtil.i(TAG,"--------------------- 广告加载信息 start ------------------------");
        LogUtil.i(TAG,"------ 广告加载信息 ");
        for (MediationAdLoadInfo info : adLoadInfo) {
            LogUtil.i(TAG,"代码位id = " + info.getMediationRit()
                    + " adnName = " + info.getAdnName()
                    + " adType = " + info.getAdType()
                    + " errCode = " + info.getErrCode()
                    + " errMsg = " + info.getErrMsg());

        }
        LogUtil.i(TAG,"------ 广告价格信息 ");
        // Bidding entries are printed with the same seven fields as the best-eCPM and cache
        // sections below, so the three sections can be compared line by line.
        List<MediationAdEcpmInfo> multiBiddingEcpm = adInfo.getMultiBiddingEcpm();
        for (MediationAdEcpmInfo info : multiBiddingEcpm) {
            LogUtil.i(TAG,"sdkName = " + info.getSdkName()
                    + " slotId = " + info.getSlotId()
                    + " levelTag = " + info.getLevelTag()
                    + " ecpm = " + info.getEcpm()
                    + " reqBiddingType = " + info.getReqBiddingType()
                    + " errorMsg = " + info.getErrorMsg()
                    + " requestId = " + info.getRequestId());
        }
        LogUtil.i(TAG,"------ 最优广告价格信息 ");
        // Unlike showEcpm in printShowInfo, bestEcpm is read without a null check, so the manager
        // must have a best entry by the time this runs.
        MediationAdEcpmInfo bestEcpm = adInfo.getBestEcpm();
        LogUtil.i(TAG,"sdkName = " + bestEcpm.getSdkName()
                + " slotId = " + bestEcpm.getSlotId()
                + " levelTag = " + bestEcpm.getLevelTag()
                + " ecpm = " + bestEcpm.getEcpm()
                + " reqBiddingType = " + bestEcpm.getReqBiddingType()
                + " errorMsg = " + bestEcpm.getErrorMsg()
                + " requestId = " + bestEcpm.getRequestId());
        LogUtil.i(TAG,"------ 当前缓存池的全部信息 ");
        // The cache pool is printed last, after the best entry, so its lines can be checked
        // against the winner logged just above.
        List<MediationAdEcpmInfo> cacheList = adInfo.getCacheList();
        for (MediationAdEcpmInfo info : cacheList) {
            LogUtil.i(TAG,"sdkName = " + info.getSdkName()
                    + " slotId = " + info.getSlotId()
                    + " levelTag = " + info.getLevelTag()
                    + " ecpm = " + info.getEcpm()
                    + " reqBiddingType = " + info.getReqBiddingType()
                    + " errorMsg = " + info.getErrorMsg()
                    + " requestId = " + info.getRequestId());
        }
        LogUtil.i(TAG,"--------------------- 广告加载信息 end ------------------------");
    }

    /**
     * 打印 广告展示 竞价信息
     */
    public final void printShowInfo(MediationBaseManager adInfo) {
        // A null manager logs nothing, not even the start marker, while a manager with no show
        // eCPM logs a "showEcpm is null" line between the markers.
        if (adInfo != null) {
            LogUtil.i(TAG,"--------------------- 广告展示信息 start ------------------------");
            MediationAdEcpmInfo showEcpm = adInfo.getShowEcpm();
            if (showEcpm != null) {
                LogUtil.i(TAG,"sdkName = " + showEcpm.getSdkName()
                        + " slotId = " + showEcpm.getSlotId()
                        + " levelTag = " + showEcpm.getLevelTag()
                        + " ecpm = " + showEcpm.getEcpm()
                        + " reqBiddingType = " + showEcpm.getReqBiddingType()
                        + " errorMsg = " + showEcpm.getErrorMsg()
                        + " requestId = " + showEcpm.getRequestId());
            } else {
                LogUtil.i(TAG,"showEcpm is null");
            }
            // This closing marker has the same text as the end marker in printLoadInfo, so a log
            // search for that text finds both methods.
            LogUtil.i(TAG,"--------------------- 广告加载信息 end ------------------------");
        }
    }

}
