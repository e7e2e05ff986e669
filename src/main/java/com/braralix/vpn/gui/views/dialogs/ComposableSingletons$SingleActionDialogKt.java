/*
 * Wraps the empty-bodied $1 lambda once with A_2.c at class initialization and returns that single
 * object from its getter.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$SingleActionDialogKt {

    @NotNull
    public static final ComposableSingletons$SingleActionDialogKt INSTANCE = new ComposableSingletons$SingleActionDialogKt();

    /**
     * Key 449044633 links this wrapper to the same key the inner lambda passes to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(449044633, false, ComposableSingletons$SingleActionDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
