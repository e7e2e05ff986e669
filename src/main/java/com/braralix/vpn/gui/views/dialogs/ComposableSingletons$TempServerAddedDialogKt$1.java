/*
 * Composable lambda whose body emits nothing: it either returns early through the composer or
 * wraps an empty body between V_2.R and V_2.Q.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$TempServerAddedDialogKt$1 implements Function2 {
    public static final ComposableSingletons$TempServerAddedDialogKt$1 INSTANCE = new ComposableSingletons$TempServerAddedDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both arguments are cast before delegating, so a non-I_2 first argument or a non-Number
        // second one throws ClassCastException, and a null p2 throws NullPointerException.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // i = 10 masks to 2, so i_2.q() decides whether to skip; i = 8 masks to 0 and continues.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key 2062466544 is shared with the A_2.c call in
            // ComposableSingletons$TempServerAddedDialogKt.
            V_2.R(2062466544, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$TempServerAddedDialogKt.lambda-1.<anonymous> (TempServerAddedDialog.kt:95)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
