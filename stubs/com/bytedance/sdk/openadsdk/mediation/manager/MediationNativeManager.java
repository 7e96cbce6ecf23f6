// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// the manager of a feed ad (always an express ad, without dislike).
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager extends MediationBaseManager {

    public boolean isExpress() {
        return true;
    }

    public boolean hasDislike() {
        return false;
    }
}
