/*
 * Singleton two-argument function whose body loads a string resource and builds a TextStyle from a
 * color resource, the size from TextUnitKt.m(16) and TextAlign.b.a(). It passes the text, a
 * modifier from SizeKt.h and that style to TextKt.t. The generic invoke unboxes the int and
 * forwards to the typed overload, which runs the body or calls h0().
 * ComposableSingletons$PinCodeInputKt wraps INSTANCE under the matching key.
 */
package com.braralix.vpn.gui.views;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$PinCodeInputKt$1 implements Function2 {
   public static final ComposableSingletons$PinCodeInputKt$1 INSTANCE = new ComposableSingletons$PinCodeInputKt$1();

   ComposableSingletons$PinCodeInputKt$1() {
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
      // Example: it = 2 with q() true skips the body; it = 3 masks to 3, so the body runs.
      if ((it & 3) != 2 || !$composer.q()) {
         if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-1392968547, it, -1, "com.braralix.vpn.gui.views.ComposableSingletons$PinCodeInputKt.lambda-1.<anonymous> (PinCodeInput.kt:165)");
         }

         String text = StringResources_androidKt.stringResource(2131953014, $composer, 6);
         // A new TextStyle is constructed every time the body runs; nothing here remembers it
         // between runs.
         TextStyle style = new TextStyle(ColorResources_androidKt.colorResource(2131099947, $composer, 6), TextUnitKt.m(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, TextAlign.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744444, null);
         // The color and size slots are left as 0L here because those values are carried in the
         // style argument instead.
         TextKt.t(text, SizeKt.h(Modifier.E, 0.0F, 1, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, $composer, 48, 0, 131068);
         if (ComposerKt.H()) {
            ComposerKt.Q();
         }
      } else {
         $composer.h0();
      }
   }
}
