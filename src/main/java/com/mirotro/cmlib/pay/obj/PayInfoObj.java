/*
 * Public-field holder for an order's payment signing values; carries no logic.
 */
package com.mirotro.cmlib.pay.obj;

public class PayInfoObj {
    public String packageValue;
    public String appid;
    public String sign;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public long timestamp;
}
