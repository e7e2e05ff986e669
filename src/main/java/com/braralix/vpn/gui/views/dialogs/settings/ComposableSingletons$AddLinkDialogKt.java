/*
 * Holds one composable lambda built once by composableLambdaInstance around the shared body object
 * in the $1 class. It is stored in a static field and returned by the getter, so every caller gets
 * the same instance.
 */
package com.braralix.vpn.gui.views.dialogs.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AddLinkDialogKt {

    @NotNull
    public static final ComposableSingletons$AddLinkDialogKt INSTANCE = new ComposableSingletons$AddLinkDialogKt();

    /**
     * Built when the class loads; the false argument turns off recomposition tracking for this
     * lambda.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-515687947, false, ComposableSingletons$AddLinkDialogKt$1.INSTANCE);

    private ComposableSingletons$AddLinkDialogKt() {
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
