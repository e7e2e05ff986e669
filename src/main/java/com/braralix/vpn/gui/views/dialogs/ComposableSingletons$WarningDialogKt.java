/*
 * Wraps the empty $1 lambda with A_2.c once during class initialization and returns that one
 * object from its getter.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$WarningDialogKt {

    @NotNull
    public static final ComposableSingletons$WarningDialogKt INSTANCE = new ComposableSingletons$WarningDialogKt();

    /**
     * Key 1716755570 matches the one the wrapped lambda reports to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(1716755570, false, ComposableSingletons$WarningDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
