/*
 * Immutable event holding one boolean, returned by isConnecting, with toString listing the field
 * through reflection for logs.
 */
package com.braralix.openvpn.bus.events;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class VpnConnectingEvent {

    private final boolean isConnecting;

    public VpnConnectingEvent(final boolean isConnecting) {
        super();
        this.isConnecting = isConnecting;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
