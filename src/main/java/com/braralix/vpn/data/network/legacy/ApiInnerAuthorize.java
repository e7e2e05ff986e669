/*
 * Contract for authorization requests: authorize by code, cancel it, or replace IPs through two
 * variants; every call except cancel reports its outcome through the given callback.
 */
package com.braralix.vpn.data.network.legacy;

import com.braralix.vpn.gui.listeners.InnerAuthorizeCallback;

public interface ApiInnerAuthorize {
    void authorize(String code, InnerAuthorizeCallback innerAuthorizeCallback);

    void authorizeCancel();

    void replaceIp(String destination, String target, InnerAuthorizeCallback innerAuthorizeCallback);

    void replaceIpXr(String destination, String target, InnerAuthorizeCallback innerAuthorizeCallback);
}
