package com.braralix.vpn.gui.views;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$DnsTextFieldKt$1 implements Function2 {
   public static final ComposableSingletons$DnsTextFieldKt$1 INSTANCE = new ComposableSingletons$DnsTextFieldKt$1();

   ComposableSingletons$DnsTextFieldKt$1() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(Composer $composer, int it) {
      // Example: it = 2 with q() true skips straight to h0(). Any value whose low two bits are not
      // 2, such as 0, always runs the body.
      if ((it & 3) != 2 || !$composer.q()) {
         if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1941458642, it, -1, "com.braralix.vpn.gui.views.ComposableSingletons$DnsTextFieldKt.lambda-1.<anonymous> (DnsTextField.kt:54)");
         }

         // The text is a fixed literal rather than a resource, so it is the same in every locale.
         long fontSize = TextUnitKt.m(14);
         TextKt.t("1.1.1.1", null, Color.b.i(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24966, 0, 262122);
         if (ComposerKt.H()) {
            ComposerKt.Q();
         }
      } else {
         $composer.h0();
      }
   }
}
