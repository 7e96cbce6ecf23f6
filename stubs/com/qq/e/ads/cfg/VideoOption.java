// Stand-in for the GDT ad SDK (com.qq.e, not served here): video options passed in mediation
// extras; the values are not used.
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
