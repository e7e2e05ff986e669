/*
 * Holds a single composable lambda, built once when the class loads, which wraps the empty body
 * under key 876781558, its trace key. The getter returns that same object on every call.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$ProxyServerModalBottomSheetDialogKt {
    @NotNull
    public static final ComposableSingletons$ProxyServerModalBottomSheetDialogKt INSTANCE = new ComposableSingletons$ProxyServerModalBottomSheetDialogKt();

    @NotNull
    private static Function2<Composer, Integer, Unit> lambda_1 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(876781558, false, ComposableSingletons$ProxyServerModalBottomSheetDialogKt$1.INSTANCE);

    @NotNull
    public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
        return lambda_1;
    }
}
