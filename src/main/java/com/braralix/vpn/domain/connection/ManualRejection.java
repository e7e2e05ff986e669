/*
 * Lists three reasons a manual selection can be rejected. getEntries returns the EnumEntries list
 * built once from values() when the enum is initialized.
 */
package com.braralix.vpn.domain.connection;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Reasons a manual selection can be rejected.
 */
public enum ManualRejection {
    PROTOCOL,
    OBFUSCATION,
    XRAY_CONFIG;

    private static final EnumEntries<ManualRejection> $ENTRIES = EnumEntriesKt.enumEntries(values());
    
    ManualRejection() {
    }
    
    @org.jetbrains.annotations.NotNull()
    public static EnumEntries<ManualRejection> getEntries() {
        return $ENTRIES;
    }
}
