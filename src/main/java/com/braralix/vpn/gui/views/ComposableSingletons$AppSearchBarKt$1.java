/*
 * Singleton two-argument function whose body loads a painter and a string from resources and hands
 * both to IconKt.o. The generic invoke unboxes the second argument and forwards to the typed
 * overload. That overload either runs the body or calls h0() instead.
 * ComposableSingletons$AppSearchBarKt wraps INSTANCE under the same key that the trace call here
 * uses.
 */
package com.braralix.vpn.gui.views;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.b_2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$AppSearchBarKt$1 implements Function2 {
   public static final ComposableSingletons$AppSearchBarKt$1 INSTANCE = new ComposableSingletons$AppSearchBarKt$1();

   ComposableSingletons$AppSearchBarKt$1() {
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // A second argument that is not a Number fails this cast with ClassCastException.
      invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   public final void invoke(Composer $composer, int it) {
      // The body is skipped only when the low two bits equal 2 and q() is true. For example, it =
      // 6 gives 6 & 3 = 2, so q() decides; it = 5 gives 1, so the body runs.
      if ((it & 3) != 2 || !$composer.q()) {
         if (ComposerKt.H()) {
            ComposerKt.traceEventStart(1944888170, it, -1, "com.braralix.vpn.gui.views.ComposableSingletons$AppSearchBarKt.lambda-1.<anonymous> (AppSearchBar.kt:76)");
         }

         IconKt.o(PainterResources_androidKt.painterResource(2131231031, $composer, 6), StringResources_androidKt.stringResource(2131951676, $composer, 6), null, Color.b.i(), $composer, b_2.Y | 3072, 4);
         if (ComposerKt.H()) {
            ComposerKt.Q();
         }
      } else {
         $composer.h0();
      }
   }
}
