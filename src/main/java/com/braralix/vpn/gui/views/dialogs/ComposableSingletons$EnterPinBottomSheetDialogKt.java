/*
 * Keeps one composable lambda, built once during class initialization by passing
 * ComposableSingletons$EnterPinBottomSheetDialogKt$1.INSTANCE to A_2.c, and hands out that same
 * object through its only getter.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$EnterPinBottomSheetDialogKt {

    @NotNull
    public static final ComposableSingletons$EnterPinBottomSheetDialogKt INSTANCE = new ComposableSingletons$EnterPinBottomSheetDialogKt();

    /**
     * Static initializers run in order, so INSTANCE exists first and this field is assigned before
     * any caller can reach the getter through INSTANCE.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(229877332, false, ComposableSingletons$EnterPinBottomSheetDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
