/*
 * Composable lambda with no output: it either skips through the composer or brackets an empty body
 * between V_2.R and V_2.Q.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$WarningDialogKt$1 implements Function2 {
    public static final ComposableSingletons$WarningDialogKt$1 INSTANCE = new ComposableSingletons$WarningDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // A null second argument fails in Number.intValue, and an argument of the wrong type fails
        // with ClassCastException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // Example: i = 14 gives 14 & 3 = 2, so i_2.q() decides whether h0 runs; i = 12 gives 0 and
        // continues.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key 1716755570 is the same one ComposableSingletons$WarningDialogKt passes to A_2.c.
            V_2.R(1716755570, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$WarningDialogKt.lambda-1.<anonymous> (WarningDialog.kt:119)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
