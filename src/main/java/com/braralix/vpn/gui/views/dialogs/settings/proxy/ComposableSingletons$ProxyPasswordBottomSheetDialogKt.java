/*
 * Keeps two composable lambdas for reuse, created together when the class loads and exposed
 * through two getters that always return the same objects. lambda_2 wraps the password label body
 * under its trace key.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ProxyPasswordBottomSheetDialogKt {
    @NotNull
    public static final ComposableSingletons$ProxyPasswordBottomSheetDialogKt INSTANCE = new ComposableSingletons$ProxyPasswordBottomSheetDialogKt();

    /**
     * Wraps ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1.INSTANCE under key 1995169853.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1995169853, false, ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1.INSTANCE);

    /**
     * Key -741700055 matches the trace key inside the password label body.
     */
    @NotNull
    private static Function2<Composer, Integer, Unit> lambda_2 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-741700055, false, ComposableSingletons$ProxyPasswordBottomSheetDialogKt$2.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_2$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_2;
    }
}
