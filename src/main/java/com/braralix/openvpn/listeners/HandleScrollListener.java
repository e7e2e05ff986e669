/*
 * Three no-argument callbacks for up, down and center click events.
 */
package com.braralix.openvpn.listeners;

public interface HandleScrollListener {
    void clickUp();
    void clickDown();
    void clickCenter();
}
