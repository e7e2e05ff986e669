/*
 * Composable lambda that renders nothing: it returns early through the composer, or runs only the
 * V_2.R and V_2.Q calls, each under its own V_2.H() guard.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$UpdateProgressDialogKt$1 implements Function2 {
    public static final ComposableSingletons$UpdateProgressDialogKt$1 INSTANCE = new ComposableSingletons$UpdateProgressDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casting and unboxing happen here, so a null p2 throws NullPointerException and arguments
        // of the wrong type throw ClassCastException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // The skip needs the two lowest bits to be binary 10: i = 2 qualifies and consults
        // i_2.q(), while i = 3 does not.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key -236671781 matches the A_2.c call in
            // ComposableSingletons$UpdateProgressDialogKt.
            V_2.R(-236671781, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$UpdateProgressDialogKt.lambda-1.<anonymous> (UpdateProgressDialog.kt:62)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
