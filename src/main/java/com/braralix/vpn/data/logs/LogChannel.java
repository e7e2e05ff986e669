/*
 * Enumerates the log sources and ties each one to the file name associated with its logs.
 * getEntries exposes the constants as a read-only list built once from values().
 */
package com.braralix.vpn.data.logs;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LogChannel {
    APP("applogs.file"),
    OPENVPN("log.file"),
    IKEV2("charon.log"),
    WIREGUARD("wglogs.file"),
    XRAY("xrayLogs.file");

    private static final EnumEntries<LogChannel> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String fileName;

    LogChannel(String fileName) {
        this.fileName = fileName;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @NotNull
    public static EnumEntries<LogChannel> getEntries() {
        return entries;
    }
}
