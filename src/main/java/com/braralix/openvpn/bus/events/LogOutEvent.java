/*
 * Immutable event holding one boolean, returned by isLogOut and printed by toString for logging.
 */
package com.braralix.openvpn.bus.events;

public final class LogOutEvent {

   private final boolean isLogOut;

    public LogOutEvent(final boolean isLogOut) {
        super();
        this.isLogOut = isLogOut;
    }

    public boolean isLogOut() {
        return isLogOut;
    }

    @Override
    public String toString() {
        return "LogOutEvent{" +
                "isLogOut=" + isLogOut +
                '}';
    }
}
