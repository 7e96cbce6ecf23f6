/*
 * Public-field record of one promoted app entry, with no logic.
 */
package com.mirotro.cmlib.cloudctl.dataobj;

public class NetWorkConfigSubObj {
    public String icon; //图标, 网络地址或资源id
    public String link; //apk下载地址
    public String name; //应用名
    public String pic;  //展示图
}
