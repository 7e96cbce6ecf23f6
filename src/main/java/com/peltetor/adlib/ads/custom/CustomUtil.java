/*
 * Computes the price sent in a loss report: a positive competing price is used as is, and
 * otherwise a random markup is applied to the ad's eCPM.
 */
package com.peltetor.adlib.ads.custom;

import android.content.Context;

import java.util.Locale;
import java.util.Random;

public class CustomUtil {
    public static void uploadError(Context con, String access_token, String posID, int loseReasonUnifiedInterstitialFullAD, String appid) {

    }

    public static void uploadA(Context con, String access_token, String posID) {

    }

    /**
     * 竞败时上报的价格：otherEcpm > 0 时取 otherEcpm；
     * 否则取 eginECPM 上浮 5%~19%（eginECPM <= 0 时为 0）。
     */
    public static int getWinPrice(double otherEcpm, double eginECPM) {
        if (otherEcpm <= 0) {
            if (eginECPM <= 0) {
                return 0;
            } else {
                // getRandomNum(105, 120) returns 105 to 119, so the factor is 1.05 to 1.19; for
                // example, 1000 with 110 gives 1100.0.
                double randomECPM = eginECPM * (getRandomNum(105, 120) / 100f);
                // The value is rounded to one decimal and then truncated by the int cast, so
                // 1234.56 becomes 1234.6 and then 1234.
                String randomEcpmStr = String.format(Locale.US, "%.1f", randomECPM);
                float parameECPM = Float.parseFloat(randomEcpmStr);
                return (int) parameECPM;
            }
        } else {
            // The cast truncates the price, so 250.7 gives 250.
            return (int) otherEcpm;
        }

    }

    /**
     * 获取一个大于或等于min、且小于max的随机数
     */
    private static int getRandomNum(int min, int max) {
        if (max > min) {//随机数的取值范围，开始数字min,获取max-min以内的随机数，返回取值范围在min-max以内
            Random random = new Random();
            return random.nextInt(max - min) + min;
        }
        // An empty or inverted range gives 0.
        return 0;
    }
}
