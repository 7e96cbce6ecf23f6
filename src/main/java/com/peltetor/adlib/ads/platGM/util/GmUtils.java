/*
 * Static helpers that turn SDK eCPM data into the app's own forms: an eCPM info object into a
 * CustomAdInfo, and a numeric or text eCPM into a whole-number string.
 */
package com.peltetor.adlib.ads.platGM.util;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.peltetor.adlib.ads.obj.CustomAdInfo;
import com.peltetor.adlib.ads.util.TTNumberUtil;

public class GmUtils {

    public static CustomAdInfo convertToCustomAdInfo(MediationAdEcpmInfo ecpmInfo) {
        // Stays null when ecpmInfo is null, so the caller gets null back rather than an empty
        // object.
        CustomAdInfo adInfo = null;
        if (ecpmInfo != null) {
            adInfo = new CustomAdInfo();
            adInfo.setEcpm(TTNumberUtil.getValue(ecpmInfo.getEcpm()));
        }
        return adInfo;
    }

    public static String changeTpEcpmUnit(double ecpmDouble){
        String ecpm = "";
        // Non-negative values are scaled by 100 and truncated toward zero, e.g. 1.239 gives "123";
        // negatives keep their plain double text, e.g. -1.0 gives "-1.0".
        if (ecpmDouble >= 0) {
            ecpm = String.valueOf((int) (ecpmDouble * 100));
        } else {
            ecpm = String.valueOf(ecpmDouble);
        }
        return ecpm;
    }

    public static String changeGmEcpmUnit(String ecpm){
        if (!TextUtils.isEmpty(ecpm)) {
            // Throws NumberFormatException for text that is not a number; null or empty text is
            // returned as is, a non-negative value is only truncated, e.g. "256.7" gives "256",
            // and "-1.5" comes back unchanged.
            double ecpmDouble = Double.parseDouble(ecpm);
            if (ecpmDouble >= 0) {
                ecpm = String.valueOf((int) (ecpmDouble * 1));
            }
        }
        return ecpm;
    }
}
