/*
 * Generic callback that receives either a typed result or the exception from a failure.
 */
package com.braralix.vpn.billing.hms.common;

public interface IapApiCallback<T> {

    void onSuccess(T result);

    void onFail(Exception e);

}
