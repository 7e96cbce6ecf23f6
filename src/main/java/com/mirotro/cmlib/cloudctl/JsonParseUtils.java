/*
 * Turns a JSON text into a NetWorkConfigObj by reading a fixed set of top-level keys and copying
 * each one present into a matching field. Scalar keys go in directly, and eight keys ending in
 * "_ct_h", plus "isOpenReal" and "ad_in_game", fall back to fixed values when absent. Nested
 * arrays become lists of NetWorkConfigSubObj or NoticeBean, a String array, or int arrays. The
 * nested objects "auto", "kauto" and "exit" fill their own cd and array fields. Any parsing or
 * type error anywhere discards the whole result, so callers get either a fully read object or
 * null.
 */
package com.mirotro.cmlib.cloudctl;

import android.text.TextUtils;

import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigObj;
import com.mirotro.cmlib.cloudctl.dataobj.NetWorkConfigSubObj;
import com.mirotro.cmlib.cloudctl.dataobj.NoticeBean;
import com.mirotro.cmlib.util.LogUtil;
import com.mirotro.cmlib.util.Utils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class JsonParseUtils {

    /**
     * Returns a new config on success and null for null or empty input, for a top-level value that
     * is not an object, or for any exception thrown while reading fields, so no partially filled
     * object ever escapes.
     */
    public static NetWorkConfigObj parse(String json)
    {
        try {
            // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the parser
            // and both fall through to the final return null.
            if (!TextUtils.isEmpty(json))
            {
                // getAsJsonObject throws when the root is an array or a primitive, for example
                // "[1,2]"; the catch below turns that into a null result.
                JsonObject object = new JsonParser().parse(json).getAsJsonObject();
                if(object!=null)
                {
                    NetWorkConfigObj config = new NetWorkConfigObj();
                    // Each scalar line only assigns when its key exists, so a missing key leaves
                    // the field at whatever NetWorkConfigObj initialises it to; a key holding a
                    // non-numeric string makes getAsInt throw, and the whole parse returns null.
                    if(object.has("isNative")) config.isNative = object.get("isNative").getAsInt();
                    // The JSON key and the field name differ here ("a" fills maxA), so renaming
                    // either side must keep this mapping in step.
                    if(object.has("a")) config.maxA = object.get("a").getAsInt();
                    if(object.has("tw")) config.tw = object.get("tw").getAsInt();
                    if(object.has("bcon")) config.bcon = object.get("bcon").getAsInt();
                    if(object.has("bh")) config.bh = object.get("bh").getAsInt();
                    if(object.has("kb")) config.kb = object.get("kb").getAsInt();
                    if(object.has("ca")) config.ca = object.get("ca").getAsInt();

                    if(object.has("arpu0")) config.arpu0 = object.get("arpu0").getAsInt();
                    if(object.has("ipu")) config.ipu = object.get("ipu").getAsInt();
                    if(object.has("ipu_ecpm")) config.ipu_ecpm = object.get("ipu_ecpm").getAsInt();
                    if(object.has("inter_ipu")) config.inter_ipu = object.get("inter_ipu").getAsInt();
                    if(object.has("inter_ipu_ecpm")) config.inter_ipu_ecpm = object.get("inter_ipu_ecpm").getAsInt();
                    if(object.has("reward_ipu")) config.reward_ipu = object.get("reward_ipu").getAsInt();
                    if(object.has("reward_ipu_ecpm")) config.reward_ipu_ecpm = object.get("reward_ipu_ecpm").getAsInt();
                    if(object.has("bcon_ipu")) config.bcon_ipu = object.get("bcon_ipu").getAsInt();
                    if(object.has("bcon_ipu_ecpm")) config.bcon_ipu_ecpm = object.get("bcon_ipu_ecpm").getAsInt();
                    if(object.has("bcon_adid")) config.bcon_adid = object.get("bcon_adid").getAsString();
                    if(object.has("custom")) config.custom = object.get("custom").getAsString();
                    if(object.has("startTime")) config.startTime = object.get("startTime").getAsString();
                    if(object.has("endTime")) config.endTime = object.get("endTime").getAsString();
                    if(object.has("isopen")) config.isopen = object.get("isopen").getAsInt();
                    if(object.has("isprop")) config.isprop = object.get("isprop").getAsInt();
                    if(object.has("abPage")) config.abPage = object.get("abPage").getAsInt();
                    if(object.has("isShowLock")) config.isShowLock = object.get("isShowLock").getAsInt();
                    if(object.has("isShowRewardNative")) config.isShowRewardNative = object.get("isShowRewardNative").getAsInt();
                    if(object.has("isReplaceNative")) config.isReplaceNative = object.get("isReplaceNative").getAsInt();
                    if(object.has("isShowAutoAd")) config.isShowAutoAd = object.get("isShowAutoAd").getAsInt();
                    if(object.has("e")) config.e = object.get("e").getAsInt();
                    if(object.has("isOpenPer")) config.isOpenPer = object.get("isOpenPer").getAsInt();
                    // The key "ncd" fills box_native_cd, another place where the wire name and the
                    // field name do not match.
                    if(object.has("ncd")) config.box_native_cd = object.get("ncd").getAsInt();
                    if(object.has("box_native_enable")) config.box_native_enable = object.get("box_native_enable").getAsInt();
                    if(object.has("box_native_topon")) config.box_native_topon = object.get("box_native_topon").getAsInt();
                    // The short key "box_n_tp_count" fills box_native_topon_count.
                    if(object.has("box_n_tp_count")) config.box_native_topon_count = object.get("box_n_tp_count").getAsInt();
                    if(object.has("bd_native_enable")) config.bd_native_enable = object.get("bd_native_enable").getAsInt();
                    if(object.has("notice_enable")) config.notice_enable = object.get("notice_enable").getAsInt();
                    if(object.has("isicon")) config.isIcon = object.get("isicon").getAsInt();
                    // Unlike the fields above, this and the next seven "_ct_h" fields are always
                    // written: the JSON value when present, otherwise 72, overwriting any default
                    // in the object.
                    if(object.has("a_ct_h")) config.a_ct_h = object.get("a_ct_h").getAsInt();
                    else config.a_ct_h = 72;
                    if(object.has("ca_ct_h")) config.ca_ct_h = object.get("ca_ct_h").getAsInt();
                    else config.ca_ct_h = 72;
                    if(object.has("kb_ct_h")) config.kb_ct_h = object.get("kb_ct_h").getAsInt();
                    else config.kb_ct_h = 72;
                    if(object.has("ipu_ct_h")) config.ipu_ct_h = object.get("ipu_ct_h").getAsInt();
                    else config.ipu_ct_h = 72;
                    if(object.has("inter_ipu_ct_h")) config.inter_ipu_ct_h = object.get("inter_ipu_ct_h").getAsInt();
                    else config.inter_ipu_ct_h = 72;
                    if(object.has("reward_ipu_ct_h")) config.reward_ipu_ct_h = object.get("reward_ipu_ct_h").getAsInt();
                    else config.reward_ipu_ct_h = 72;
                    if(object.has("bcon_ipu_ct_h")) config.bcon_ipu_ct_h = object.get("bcon_ipu_ct_h").getAsInt();
                    else config.bcon_ipu_ct_h = 72;
                    if(object.has("arpu0_ct_h")) config.arpu0_ct_h = object.get("arpu0_ct_h").getAsInt();
                    else config.arpu0_ct_h = 72;
                    // isOpenReal is forced to 0 when absent, and ad_in_game on the following pair
                    // to 1, so these three fields never keep the object's own initial values.
                    if(object.has("isOpenReal")) config.isOpenReal = object.get("isOpenReal").getAsInt();
                    else config.isOpenReal = 0;
                    if(object.has("ad_in_game")) config.ad_in_game = object.get("ad_in_game").getAsInt();
                    else config.ad_in_game = 1;
                    if(object.has("reserve")) config.reserve = object.get("reserve").getAsInt();
                    if(object.has("reserve1")) config.reserve1 = object.get("reserve1").getAsInt();
                    if(object.has("reserve2")) config.reserve2 = object.get("reserve2").getAsInt();
                    if(object.has("istruename")) config.istruename = object.get("istruename").getAsInt();
                    // The list is created as soon as the key exists, so "lapps": [] yields an
                    // empty list while an absent key leaves the field untouched, which callers may
                    // need to tell apart.
                    if(object.has("lapps")) {
                        config.lapps = new ArrayList<>();
                        JsonArray array = object.getAsJsonArray("lapps");
                        // Every element must be a JSON object; a string or number element makes
                        // getAsJsonObject throw and discards the whole config.
                        if(array.size()>0)
                        {
                            for (int i = 0; i < array.size(); i++) {
                                // Sub-fields are optional per item, and the item key "nn" maps to
                                // the name field; an item with none of the four keys still adds an
                                // empty NetWorkConfigSubObj.
                                JsonObject item = array.get(i).getAsJsonObject();
                                NetWorkConfigSubObj sub = new NetWorkConfigSubObj();
                                if(item.has("icon")) sub.icon = item.get("icon").getAsString();
                                if(item.has("link")) sub.link = item.get("link").getAsString();
                                if(item.has("nn")) sub.name = item.get("nn").getAsString();
                                if(item.has("pic")) sub.pic = item.get("pic").getAsString();
                                config.lapps.add(sub);
                            }
                        }
                    }
                    // Same shape and rules as "lapps", filling the separate apps list.
                    if(object.has("apps")) {
                        config.apps = new ArrayList<>();
                        JsonArray array = object.getAsJsonArray("apps");
                        if(array.size()>0)
                        {
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject item = array.get(i).getAsJsonObject();
                                NetWorkConfigSubObj sub = new NetWorkConfigSubObj();
                                if(item.has("icon")) sub.icon = item.get("icon").getAsString();
                                if(item.has("link")) sub.link = item.get("link").getAsString();
                                if(item.has("nn")) sub.name = item.get("nn").getAsString();
                                if(item.has("pic")) sub.pic = item.get("pic").getAsString();
                                config.apps.add(sub);
                            }
                        }
                    }
                    // Unlike the two lists, the citys array is only allocated when non-empty, so
                    // "citys": [] leaves the field exactly as an absent key would.
                    if(object.has("citys")) {
                        JsonArray array = object.getAsJsonArray("citys");
                        if(array.size()>0)
                        {
                            // Elements are read with getAsString, so numeric entries such as 12
                            // become the text "12".
                            config.citys = new String[array.size()];
                            for (int i = 0; i < array.size(); i++) {
                                config.citys[i] = array.get(i).getAsString();
                            }
                        }
                    }

                    // "auto" must be a JSON object; if it holds another type, getAsJsonObject
                    // throws and the whole parse returns null.
                    if(object.has("auto"))
                    {
                        JsonObject auto = object.getAsJsonObject("auto");
                        if(auto.has("cd")) config.auto_cd = auto.get("cd").getAsInt();
                        // cd is read independently of the arrays, so a config with cd but no
                        // prob/ads still sets auto_cd.
                        if(auto.has("prob")&&auto.has("ads"))
                        {
                            JsonArray prob = auto.getAsJsonArray("prob");
                            JsonArray ads = auto.getAsJsonArray("ads");
                            // Both arrays are taken only when they are non-empty and equal in
                            // length: prob [30,70] with ads [1,2] gives auto_prob {30,70} and
                            // auto_ads {1,2}, while prob [30] with ads [1,2] sets neither and
                            // leaves both fields unchanged, with no error.
                            if(prob.size()>0&&prob.size()==ads.size())
                            {
                                config.auto_prob = new int[prob.size()];
                                config.auto_ads = new int[ads.size()];
                                for (int i = 0; i < prob.size(); i++) config.auto_prob[i] = prob.get(i).getAsInt();
                                for (int i = 0; i < ads.size(); i++) config.auto_ads[i] = ads.get(i).getAsInt();
                            }
                        }
                    }

                    // "kauto" has no prob array, so only cd, ci and ads are read, and ads has no
                    // pairing check.
                    if(object.has("kauto"))
                    {
                        JsonObject auto = object.getAsJsonObject("kauto");
                        if(auto.has("cd")) config.kauto_cd = auto.get("cd").getAsInt();
                        if(auto.has("ci")) config.kauto_ci = auto.get("ci").getAsInt();
                        // An empty ads array leaves kauto_ads unassigned, the same as a missing
                        // key.
                        if(auto.has("ads"))
                        {
                            JsonArray ads = auto.getAsJsonArray("ads");
                            if(ads.size()>0)
                            {
                                config.kauto_ads = new int[ads.size()];
                                for (int i = 0; i < ads.size(); i++) config.kauto_ads[i] = ads.get(i).getAsInt();
                            }
                        }
                    }

                    // Same parsing rules as "auto", including the equal-length check, written to
                    // the exit_ fields.
                    if(object.has("exit"))
                    {
                        JsonObject exit = object.getAsJsonObject("exit");
                        if(exit.has("cd")) config.exit_cd = exit.get("cd").getAsInt();
                        // If either prob or ads is missing, exit_prob and exit_ads stay unassigned
                        // and only exit_cd may be set.
                        if(exit.has("prob")&&exit.has("ads"))
                        {
                            JsonArray prob = exit.getAsJsonArray("prob");
                            JsonArray ads = exit.getAsJsonArray("ads");
                            if(prob.size()>0&&prob.size()==ads.size())
                            {
                                config.exit_prob = new int[prob.size()];
                                config.exit_ads = new int[ads.size()];
                                for (int i = 0; i < prob.size(); i++) config.exit_prob[i] = prob.get(i).getAsInt();
                                for (int i = 0; i < ads.size(); i++) config.exit_ads[i] = ads.get(i).getAsInt();
                            }
                        }
                    }

                    // As with "lapps", the list exists whenever the key does, even for an empty
                    // array.
                    if(object.has("notice")) {
                        config.notices = new ArrayList<>();
                        JsonArray array = object.getAsJsonArray("notice");
                        if(array.size()>0)
                        {
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject item = array.get(i).getAsJsonObject();
                                NoticeBean sub = new NoticeBean();
                                // The raw time string is passed through Utils.getTimStringMin
                                // before storing, so sub.time holds that method's result rather
                                // than the JSON text, and an exception it throws aborts the whole
                                // parse.
                                if(item.has("time")) sub.time = Utils.getTimStringMin(item.get("time").getAsString());
                                if(item.has("title")) sub.title = item.get("title").getAsString();
                                if(item.has("content")) sub.content = item.get("content").getAsString();
                                config.notices.add(sub);
                            }
                        }

                    }
                    // Reached only after every present key has been read without error.
                    return config;
                }
            }
        } catch (Exception ex) {
            // Any runtime failure above, such as a malformed JSON text, a wrong value type or a
            // ClassCastException from getAsJsonArray on a non-array, is passed to LogUtil.d as
            // text and not rethrown.
            LogUtil.d("JsonParseUtils.parse ex="+ex.toString());
        }
        // Shared exit for empty input and for every caught exception; callers must handle null.
        return null;
    }
}
