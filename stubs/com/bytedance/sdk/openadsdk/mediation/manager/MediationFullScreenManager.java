// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// the manager of a full-screen video ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationFullScreenManager extends MediationBaseManager {
}
