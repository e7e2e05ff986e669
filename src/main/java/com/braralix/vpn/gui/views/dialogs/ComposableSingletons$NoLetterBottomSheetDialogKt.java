/*
 * Wraps the singleton lambda $1 once with A_2.c during class initialization and returns that one
 * shared object from its getter.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$NoLetterBottomSheetDialogKt {

    @NotNull
    public static final ComposableSingletons$NoLetterBottomSheetDialogKt INSTANCE = new ComposableSingletons$NoLetterBottomSheetDialogKt();

    /**
     * Key -334008984 ties this wrapper to the same key the wrapped lambda gives V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(-334008984, false, ComposableSingletons$NoLetterBottomSheetDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
