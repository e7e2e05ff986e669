/*
 * Authorizes a session and replaces its IP in two variants, each taking an InnerAuthorizeCallback;
 * authorizeCancel takes no callback.
 */
package com.braralix.openvpn.api;

import com.braralix.openvpn.listeners.InnerAuthorizeCallback;

public interface ApiInnerAuthorize {

    void authorize(String sessionId, InnerAuthorizeCallback callback);

    void authorizeCancel();

    void replaceIp(String sessionId, String newIp, InnerAuthorizeCallback callback);

    void replaceIpXr(String sessionId, String newIp, InnerAuthorizeCallback callback);
}
