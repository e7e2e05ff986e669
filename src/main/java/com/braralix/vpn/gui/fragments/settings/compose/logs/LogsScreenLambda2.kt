/*
 * Supplies the body of lambda-2: when not skipped, it resolves the sync drawable, the refresh_logs
 * string and the chateau_25 color through the composer and passes them, with a modifier made from
 * D_2.E and 20F, to k4_2.d.
 */
package com.braralix.vpn.gui.fragments.settings.compose.logs

import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.z3_2
import androidx.compose.material.k4_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.D_2
import androidx.compose.ui.graphics.painter.b_2

import c5.n_2

import com.braralix.vpn.R

import d0.a_2
import d0.e_2
import d0.i_2

internal object LogsScreenLambda2 : n_2<m3_2, I_2, Int, Unit> {
    @r_2
    @z_2(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(
        rowScope: m3_2,
        composer: I_2,
        changed: Int
    ) {
        // Skip only when the parameters are unchanged and the composer allows skipping
        if (changed and 0x11 xor 0x10 != 0 || !composer.q()) {
            // The key 824415768 is the same one A_2.c receives for lambda-2, and V_2.Q at 145
            // closes this call under the same V_2.H() check.
            if (V_2.H()) {
                V_2.R(
                    824415768,
                    changed,
                    -1,
                    "com.braralix.vpn.gui.fragments.settings.compose.logs.ComposableSingletons\$LogsScreenKt.lambda-2.<anonymous> (LogsScreen.kt:161)"
                )
            }
            // Only the drawable and string differ from LogsScreenLambda1; the color, modifier and
            // trailing flags match.
            k4_2.d(
                e_2.c(
                    R.drawable.baseline_sync_24,
                    composer,
                    0x6
                ),
                i_2.d(R.string.refresh_logs, composer, 0x6),
                z3_2.w(D_2.E, androidx.compose.ui.unit.i_2.h(20F)),
                a_2.a(
                    R.color.chateau_25,
                    composer,
                    0x6
                ),
                composer,
                b_2.Y or 0x180,
                0x0
            )
            if (V_2.H()) {
                V_2.Q()
            }
            return
        }
        // Runs only when the check at 118 fails.
        composer.h0()
    }
}
