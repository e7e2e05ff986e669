/*
 * Holds one lambda, wrapped by A_2.c during class initialization and returned unchanged from its
 * getter to every caller.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$UpdateDialogKt {

    @NotNull
    public static final ComposableSingletons$UpdateDialogKt INSTANCE = new ComposableSingletons$UpdateDialogKt();

    /**
     * The key -1553875467 matches the one the inner lambda passes to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(-1553875467, false, ComposableSingletons$UpdateDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
