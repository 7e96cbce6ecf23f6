/*
 * Plain holder of public fields with no behaviour. Other code fills it and reads it directly: ad
 * frequency caps, probabilities, feature switches, notice entries and two nested app lists. A few
 * fields get starting values from their initializers. Every other int starts at 0, and every
 * String, array and List starts as null, so readers must check references before use.
 */
package com.mirotro.cmlib.cloudctl.dataobj;

import java.util.List;

public class NetWorkConfigObj {
    /**
     * The explicit 0 here and on bcon matches the int default, so these initializers change
     * nothing.
     */
    public int bh = 0;
    public int tw = 0;
    public int e = 0;
    public String bcon_adid;
    public int bcon_ipu;
    public int inter_ipu;
    public int reward_ipu;
    public int bcon = 0;
    public int a_ct_h;//ipu频控时间，时间间隔多少小时控制一次，0为不控制
    public int kb;
    public int kb_ct_h;//banner
    public int ipu_ct_h;//插屏ipu频率次数
    public int bcon_ipu_ct_h;//概率plan A广告ipu频控时间  以小时形式传回
    public int inter_ipu_ct_h;//概率plan B广告ipu频控时间  以小时形式传回
    public int reward_ipu_ct_h;//激励概率plan B广告ipu频控时间  以小时形式传回
    public int ca;//广告缓存清次数
    public int ca_ct_h;//广告缓存清次数小时数
    public int bcon_ipu_ecpm; //概率plan Aecpm值
    public int inter_ipu_ecpm; //概率plan B ecpm值
    public int reward_ipu_ecpm; //概率plan B ecpm值
    public int notice_enable; //发现 公告板  0=关闭  1=启动
    public List<NoticeBean> notices;

    public int ipu_ecpm; //插屏ecpm
    /**
     * Starts at 180 rather than 0; a value written later replaces it.
     */
    public int auto_cd = 180; //自动广告间隔时间
    /**
     * auto_ads and auto_prob are separate arrays with nothing tying their lengths together, so
     * code pairing an entry with its probability by index has to check both lengths.
     */
    public int[] auto_ads; //自动广告策略 1.上插屏 2.下插屏 3.隐藏推送
    public int[] auto_prob; //自动广告概率 单位为%
    public String startTime; //上次缓存
    public String endTime;   //上次插屏
    public int arpu0; //低价值0元广告
    public int arpu0_ct_h; //低价值0元广告时段控量
    public String[] citys; // 启动广告有效地域
    public int ipu;//启动广告插屏频率
    public int isIcon;   //是否开启icon
    public int kauto_ci; //自动广告 插屏开始次数
    /**
     * kauto_cd and exit_cd also start non-zero (8 and 10), unlike most counters here.
     */
    public int kauto_cd = 8; //自动广告 插屏间隔局数
    public int[] kauto_ads; //自动广告 策略 1.上插屏 2.下插屏 3.隐藏推送
    public int bd_native_enable; //百度原生广告开关
    public int exit_cd = 10; //退出弹窗广告 最低间隔
    public int[] exit_ads; //退出弹窗广告 策略 1.上插屏 2.下插屏
    public int[] exit_prob; //退出弹窗广告 概率 单位为%
    public int isOpenPer; //是否申请权限 1.申请权限 0.不申请权限
    public int isprop; //是否进行激励和插屏间隔互评 1.是 0.否

    public int isNative; //是否原生
    public int isShowAutoAd; //是否展示自动广告
    public int isopen; //是否展示更多游戏
    public int isShowLock; //是否展示锁屏
    public int isReplaceNative; //是否复用原生广告
    public int isOpenReal; //是否打开实名0关，1开
    public int istruename;
    public int isShowRewardNative; //显示激励全屏原生 1显示 0不显示
    public int pic; //对应banner加载失败的默认图
    public int box_native_enable;     //宝箱原生是否打开 0否 1是
    public int box_native_topon_count;//宝箱原生topon播放瞬时最大feed数
    public int box_native_topon;      //宝箱原生瞬时feed数
    public int box_native_cd;         //宝箱原生播放间隔 多少秒加载一次
    public int maxA;                  //线上服试验数智能抽取策略中插屏上限
    public int abPage;
    public int ad_in_game;
    public String custom;
    public int link;
    /**
     * apps and lapps share the NetWorkConfigSubObj element type but are held as two independent
     * lists.
     */
    public List<NetWorkConfigSubObj> apps;
    public List<NetWorkConfigSubObj> lapps;
    public int reserve;//预留字段
    public int reserve1;//预留字段
    public int reserve2;//预留字段
}
