/*
 * Singleton two-argument function whose body loads a string resource and passes it, with the size
 * from TextUnitKt.m(14), to TextKt.t. The generic invoke unboxes the int and forwards to the typed
 * overload, which runs the body or calls h0(). ComposableSingletons$EmailEntryKt wraps INSTANCE
 * under the matching key.
 */
package com.braralix.vpn.gui.views;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$EmailEntryKt$1 implements Function2 {
   public static final ComposableSingletons$EmailEntryKt$1 INSTANCE = new ComposableSingletons$EmailEntryKt$1();

   ComposableSingletons$EmailEntryKt$1() {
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
      // Example: it = 10 gives 10 & 3 = 2, so the body is skipped when q() is true. It = 9 gives
      // 1, so the body runs.
      if ((it & 3) != 2 || !$composer.q()) {
         if (ComposerKt.H()) {
            ComposerKt.traceEventStart(407359205, it, -1, "com.braralix.vpn.gui.views.ComposableSingletons$EmailEntryKt.lambda-1.<anonymous> (EmailEntry.kt:162)");
         }

         // The string is looked up each time the body runs, so it follows the current resources.
         String text = StringResources_androidKt.stringResource(2131952818, $composer, 6);
         long fontSize = TextUnitKt.m(14);
         TextKt.t(text, null, Color.b.i(), null, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 24960, 0, 262122);
         if (ComposerKt.H()) {
            ComposerKt.Q();
         }
      } else {
         $composer.h0();
      }
   }
}
