/*
 * Callbacks for objects registered through FragmentSubscriber, carrying timeouts, state strings
 * and IPs.
 */
package com.braralix.openvpn.listeners;

public interface Updatable {
    void networkTimeOut();
    void update(String state);
    void networkStateChanged(String ip);
    void authCompleted(String ip);
}
