/*
 * Keeps a per-day cap on how many times something may be shown, stored through SPUtils under fixed
 * keys. Init must run first: it saves the context the other methods read through. When no
 * timestamp is stored, or DateTools.isSameDay says the stored one is another day, Init stores the
 * new time, the given max and a count of zero. AddShowCount raises the count and canShowFirstAd
 * compares it with the max.
 */
package com.drararel.gamestart.utils;

import android.content.Context;

import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.SPUtils;

public class FirstTips {
    public static final String SP_IS_FIRST_ENTER_APP = "SP_IS_FIRST_ENTER_APP";
    static final String SP_SHOW_TODAY_COUNT = "SP_SHOW_TODAY_COUNT";
    static final String SP_SHOW_TODAY_COUNT_MAX = "SP_SHOW_TODAY_COUNT_MAX";
    static final String SP_BOOT_TODAY_TIME = "SP_BOOT_TODAY_TIME";

    static Context sContext;
    public static void Init(Context context, long max){
        sContext = context;
        long curTime = System.currentTimeMillis();

        // A stored 0, the default when the key is absent, forces the reset on first run.
        Long oldTime = (Long)SPUtils.get(context, SP_BOOT_TODAY_TIME, 0l);
        if(0 == oldTime
                || !DateTools.isSameDay(curTime, oldTime)){
            // Same-day calls skip this block, so a max passed later that day is ignored until the
            // next reset.
            SPUtils.put(context, SP_BOOT_TODAY_TIME, curTime);

            LogUtil.d("showNativeRender", "curTime=" + curTime + ",popNum=" + max);
            SPUtils.put(context, SP_SHOW_TODAY_COUNT_MAX, max);
            SPUtils.put(context, SP_SHOW_TODAY_COUNT, 0l);
        }
    }

    public static long getShowMax(){
        return (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT_MAX, 0l);
    }

    public static long getShowCur(){
        return (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT, 0l);
    }

    public static void AddShowCount(){
        long today = (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT, 0l);
        long todayN = today + 1;
        SPUtils.put(sContext, SP_SHOW_TODAY_COUNT, todayN);
        // Reads back the value just written, only for the log line.
        long todayData = (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT, 0l);
        LogUtil.d("showNativeRender", "today=" + today + ",todayN=" + todayN+",todayData="+todayData);
    }

    public static boolean canShowFirstAd(){
        long max = (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT_MAX, 0l);
        long today = (Long)SPUtils.get(sContext, SP_SHOW_TODAY_COUNT, 0l);
        // With max 3 the fourth check finds today at 3 and returns false; a max of 0 blocks every
        // show.
        if(today >= max){
            LogUtil.d("showNativeRender", "max=" + max + " <= today=" + today);
            return false;
        }else{
            LogUtil.d("showNativeRender", "need show");
            return true;
        }
    }
}
