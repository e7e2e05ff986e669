/*
 * Three no-argument callbacks for starting, repeating and finishing an IP replacement.
 */
package com.braralix.openvpn.listeners;

public interface ReplaceListener {
    void startReplaceIp();
    void replaceIpRepeat();
    void finishReplaceIp();
}
