/*
 * Holds one interstitial ad and the bid result recorded for it, then reports that result back to
 * the ad as a win or loss notification. Callers register the ad with setUnifiedInterstitialFullAD
 * and record the outcome with setBidResultUnifiedInterstitialFullAD before calling
 * sendNotificationUnifiedInterstitialFullAD. The report runs on a pool thread and reads the fields
 * of the shared singleton. After a report the ad reference and slot id are cleared, so a repeated
 * call with no new ad reports nothing.
 */
package com.peltetor.adlib.ads.custom;

import com.mirotro.cmlib.util.LogUtil;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.comm.util.AdError;
import com.peltetor.adlib.ads.util.ThreadUtils;

public class CustomCallBack {

    private static final String TAG = "CustomCallBack";
    /**
     * Created on the first getInstance call and then returned to every caller.
     */
    private static CustomCallBack instance;

    private UnifiedInterstitialAD mUnifiedInterstitialFullAD;
    private String mAdSlotIdUnifiedInterstitialFullAD = "";
    /**
     * The bid outcome fields are overwritten together by setBidResultUnifiedInterstitialFullAD; a
     * report does not reset them, so they carry over until the next bid result is set.
     */
    private boolean winUnifiedInterstitialFullAD;
    private double winnerPriceUnifiedInterstitialFullAD;
    private int loseReasonUnifiedInterstitialFullAD;
    private AdError mAdErrorUnifiedInterstitialFullAD;

    public static CustomCallBack getInstance() {
        if (instance == null) {
            instance = new CustomCallBack();
        }
        return instance;
    }


    public void setUnifiedInterstitialFullAD(UnifiedInterstitialAD unifiedInterstitialFullAD) {
        this.mUnifiedInterstitialFullAD = unifiedInterstitialFullAD;
    }

    public void setBidResultUnifiedInterstitialFullAD(String adSlotID, boolean win, double winnerPrice, int loseReason, AdError adError) {
        this.mAdSlotIdUnifiedInterstitialFullAD = adSlotID;
        this.winUnifiedInterstitialFullAD = win;
        this.winnerPriceUnifiedInterstitialFullAD = winnerPrice;
        this.loseReasonUnifiedInterstitialFullAD = loseReason;
        this.mAdErrorUnifiedInterstitialFullAD = adError;
    }


    /**
     * A positive showEcpm is sent as the price in a loss report; otherwise the price is derived
     * from the ad's own eCPM.
     */
    public void sendNotificationUnifiedInterstitialFullAD(final double showEcpm) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mUnifiedInterstitialFullAD != null) {
                    LogUtil.d(TAG, "adSlotId:" + mAdSlotIdUnifiedInterstitialFullAD + ",," +
                            "winUnifiedInterstitialFullAD:" + winUnifiedInterstitialFullAD + ",," +
                            "winnerPriceUnifiedInterstitialFullAD：" + winnerPriceUnifiedInterstitialFullAD);

                    if (winUnifiedInterstitialFullAD) {
                        //ADN竞胜，向优量汇上报竞胜notification

                        mUnifiedInterstitialFullAD.sendWinNotification((int) winnerPriceUnifiedInterstitialFullAD);
                    } else {
                        //ADN竞败，向优量汇上报竞败notification
                        LogUtil.d(TAG, "lose111,,showEcpm:" + showEcpm);
                        LogUtil.d(TAG, "lose111,,ecpm:" + mUnifiedInterstitialFullAD.getECPM());

                        // Example: showEcpm 0 and an ad eCPM of 1000 give a price between 1050 and
                        // 1190.
                        int winPrice = CustomUtil.getWinPrice(showEcpm, mUnifiedInterstitialFullAD.getECPM());

                        // Lose reasons 1 and 2 are sent unchanged. Any other reason is replaced by
                        // the stored error's code when an error exists, and that error is then
                        // cleared so a later report does not reuse it.
                        if (loseReasonUnifiedInterstitialFullAD == 1 || loseReasonUnifiedInterstitialFullAD == 2) {

                        } else {
                            if (mAdErrorUnifiedInterstitialFullAD != null) {
                                loseReasonUnifiedInterstitialFullAD = mAdErrorUnifiedInterstitialFullAD.getErrorCode();
                                mAdErrorUnifiedInterstitialFullAD = null;
                            }
                        }
                        LogUtil.d(TAG, "lose111,,price:" + winPrice);
                        mUnifiedInterstitialFullAD.sendLossNotification(winPrice,
                                loseReasonUnifiedInterstitialFullAD, "2");
                    }


                    // With the ad cleared, later calls skip the report until a new ad is set.
                    mUnifiedInterstitialFullAD = null;


                    mAdSlotIdUnifiedInterstitialFullAD = "";
                }

            }
        });
    }
}
