/*
 * Composable lambda that draws nothing: after the skip check it only makes the V_2.R and V_2.Q
 * calls, each under its own V_2.H() guard.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$ServerUnavailableDialogKt$1 implements Function2 {
    public static final ComposableSingletons$ServerUnavailableDialogKt$1 INSTANCE = new ComposableSingletons$ServerUnavailableDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Delegates to the typed invoke after casting; a wrong argument type throws
        // ClassCastException and a null p2 throws NullPointerException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // i = 2 gives 2 & 3 = 2, so i_2.q() decides the early return through h0; i = 11 gives 3
        // and proceeds.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key 360067283 is the same one ComposableSingletons$ServerUnavailableDialogKt gives
            // A_2.c for this instance.
            V_2.R(360067283, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$ServerUnavailableDialogKt.lambda-1.<anonymous> (ServerUnavailableDialog.kt:105)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
