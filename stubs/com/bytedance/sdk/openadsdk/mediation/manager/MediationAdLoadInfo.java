// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// one network's load result (the stand-in reports none).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdLoadInfo {

    public String getMediationRit() {
        return null;
    }

    public String getAdnName() {
        return null;
    }

    public String getAdType() {
        return null;
    }

    public int getErrCode() {
        return 0;
    }

    public String getErrMsg() {
        return null;
    }
}
