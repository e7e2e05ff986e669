/*
 * Success and failure callbacks for auth and IP replacement; the private-addresses callback does
 * nothing by default.
 */
package com.braralix.openvpn.listeners;

public interface InnerAuthorizeCallback {
    void onFailedAuth(String inviteCode);
    void onFailedReplace(String message);
    void onSuccessAuth(String inviteCode);
    void onSuccessReplaceIp(String message);
    default void onSuccessPrivateIpAdresses() {
    }
}
