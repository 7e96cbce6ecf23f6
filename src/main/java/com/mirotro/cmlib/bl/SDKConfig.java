/*
 * Loads an encrypted ad configuration bundled in the app's assets and keeps its ad array as a JSON
 * string in a static field. Init picks the asset named after the package, or channel + "_" +
 * package when such a root asset exists, and reads it into one string. parseConfig then derives
 * key and IV from a digest of the package name, decrypts through DecryptHelper, parses the JSON
 * and stores the array for getAdConfig. Until an Init succeeds, getAdConfig returns the empty
 * default.
 */
package com.mirotro.cmlib.bl;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mirotro.cmlib.util.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SDKConfig
{
    /**
     * Stays "" until a parse finds the array; a later parse that finds none keeps the previous
     * value.
     */
    public static String mAdConfig = "";

    public static String getAdConfig() {
        return mAdConfig;
    }


    /**
     * Lists only the assets root, so a file in a subfolder is never found; an IOException from
     * list yields false.
     */
    private static boolean isFileExists(Context context, String fileName) {
        boolean flag = false;

        //得到资源
        AssetManager am = context.getAssets();

        //得到该路径下的所有文件
        String[] array;
        try {
            array = am.list("");
            for (int i = 0; i < array.length; i++) {
                //遍历该路径下的所有文件 比较是否有与fileName同名的文件
                if (array[i].equals(fileName.trim())) {
                    flag = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Returns true only when the asset was read and decrypted to non-empty text; a missing asset,
     * a read error or an exception thrown in parseConfig is logged and gives false.
     */
    public static boolean Init(Context context, String channel)
    {
        boolean isSuccess = false;
        try
        {
            String apkName;
            apkName = context.getPackageName() + "";

            String channelApk = channel + "_" + apkName;
            // With channel "c1" and package "a.b", the asset "c1_a.b" is used if present,
            // otherwise "a.b".
            if (isFileExists(context,channelApk)){
                apkName = channelApk;
            }
            InputStream pf = context.getAssets().open(apkName);
            InputStreamReader inputStreamReader = new InputStreamReader(pf);

            String content;
            StringBuffer sb = new StringBuffer("");
            try (BufferedReader bf = new BufferedReader(inputStreamReader))
            {
                // readLine strips line breaks, so the lines are joined with nothing between them
                // and text split over several lines comes back as one block.
                while ((content = bf.readLine()) != null)
                {
                    sb.append(content);
                }
            }
            LogUtil.d("local config:" + apkName);
            isSuccess = parseConfig(context, sb.toString());
        }
        catch (Exception ex)
        {
            LogUtil.d("SDKConfig", "Init ex=" + ex);

            ex.printStackTrace();
        }

        LogUtil.d("SDKConfig", "Init isSuccess=" + isSuccess);

        return isSuccess;
    }

    private static boolean parseConfig(Context context, String crypCfg)
    {

        LogUtil.d("解析本地配置1:" + crypCfg);

        String sKey = "" + context.getPackageName();
        String keyHash = DecryptHelper.md5(sKey);

        String skey = keyHash.substring(0, 16);
        String siv = keyHash.substring(16, 32);
        String  dedata = DecryptHelper.decrypt(skey, siv, crypCfg);
        // decrypt returns null on failure, so null and "" both count as a failed parse and leave
        // mAdConfig untouched.
        if(TextUtils.isEmpty(dedata)){
            return false;
        }
        LogUtil.d("SDKConfig", "dedata=" + dedata);
        // Invalid JSON throws here and is caught by Init, which then reports false.
        JSONObject root = JSON.parseObject(dedata);
        com.alibaba.fastjson.JSONArray adJsonList = root.getJSONArray("");
        // A missing array still returns true and keeps mAdConfig as it was.
        if(adJsonList!=null){
            mAdConfig = adJsonList.toJSONString();
        }
        LogUtil.d("SDKConfig", ""+mAdConfig);
        return true;
    }
}
