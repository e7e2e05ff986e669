/*
 * Composable lambda with an empty body: past the skip check it only calls V_2.R and V_2.Q, each
 * when V_2.H() returns true.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$UpdateDialogKt$1 implements Function2 {
    public static final ComposableSingletons$UpdateDialogKt$1 INSTANCE = new ComposableSingletons$UpdateDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // The typed invoke receives the unboxed int; a null p2 throws NullPointerException and a
        // wrong argument type throws ClassCastException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // Example: i = 6 gives 6 & 3 = 2, so i_2.q() is checked; i = 5 gives 1 and no skip
        // happens.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key -1553875467 must equal the one ComposableSingletons$UpdateDialogKt passes to
            // A_2.c.
            V_2.R(-1553875467, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$UpdateDialogKt.lambda-1.<anonymous> (UpdateDialog.kt:71)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
