/*
 * Marker interface declaring no callbacks; implementers need no methods.
 */
package com.mirotro.cmlib.pay.listener;

public interface IGetOrderPayStatusListener {
}
