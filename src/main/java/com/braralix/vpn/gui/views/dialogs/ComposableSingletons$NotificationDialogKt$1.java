/*
 * Composable lambda with no content: it either skips through the composer or brackets an empty
 * body between V_2.R and V_2.Q.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NotificationDialogKt$1 implements Function2 {
    public static final ComposableSingletons$NotificationDialogKt$1 INSTANCE = new ComposableSingletons$NotificationDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // This untyped bridge casts both arguments before delegating, so callers must pass an I_2
        // and a non-null Number.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // Example: i = 14 gives 14 & 3 = 2, so i_2.q() decides whether h0 runs and the body
        // returns early; i = 1 goes on.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key -1682961382 is shared with the A_2.c call in
            // ComposableSingletons$NotificationDialogKt.
            V_2.R(-1682961382, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$NotificationDialogKt.lambda-1.<anonymous> (NotificationDialog.kt:72)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
