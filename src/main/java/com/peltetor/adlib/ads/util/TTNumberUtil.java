/*
 * Null or empty text gives 0; other non-numeric text makes parseDouble throw
 * NumberFormatException.
 */
package com.peltetor.adlib.ads.util;

import android.text.TextUtils;

public class TTNumberUtil {

    // eCPM 字符串转数值, 空时为 0
    public static double getValue(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }
}
