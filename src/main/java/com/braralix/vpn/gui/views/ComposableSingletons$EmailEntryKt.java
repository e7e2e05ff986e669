/*
 * Creates, during static initialization, one composable lambda wrapping
 * ComposableSingletons$EmailEntryKt$1.INSTANCE with key 407359205, the same key used in its trace
 * call. The getter returns that single stored instance each time.
 */
package com.braralix.vpn.gui.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class ComposableSingletons$EmailEntryKt {
   @NotNull
   public static final ComposableSingletons$EmailEntryKt INSTANCE = new ComposableSingletons$EmailEntryKt();
   @NotNull
   private static Function2<Composer, Integer, Unit> lambda_1 = (Function2)ComposableLambdaKt.composableLambdaInstance(407359205, false, ComposableSingletons$EmailEntryKt$1.INSTANCE);

   @NotNull
   public final Function2<Composer, Integer, Unit> getLambda_1$hidemyname_vpn_3_2_96_607__site_noovpn3Release() {
      return lambda_1;
   }
}
