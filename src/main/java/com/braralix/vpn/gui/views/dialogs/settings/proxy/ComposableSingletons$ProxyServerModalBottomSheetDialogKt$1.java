/*
 * Supplies an empty composable body with no parameters: a run either skips or only opens and
 * closes a trace section, so it draws nothing. The Function2 bridge casts its arguments for the
 * typed method, and ComposableSingletons$ProxyServerModalBottomSheetDialogKt wraps INSTANCE under
 * key 876781558.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ProxyServerModalBottomSheetDialogKt$1 implements Function2 {
    public static final ComposableSingletons$ProxyServerModalBottomSheetDialogKt$1 INSTANCE = new ComposableSingletons$ProxyServerModalBottomSheetDialogKt$1();

    @Override
    public Object invoke(Object composer, Object changed) {
        // A Composer and a boxed Number are expected; other types cause ClassCastException.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Nothing to recompose: skip when inputs are unchanged.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(876781558, changed, -1, "com.braralix.vpn.gui.views.dialogs.settings.proxy.ComposableSingletons$ProxyServerModalBottomSheetDialogKt.lambda-1.<anonymous> (ProxyServerModalBottomSheetDialog.kt:92)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
