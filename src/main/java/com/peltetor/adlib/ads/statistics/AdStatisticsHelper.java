/*
 * Builds ad statistics records from Pangle mediation eCPM info and forwards show, click, reward
 * and close events to the statistics callback that AdMrg returns. Each public callback method
 * looks up the callback at call time and does nothing if there is none. Otherwise it passes on a
 * record that createPangleAdStatisInfo fills from the eCPM info, the code id and an action label.
 * getEcpmValue turns an eCPM object of Integer, Float, Double or String type into a double, and
 * any other input into 0.0.
 */
package com.peltetor.adlib.ads.statistics;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.mirotro.cmlib.util.LogUtil;
import com.peltetor.adlib.ads.AdMrg;
import com.peltetor.adlib.ads.customInterface.AdType;
import com.peltetor.adlib.ads.customInterface.IAdCallBack;

    public class AdStatisticsHelper {

    /**
     * The record is built only after a callback is found, so nothing is built or logged when no
     * callback is registered; the click, reward and close methods below follow the same pattern.
     */
    public static void callbackPangleAdShowStatisInfo(AdType adType, MediationAdEcpmInfo ecpm, String codeID) {
        IAdCallBack adStatisticsCallback = AdMrg.getAdStatisticsCallback();
        if (adStatisticsCallback != null) {
            adStatisticsCallback.onAdShowEvent(createPangleAdStatisInfo(adType, "Show", ecpm, codeID));
        }
    }


    public static void callbackPangleAdClickStatisInfo(AdType adType, MediationAdEcpmInfo ecpm, String codeID) {
        IAdCallBack adStatisticsCallback = AdMrg.getAdStatisticsCallback();
        if (adStatisticsCallback != null) {
            adStatisticsCallback.onAdClickEvent(createPangleAdStatisInfo(adType, "Click", ecpm, codeID));
        }
    }

    public static void callbackPangleAdRewardStatisInfo(AdType adType, MediationAdEcpmInfo ecpm, String codeID) {
        IAdCallBack adStatisticsCallback = AdMrg.getAdStatisticsCallback();
        if (adStatisticsCallback != null) {
            adStatisticsCallback.onAdRewardEvent(createPangleAdStatisInfo(adType, "Reward", ecpm, codeID));
        }
    }
    public static void callbackPangleAdCloseStatisInfo(AdType adType, MediationAdEcpmInfo ecpm, String codeID) {
        IAdCallBack adStatisticsCallback = AdMrg.getAdStatisticsCallback();
        if (adStatisticsCallback != null) {
            adStatisticsCallback.onAdCloseEvent(createPangleAdStatisInfo(adType, "Close", ecpm, codeID));
        }
    }

    /*
     * 广告数据上报 - 穿山甲平台
     * */
    private static IAdCallBack.AdStatisInfo createPangleAdStatisInfo(AdType adType, String Action, MediationAdEcpmInfo gmEcpm, String codeID) {
        // The ad type is set even when gmEcpm is null, so every record carries its type; in that
        // case the eCPM, id and name fields stay at their defaults and nothing is logged.
        IAdCallBack.AdStatisInfo adStatisInfo = new IAdCallBack.AdStatisInfo();
        if (gmEcpm != null) {
            double ecpmValue = getEcpmValue(gmEcpm.getEcpm());
            // Zero, negative or unparseable eCPM values leave the record's eCPM unset; for example
            // "12.5" sets 12.5, while "abc" gives 0.0 and is skipped.
            if (ecpmValue>0) adStatisInfo.setEcpm(ecpmValue);
            try {
                // The network firm id is set only when the SDK name parses as an int, for example
                // "3" gives 3; any other name, null included, throws inside the try and leaves the
                // id unset, while the name itself is still stored below.
                adStatisInfo.setNetworkFirmId(Integer.parseInt(gmEcpm.getSdkName()));
            }catch (Exception ex){
                //广告平台id
            }
            adStatisInfo.setSdkName(gmEcpm.getSdkName());//广告平台名称
            adStatisInfo.setAdnName(gmEcpm.getCustomSdkName());
            adStatisInfo.setComAdPosId(codeID);
            adStatisInfo.setNetworkPlacementId(gmEcpm.getSlotId());//第三方广告广告位id
            String message = adType+"_"+Action + " showEcpm.getEcpm()="+gmEcpm.getEcpm()+",广告平台getSdkName="+gmEcpm.getSdkName()
                    +",getRitType="+ gmEcpm.getRitType() +",ritType="+gmEcpm.getRitType() +",getRequestId="+gmEcpm.getRequestId()+",adn_name="+gmEcpm.getCustomSdkName();
            LogUtil.d(message);

        }
        adStatisInfo.setAdType(adType);
        return adStatisInfo;
    }


    /*
     * 获得ecpm 数值
     * */
    public static double getEcpmValue(Object value) {
        // Integer, Float and Double are widened to double; any other type, null included, falls
        // through to the String check and ends at 0.0.
        if (value instanceof Integer) {
            return ((Integer) value).intValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        try {
            if (value instanceof String) {
                String ecpmStr = (String) value;
                if (ecpmStr != null) {
                    // A string that Double.valueOf cannot parse throws, the exception is
                    // swallowed, and the method returns 0.0.
                    return Double.valueOf(ecpmStr);
                }

            }
        } catch (Exception exception) {
        }
        return 0.0d;
    }
}
