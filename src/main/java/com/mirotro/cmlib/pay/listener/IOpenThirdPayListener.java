/*
 * Third-party payment outcome: success, failure with an error code, or user cancel.
 */
package com.mirotro.cmlib.pay.listener;

public interface IOpenThirdPayListener {
    void onPaySuccess();

    void onPayFail(int errorCode);

    void onPayCancel();
}
