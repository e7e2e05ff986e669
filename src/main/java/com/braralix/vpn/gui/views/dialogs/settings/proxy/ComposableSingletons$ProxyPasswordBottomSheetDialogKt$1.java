/*
 * Acts as the body of a composable lambda with the (Composer, int) signature, shared through its
 * INSTANCE field. The untyped invoke unboxes its arguments and calls the typed invoke. That method
 * either skips the group or opens and closes a trace event, with nothing emitted in between.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1 implements Function2 {
    public static final ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1 INSTANCE = new ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1();

    ComposableSingletons$ProxyPasswordBottomSheetDialogKt$1() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts require a Composer and a Number, or a ClassCastException is thrown.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // The low two bits of changed equal 2 when no input changed; for example, 2 & 3 = 2 skips
        // while the composer allows it, but 3 & 3 = 3 runs the body.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The start and end trace calls sit under the same check, so they stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1995169853, changed, -1, "com.braralix.vpn.gui.views.dialogs.settings.proxy.ComposableSingletons$ProxyPasswordBottomSheetDialogKt.lambda-1.<anonymous> (ProxyPasswordBottomSheetDialog.kt:82)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
