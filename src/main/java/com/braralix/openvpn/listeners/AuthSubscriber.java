/*
 * Single-method callback that receives a user string through auth.
 */
package com.braralix.openvpn.listeners;

public interface AuthSubscriber {
    void auth(String user);
}
