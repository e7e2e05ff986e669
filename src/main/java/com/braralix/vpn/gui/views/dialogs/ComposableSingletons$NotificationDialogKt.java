/*
 * Builds one composable lambda at class initialization by wrapping the $1 singleton with A_2.c,
 * then returns that same object on every getter call.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.internal.A_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$NotificationDialogKt {

    @NotNull
    public static final ComposableSingletons$NotificationDialogKt INSTANCE = new ComposableSingletons$NotificationDialogKt();

    /**
     * The key -1682961382 given here matches the one the wrapped lambda passes to V_2.R.
     */
    @NotNull
    private static Function2<I_2, Integer, Unit> lambda_1 = (Function2<I_2, Integer, Unit>) (Function2) A_2.c(-1682961382, false, ComposableSingletons$NotificationDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<I_2, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
