package com.braralix.vpn.domain.connection;

import com.braralix.core.VpnClient;

/**
 * Busy / idle / up interpretation of a [VpnClient.State].
 */
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class TunnelState {
    /**
     * This is a stateless singleton. Every check is a pure function of the state passed in.
     */
    @org.jetbrains.annotations.NotNull()
    public static final TunnelState INSTANCE = new TunnelState();
    public static final int $stable = 0;
    
    private TunnelState() {
    }
    
    /**
     * `true` while the tunnel is connecting or connected. A null state reads
     * as idle.
     */
    public static boolean isBusy(@org.jetbrains.annotations.Nullable()
    VpnClient.State state) {
        // instanceof is false for null, so null and every state other than CONNECTED or CONNECTING
        // read as not busy.
        return state instanceof VpnClient.State.CONNECTED || state instanceof VpnClient.State.CONNECTING;
    }
    
    /**
     * Inverse of [isBusy]. Null reads as idle.
     */
    public static boolean isIdle(@org.jetbrains.annotations.Nullable()
    VpnClient.State state) {
        return !isBusy(state);
    }
    
    /**
     * `true` only once the tunnel is connected.
     */
    public static boolean isUp(@org.jetbrains.annotations.Nullable()
    VpnClient.State state) {
        // CONNECTING is busy but not up. So isUp implies isBusy, but the reverse does not hold.
        return state instanceof VpnClient.State.CONNECTED;
    }
}
