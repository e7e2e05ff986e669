/*
 * Draws the R.string.password label in black at 14 sp as a composable with no parameters. The
 * boxed Function2 entry casts its arguments and hands them to the typed invoke. That method skips
 * when the runtime allows it; otherwise it wraps one Material3 Text in a trace section.
 * ComposableSingletons$ProxyPasswordBottomSheetDialogKt registers INSTANCE under key -741700055,
 * the value also passed to traceEventStart below.
 */
package com.braralix.vpn.gui.views.dialogs.settings.proxy;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import com.braralix.vpn.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ProxyPasswordBottomSheetDialogKt$2 implements Function2 {
    /**
     * This is a stateless shared instance that the holder class reads once, in its static
     * initialiser.
     */
    public static final ComposableSingletons$ProxyPasswordBottomSheetDialogKt$2 INSTANCE = new ComposableSingletons$ProxyPasswordBottomSheetDialogKt$2();

    @Override
    public Object invoke(Object composer, Object changed) {
        // The casts fail with ClassCastException on unexpected argument types; Unit is returned
        // because Function2 must yield an object.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int changed) {
        // Skip when inputs are unchanged.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-741700055, changed, -1, "com.braralix.vpn.gui.views.dialogs.settings.proxy.ComposableSingletons$ProxyPasswordBottomSheetDialogKt.lambda-2.<anonymous> (ProxyPasswordBottomSheetDialog.kt:201)");
        }
        // The label is looked up through the composer each time the body actually runs.
        String stringResource = StringResources_androidKt.stringResource(R.string.password, composer, 6);
        long sp = TextUnitKt.getSp(14);
        Color.Companion companion = Color.Companion;
        // Only the text, black colour and 14 sp size are set; the other style arguments are left
        // null or zero, so Text uses its defaults for them.
        TextKt.m2301Text4IGK_g(stringResource, (Modifier) null, companion.getBlack(), null, sp, (FontStyle) null, (FontWeight) null, (FontFamily) null, 0L, (TextDecoration) null, (TextAlign) null, 0L, 0, false, 0, 0, (Function1<? super TextLayoutResult, Unit>) null, (TextStyle) null, composer, 24960, 0, 262122);
        // This is the matching end for the trace start above and is guarded the same way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
