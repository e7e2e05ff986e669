/*
 * Composable lambda that produces no UI: past the skip check it only calls V_2.R and V_2.Q, each
 * guarded by V_2.H().
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$RequestServerDialogKt$1 implements Function2 {
    public static final ComposableSingletons$RequestServerDialogKt$1 INSTANCE = new ComposableSingletons$RequestServerDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // A null second argument fails when unboxed, and an argument of the wrong type fails with
        // ClassCastException before the typed invoke runs.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // The mask keeps the low two bits: i = 18 gives 2 and consults i_2.q(), while i = 19 gives
        // 3 and skips nothing.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key 1862748495 must stay equal to the one ComposableSingletons$RequestServerDialogKt
            // hands to A_2.c.
            V_2.R(1862748495, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$RequestServerDialogKt.lambda-1.<anonymous> (RequestServerDialog.kt:90)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
