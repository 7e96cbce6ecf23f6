/*
 * Order query outcome: success without data, or an error code.
 */
package com.mirotro.cmlib.pay.listener;

public interface IOrderQueryListener {
    void onSuccess();

    void onFail(int errorCode);
}
