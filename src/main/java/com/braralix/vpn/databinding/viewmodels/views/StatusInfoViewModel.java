/*
 * Holds two observable values for data binding, a description string starting empty and a boolean
 * flag starting false; the getters hand out the same objects, so views bound to them see every
 * later set() call.
 */
package com.braralix.vpn.databinding.viewmodels.views;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class StatusInfoViewModel {
    public static final int $stable = 8;

    @NotNull
    private final ObservableField<String> description = new ObservableField<>("");
    @NotNull
    private final ObservableBoolean isFlag = new ObservableBoolean(false);

    @NotNull
    public final ObservableField<String> getDescription() {
        return description;
    }

    @NotNull
    public final ObservableBoolean isFlag() {
        return isFlag;
    }
}
