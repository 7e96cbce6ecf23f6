/*
 * Gates every Android log call on one static switch, mEnableLog, which is false until
 * setLogEnable(true) is called, so nothing is printed before then. Calls without a cls use the tag
 * "box_log", and calls with one use "box_log-" plus cls, e.g. cls "Net" gives "box_log-Net".
 */
package com.drararel.gamestart;

import android.util.Log;

public class Logger
{
    static String Tag = "box_log";
    static boolean mEnableLog;

    public static void setLogEnable(boolean enableLog)
    {
        mEnableLog = enableLog;
    }

    public static boolean isLogEnable() {
        return mEnableLog;
    }

    public static void d(String msg)
    {
        if(mEnableLog)
        {
            Log.d(Tag, msg);
        }
    }

    public static void i(String msg)
    {
        if(mEnableLog)
        {
            Log.i(Tag, msg);
        }
    }

    public static void d(String cls, String msg)
    {
        if(mEnableLog)
        {
            Log.d(Tag + "-" + cls, msg);
        }
    }
    /**
     * Formats only when at least one argument is passed, so a message containing % with no
     * arguments is logged as written. A call with just two strings binds to the plain two-argument
     * d, not to this one.
     */
    public static void d(String cls, String msg, Object... args)
    {
        d(cls, args.length > 0 ? String.format(msg, args) : msg);
    }
    public static void v(String cls, String msg)
    {
        if(mEnableLog)
        {
            Log.v(Tag + "-" + cls, msg);
        }
    }

    public static void i(String cls, String msg)
    {
        if(mEnableLog)
        {
            Log.i(Tag + "-" + cls, msg);
        }
    }

    public static void w(String msg)
    {
        if(mEnableLog)
        {
            Log.w(Tag, msg);
        }
    }
    public static void w(String cls, String msg)
    {
        if(mEnableLog)
        {
            Log.w(Tag + "-" + cls, msg);
        }
    }
    public static void e(String msg)
    {
        if(mEnableLog)
        {
            Log.e(Tag, msg);
        }
    }
    public static void e(String msg, Throwable tr)
    {
        if(mEnableLog)
        {
            Log.e(Tag, msg, tr);
        }
    }
    public static void e(String cls, String msg)
    {
        if(mEnableLog)
        {
            Log.e(Tag + "-" + cls, msg);
        }
    }
    public static void e(String cls, String msg, Throwable tr)
    {
        if(mEnableLog)
        {
            Log.e(Tag + "-" + cls, msg, tr);
        }
    }
    /**
     * Creates a new Throwable only to capture the current call stack, and logs that stack at debug
     * level under the base tag.
     */
    public static void Trace()
    {
        if(mEnableLog)
            d(Log.getStackTraceString(new Throwable()));
    }
}
