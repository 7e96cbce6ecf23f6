/*
 * Gson fills these fields by name, so they must match the JSON keys. info holds one type and adid
 * pair per placement.
 */
package com.peltetor.adlib.ads.obj;

import java.util.List;

/**
 * 广告配置(Gson 解析的 JSON 数组中的一项): 一个平台的 appid 及各类型广告位 id.
 */
public class AdConfig {
    public String platform;
    public String appid;
    public String name;
    public List<info> info;

    public static class info {
        public String type;
        public String adid;
    }
}
