/*
 * Defines one remembered composable lambda that either skips its body or emits a text call, a
 * 6-unit spacer and an icon call, bracketed by V_2.R and V_2.Q when V_2.H() is true.
 */
package com.braralix.vpn.gui.fragments.settings.compose.mycodes

import androidx.compose.foundation.layout.C3_2
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.z3_2
import androidx.compose.material.Y9
import androidx.compose.material.k4_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.internal.A_2
import androidx.compose.ui.D_2
import androidx.compose.ui.graphics.painter.b_2
import androidx.compose.ui.unit.B_2
import c5.n_2
import d0.a_2
import d0.e_2
import d0.i_2

object `ComposableSingletons$MyCodesScreenKt` {
    // Outlined button content: title text, a small gap and a trailing icon.
    internal val lambda_1: n_2<m3_2, I_2, Int, Unit> =
        A_2.c(
            -1154568312,
            false,
        ) { scope: m3_2, composer: I_2, changed: Int ->
            if (changed and 0x11 == 16 && composer.q()
                ) {
                // (changed and 0x11) equals 16 only when bit 0x10 is set and bit 0x01 is clear:
                // changed 0x10 gives 16, 0x11 gives 17; only then, and if composer.q() also holds,
                // h0() runs and nothing is emitted.
                composer.h0()
                return@c
            }
            if (V_2.H()) {
                V_2.R(
                    -1154568312,
                    changed,
                    -1,
                    "com.braralix.vpn.gui.fragments.settings.compose.mycodes.ComposableSingletons\$MyCodesScreenKt.lambda-1.<anonymous> (MyCodesScreen.kt:156)",
                )
            }
            val buttonTitle = i_2.d(2131953192, composer, 6)
            // Y9.o and k4_2.d both receive a_2.a with the same id 2131099944, so the text and the
            // icon share that value and must be changed together.
            Y9.o(
                buttonTitle,
                null,
                a_2.a(2131099944, composer, 6),
                B_2.m(16),
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3072,
                0,
                131058,
            )
            // The spacer call sits between the text and icon calls, so moving it changes where the
            // gap falls in the emitted order.
            C3_2.a(z3_2.B(D_2.E, androidx.compose.ui.unit.i_2.h(6f)), composer, 6)
            k4_2.d(
                e_2.c(2131230981, composer, 6),
                null,
                null,
                a_2.a(2131099944, composer, 6),
                composer,
                b_2.Y or 0x30,
                4,
            )
            if (V_2.H()) {
                V_2.Q()
            }
        } as n_2<m3_2, I_2, Int, Unit>
}
