/*
 * Holds one composable lambda built once by composableLambdaInstance around the shared body object
 * in the $1 class. It is stored in a static field and returned by the getter, so every caller
 * reuses that single instance.
 */
package com.braralix.vpn.gui.views.dialogs.settings.dev;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ChangeWsStatusDialogKt {

    @NotNull
    public static final ComposableSingletons$ChangeWsStatusDialogKt INSTANCE = new ComposableSingletons$ChangeWsStatusDialogKt();

    /**
     * Built when the class loads with tracking off (false); the getter below only returns this
     * field.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-875811738, false, ComposableSingletons$ChangeWsStatusDialogKt$1.INSTANCE);

    private ComposableSingletons$ChangeWsStatusDialogKt() {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
