/*
 * Enumerates four connection states and exposes them through a Kotlin EnumEntries view built once
 * from values() when the enum loads.
 */
package com.app.xraylib.state;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TProxyState {
    CONNECTED,
    CONNECTED_OLD_TYPE,
    DISCONNECTED,
    CONNECTING;

    private static final EnumEntries<TProxyState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TProxyState> getEntries() {
        return $ENTRIES;
    }
}
