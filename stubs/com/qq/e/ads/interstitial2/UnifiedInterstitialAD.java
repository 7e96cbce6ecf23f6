// Stand-in for the GDT ad SDK (com.qq.e, not served here): an interstitial ad whose bidding result
// is reported (the stand-in makes none; the notifications do nothing).
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {

    public int getECPM() {
        return 0;
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int price, int reason, String adnId) {
    }
}
