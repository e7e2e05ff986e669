/*
 * Composable lambda with an empty body: it returns early when the composer check passes, otherwise
 * it just makes the paired V_2.R and V_2.Q calls.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ReversedWarningDialogKt$1 implements Function2 {
    public static final ComposableSingletons$ReversedWarningDialogKt$1 INSTANCE = new ComposableSingletons$ReversedWarningDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // The second argument is converted through Number.intValue, so null throws
        // NullPointerException and a non-numeric object throws ClassCastException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // Example: i = 6 gives 6 & 3 = 2, so i_2.q() is checked; i = 4 gives 0 and the method
        // continues without calling h0.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key 1184283417 matches the A_2.c call in
            // ComposableSingletons$ReversedWarningDialogKt.
            V_2.R(1184283417, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$ReversedWarningDialogKt.lambda-1.<anonymous> (ReversedWarningDialog.kt:102)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
