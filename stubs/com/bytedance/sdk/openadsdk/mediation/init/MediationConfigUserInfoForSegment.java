// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// user info for traffic segments; the values are not used.
package com.bytedance.sdk.openadsdk.mediation.init;

import java.util.Map;

/**
 * Every setter is empty here, while the SDK's object keeps the values it is given.
 */
public class MediationConfigUserInfoForSegment {

    public void setUserId(String userId) {
    }

    public void setGender(String gender) {
    }

    public void setChannel(String channel) {
    }

    public void setSubChannel(String subChannel) {
    }

    public void setAge(int age) {
    }

    public void setUserValueGroup(String userValueGroup) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
