/*
 * Composable lambda with an empty body: it either returns early through the composer, or wraps
 * nothing between the paired V_2.R and V_2.Q calls.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NewRatingDialogKt$1 implements Function2 {
    public static final ComposableSingletons$NewRatingDialogKt$1 INSTANCE = new ComposableSingletons$NewRatingDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // The flag is unboxed through Number, so a null second argument throws
        // NullPointerException and a non-Number one throws ClassCastException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // Only the two lowest bits of i are tested: i = 6 gives 6 & 3 = 2, so i_2.q() decides
        // whether h0 runs and the body is skipped, while i = 7 gives 3 and falls through.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key -817302997 is the same one ComposableSingletons$NewRatingDialogKt passes to
            // A_2.c when wrapping this instance.
            V_2.R(-817302997, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$NewRatingDialogKt.lambda-1.<anonymous> (NewRatingDialog.kt:112)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
