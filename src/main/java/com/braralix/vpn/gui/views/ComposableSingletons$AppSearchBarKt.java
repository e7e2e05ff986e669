/*
 * Builds one composable lambda at class initialization around
 * ComposableSingletons$AppSearchBarKt$1.INSTANCE, using key 1944888170, and exposes it through a
 * single getter. The key matches the one that instance passes to traceEventStart.
 */
package com.braralix.vpn.gui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$AppSearchBarKt {
   @NotNull
   public static final ComposableSingletons$AppSearchBarKt INSTANCE = new ComposableSingletons$AppSearchBarKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> lambda_1 = (Function2)ComposableLambdaKt.composableLambdaInstance(1944888170, false, ComposableSingletons$AppSearchBarKt$1.INSTANCE);

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
      return lambda_1;
   }
}
