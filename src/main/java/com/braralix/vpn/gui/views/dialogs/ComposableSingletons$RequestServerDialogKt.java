/*
 * Keeps one lambda wrapped by A_2.c at class initialization and returns that one shared instance
 * to every caller of its getter.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$RequestServerDialogKt {

    @NotNull
    public static final ComposableSingletons$RequestServerDialogKt INSTANCE = new ComposableSingletons$RequestServerDialogKt();

    /**
     * Wrapped under key 1862748495, the same key the inner lambda reports to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(1862748495, false, ComposableSingletons$RequestServerDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
