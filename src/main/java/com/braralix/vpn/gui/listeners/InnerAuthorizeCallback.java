/*
 * Callback with success and failure methods; only onSuccessPrivateIpAdresses has a default, empty
 * body.
 */
package com.braralix.vpn.gui.listeners;

public interface InnerAuthorizeCallback {
    void onSuccessAuth(String token);
    default void onSuccessPrivateIpAdresses() {}
    void onFailedReplace(String message);
    void onSuccessReplaceIp(String newToken);
    void onFailedAuth(String errorMessage);
}
