// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// an ad's mediation manager. The ad is ready until destroy(); the best and shown eCPM are one
// MediationAdEcpmInfo (no shown one while the stand-in eCPM is null), the lists are empty.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

public class MediationBaseManager {

    private final MediationAdEcpmInfo ecpmInfo = new MediationAdEcpmInfo();
    private boolean destroyed;

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return Collections.emptyList();
    }

    public List<MediationAdEcpmInfo> getMultiBiddingEcpm() {
        return Collections.emptyList();
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    public List<MediationAdEcpmInfo> getCacheList() {
        return Collections.emptyList();
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpmInfo.getEcpm() != null ? ecpmInfo : null;
    }

    /**
     * This is true from construction until destroy(), with no load needed, while the SDK reports
     * ready only once an ad has loaded.
     */
    public boolean isReady() {
        return !destroyed;
    }

    public void destroy() {
        destroyed = true;
    }
}
