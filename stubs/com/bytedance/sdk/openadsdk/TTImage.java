// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk, not served here): an ad image (the stand-in
// has no image url).
package com.bytedance.sdk.openadsdk;

public class TTImage {

    public String getImageUrl() {
        return null;
    }
}
