/*
 * Payment result: success or failure, neither carrying any detail.
 */
package com.mirotro.cmlib.pay.listener;

public interface IPayResultListener {
    void onSuccess();

    void onFail();
}
