/*
 * Holds two composable lambdas, each wrapped once by A_2.c during class initialization and
 * returned unchanged by its own getter, so every caller shares the same two objects.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$NewRatingDialogKt {

    @NotNull
    public static final ComposableSingletons$NewRatingDialogKt INSTANCE = new ComposableSingletons$NewRatingDialogKt();

    /**
     * Wraps the empty-bodied lambda $1 under key -817302997, the key that lambda also reports to
     * V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(-817302997, false, ComposableSingletons$NewRatingDialogKt$1.INSTANCE);

    /**
     * Wraps the text-emitting lambda $2 under key 140305069; the fields initialize in declaration
     * order, after INSTANCE.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_2 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(140305069, false, ComposableSingletons$NewRatingDialogKt$2.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_2$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_2;
    }
}
