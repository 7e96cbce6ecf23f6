/*
 * Expiry-date lookup outcome: success without data, or an error code.
 */
package com.mirotro.cmlib.pay.listener;

public interface IGetExpireDateListener {
    void onSuccess();

    void onFail(int errorCode);
}
