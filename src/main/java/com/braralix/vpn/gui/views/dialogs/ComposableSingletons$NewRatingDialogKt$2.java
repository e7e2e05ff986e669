/*
 * Composable lambda that emits one text element through sk.t, taking the string from i_2.d for a
 * fixed id; it skips that work when the flag bits and composer.q() allow it.
 */
package com.braralix.vpn.gui.views.dialogs;

import androidx.compose.material3.sk;
import androidx.compose.runtime.I_2;
import androidx.compose.runtime.V_2;
import androidx.compose.runtime.r_2;
import androidx.compose.runtime.z_2;

import d0.i_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ComposableSingletons$NewRatingDialogKt$2 implements Function2 {
    public static final ComposableSingletons$NewRatingDialogKt$2 INSTANCE = new ComposableSingletons$NewRatingDialogKt$2();

    @Override
    public Object invoke(Object p1, Object p2) {
        invoke((I_2) p1, ((Number) p2).intValue());
        return Unit.a;
    }

    @z_2(applier = "androidx.compose.ui.UiComposable")
    @r_2
    public final void invoke(I_2 composer, int i) {
        // Example: i = 2 masks to 2, so composer.q() is consulted; i = 0 masks to 0 and the text
        // call always runs.
        if ((i & 3) == 2 && composer.q()) {
            composer.h0();
            return;
        }
        if (V_2.H()) {
            // Key 140305069 matches the key ComposableSingletons$NewRatingDialogKt gives A_2.c for
            // this lambda.
            V_2.R(140305069, i, -1, "com.braralix.vpn.gui.views.dialogs.ComposableSingletons$NewRatingDialogKt.lambda-2.<anonymous> (NewRatingDialog.kt:240)");
        }
        // Only the first argument and the composer are supplied; the nulls, zeros and false fill
        // the remaining positions and 262142 is passed as the last int, so the argument order must
        // match sk.t exactly.
        sk.t(i_2.d(2131952765, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
        if (V_2.H()) {
            V_2.Q();
        }
    }
}
