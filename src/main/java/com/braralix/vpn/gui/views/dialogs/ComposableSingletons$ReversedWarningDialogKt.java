/*
 * Wraps the $1 singleton with A_2.c once during class initialization and returns that same object
 * from its getter each time.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ReversedWarningDialogKt {

    @NotNull
    public static final ComposableSingletons$ReversedWarningDialogKt INSTANCE = new ComposableSingletons$ReversedWarningDialogKt();

    /**
     * Key 1184283417 pairs this wrapper with the key the wrapped lambda passes to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(1184283417, false, ComposableSingletons$ReversedWarningDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
