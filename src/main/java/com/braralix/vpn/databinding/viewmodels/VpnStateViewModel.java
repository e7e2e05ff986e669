/*
 * Holds four observable values for a VPN status view: two flags that start false and two strings
 * that start empty. No listeners link them, so each changes only when a caller sets it, and every
 * getter returns the same instance each time, so writers and bindings share it.
 */
package com.braralix.vpn.databinding.viewmodels;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class VpnStateViewModel {

    public static final int $stable = 8;

    @NotNull
    private final ObservableBoolean isSelectedOptimalServer = new ObservableBoolean();

    @NotNull
    private final ObservableBoolean isShowOptimalServer = new ObservableBoolean();

    @NotNull
    private final ObservableField<String> stateVpn = new ObservableField<>("");

    @NotNull
    private final ObservableField<String> optimalServer = new ObservableField<>("");


    @NotNull
    public final ObservableField<String> getOptimalServer() {
        return optimalServer;
    }

    @NotNull
    public final ObservableField<String> getStateVpn() {
        return stateVpn;
    }

    /**
     * Returns the observable itself rather than a boolean; read its value with get().
     */
    @NotNull
    public final ObservableBoolean isSelectedOptimalServer() {
        return isSelectedOptimalServer;
    }

    @NotNull
    public final ObservableBoolean isShowOptimalServer() {
        return isShowOptimalServer;
    }

}
