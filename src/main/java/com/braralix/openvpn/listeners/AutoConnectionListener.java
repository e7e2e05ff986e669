/*
 * Single no-argument callback that implementers run through autoConnection.
 */
package com.braralix.openvpn.listeners;

public interface AutoConnectionListener {
    void autoConnection();
}
