/*
 * Immutable event that carries a single boolean read through isDisconnect, and whose toString
 * prints the flag for log output.
 */
package com.braralix.openvpn.bus.events;

public final class DisconnectVpnEvent {

    private final boolean isDisconnect;

    public DisconnectVpnEvent(final boolean isDisconnect) {
        super();
        this.isDisconnect = isDisconnect;
    }

    public boolean isDisconnect() {
        return  isDisconnect;
    }

    @Override
    public String toString() {
        return "DisconnectVpnEvent{" +
                "isDisconnect=" + isDisconnect +
                '}';
    }
}
