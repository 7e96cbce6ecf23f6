// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// the price info of an ad. getEcpm() reports the value set with setStandInEcpm (default "0"), so
// statistics can be run with chosen values; the other fields are empty.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {

    /**
     * Every instance and every ad shares this one static value, while in the SDK each ad's info
     * carries that ad's own eCPM.
     */
    private static volatile String sEcpm = "0";

    /** Sets the eCPM that every stand-in ad reports from now on. */
    public static void setStandInEcpm(String ecpm) {
        sEcpm = ecpm;
    }

    public String getEcpm() {
        return sEcpm;
    }

    public String getSdkName() {
        return null;
    }

    public String getCustomSdkName() {
        return null;
    }

    public String getSlotId() {
        return null;
    }

    public String getLevelTag() {
        return null;
    }

    public int getReqBiddingType() {
        return 0;
    }

    public String getErrorMsg() {
        return null;
    }

    public String getRequestId() {
        return null;
    }

    public String getRitType() {
        return null;
    }

    public String getAbTestId() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getSegmentId() {
        return null;
    }

    public String getChannel() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public String getCustomData() {
        return null;
    }
}
