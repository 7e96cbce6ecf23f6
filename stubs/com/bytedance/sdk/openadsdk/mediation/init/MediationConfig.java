// Stand-in for the ad SDK mediation layer (com.bytedance.sdk.openadsdk.mediation, not served here):
// the mediation config; the values are not used.
package com.bytedance.sdk.openadsdk.mediation.init;

public class MediationConfig {

    public static class Builder {
        /**
         * The user info is dropped here instead of being kept as in the SDK.
         */
        public Builder setMediationConfigUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig();
        }
    }
}
