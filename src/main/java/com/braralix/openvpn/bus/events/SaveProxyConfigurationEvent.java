/*
 * Immutable event holding one boolean read through isSave, and printed by toString through
 * reflection.
 */
package com.braralix.openvpn.bus.events;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class SaveProxyConfigurationEvent {

    private final boolean isSave;

    public SaveProxyConfigurationEvent(final boolean isSave) {
        super();
        this.isSave = isSave;
    }

    public boolean isSave() {
        return isSave;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
