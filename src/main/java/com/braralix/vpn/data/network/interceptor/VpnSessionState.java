package com.braralix.vpn.data.network.interceptor;

import org.jetbrains.annotations.NotNull;

/**
 * Every getter is marked not-null, so implementations must never return null, even before a
 * session has any value to report.
 */
public interface VpnSessionState {
    @NotNull String getVpnState();
    @NotNull String getUserCode();
    @NotNull String getActiveProtocol();
    @NotNull String getGeoRegion();
    @NotNull String getObfuscationInfo();
}
