/*
 * Composable lambda whose body draws nothing: after the skip check it only makes the paired V_2.R
 * and V_2.Q calls.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NoLetterBottomSheetDialogKt$1 implements Function2 {
    public static final ComposableSingletons$NoLetterBottomSheetDialogKt$1 INSTANCE = new ComposableSingletons$NoLetterBottomSheetDialogKt$1();

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casting p1 to I_2 and p2 to Number fails with ClassCastException for wrong types; a null
        // p2 fails with NullPointerException when unboxed.
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 i_2, int i) {
        // The skip path needs the low two bits to equal 2 and i_2.q() to return true; i = 10 gives
        // 10 & 3 = 2 and qualifies, i = 9 gives 1 and does not.
        if ((i & 3) == 2 && i_2.q()) {
            i_2.h0();
            return;
        }
        if (V_2.H()) {
            // Key -334008984 matches the one its holder passes to A_2.c.
            V_2.R(-334008984, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$NoLetterBottomSheetDialogKt.lambda-1.<anonymous> (NoLetterBottomSheetDialog.kt:79)");
        }
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
