// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// a fallback splash request (not used by the stand-in).
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {

    /**
     * The four arguments are dropped here, while the SDK keeps them.
     */
    public MediationSplashRequestInfo(String adnName, String slotId, String appId, String appKey) {
    }
}
