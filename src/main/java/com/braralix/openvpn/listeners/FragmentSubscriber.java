/*
 * Paired methods for adding and removing Updatable instances on an implementer.
 */
package com.braralix.openvpn.listeners;

public interface FragmentSubscriber {
    void subscribe(Updatable updatable);
    void unSubscribe(Updatable updatable);
}
