/*
 * Public-field goods record with no logic; unset ints stay 0 and unset strings stay null.
 */
package com.mirotro.cmlib.pay.obj;

public class GoodsObj {
    public String id;
    public String name;
    public int gameId;
    public String caid;
    public String description;
    public int price;        //价格(分)
    public int showPrice;    //展示原价(分)
    public int validityDate; //有效期(天)
    public int status;
    public int sort;
    public String createTime;
    public String updateTime;
}
