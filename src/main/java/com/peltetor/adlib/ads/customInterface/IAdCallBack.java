/*
 * A listener for four ad events: show, close, click and reward. Each event receives an
 * AdStatisInfo describing the ad involved. AdStatisInfo is a plain mutable holder that is filled
 * only through its setters, and the listener methods only read it.
 */
package com.peltetor.adlib.ads.customInterface;

public interface IAdCallBack {
    void onAdShowEvent(IAdCallBack.AdStatisInfo adStatisInfo);

    void onAdCloseEvent(IAdCallBack.AdStatisInfo adStatisInfo);

    void onAdClickEvent(IAdCallBack.AdStatisInfo adStatisInfo);

    void onAdRewardEvent(IAdCallBack.AdStatisInfo adStatisInfo);

    /**
     * It is static, so it can be created without any IAdCallBack instance. The no-argument
     * constructor leaves every field at its declared default.
     */
    public static class AdStatisInfo {
        private AdType adType;
        /**
         * adsourceId, comAdPosId and networkPlacementId start as empty strings, so their getters
         * never return null unless null is set. adnName, sdkName and adType have no initializer
         * and read null, while ecpm reads 0.0 and networkFirmId reads 0.
         */
        private String adsourceId = "";
        private double ecpm;
        private int networkFirmId;
        private String comAdPosId = "";
        private String networkPlacementId = "";
        private String adnName;
        private String sdkName;

        public AdStatisInfo() {
        }

        public AdType getAdType() {
            return adType;
        }

        public void setAdType(AdType adType) {
            this.adType = adType;
        }

        public String getAdsourceId() {
            return adsourceId;
        }

        public void setAdsourceId(String adsourceId) {
            this.adsourceId = adsourceId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getNetworkFirmId() {
            return networkFirmId;
        }

        public void setNetworkFirmId(int networkFirmId) {
            this.networkFirmId = networkFirmId;
        }

        public String getComAdPosId() {
            return comAdPosId;
        }

        public void setComAdPosId(String comAdPosId) {
            this.comAdPosId = comAdPosId;
        }

        public String getNetworkPlacementId() {
            return networkPlacementId;
        }

        public void setNetworkPlacementId(String networkPlacementId) {
            this.networkPlacementId = networkPlacementId;
        }

        public void setAdnName(String adnName) {
            this.adnName = adnName;
        }

        public String getAdnName() {
            return adnName;
        }
        public void setSdkName(String sdkName) {
            this.sdkName = sdkName;
        }
        public String getSdkName() {
            return sdkName;
        }
    }
}
