package com.braralix.vpn.gui.fragments.shop.compose.trial

import V.g_2
import androidx.compose.foundation.j1_2
import androidx.compose.foundation.layout.C3_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.M_2
import androidx.compose.foundation.layout.P2_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.z3_2
import androidx.compose.foundation.o2_2
import androidx.compose.material3.sk
import androidx.compose.runtime.Composable
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.remember
import androidx.compose.ui.D_2
import androidx.compose.ui.e_2
import androidx.compose.ui.text.font.W_2
import androidx.compose.ui.unit.B_2
import androidx.compose.ui.unit.i_2
import com.braralix.vpn.R
import com.braralix.vpn.gui.views.AppOutlinedButton
import com.braralix.vpn.gui.views.FilledButton
import d0.a_2

/**
 * The five values are fixed per instance, and invoke draws the screen with them. The header and
 * both buttons each write a g_2 into overlayPosition, so whichever reports last decides the value.
 */
class TrialScreenContent(
    private val onClose: () -> Unit,
    private val onBack: () -> Unit,
    private val overlayPosition: M1_2<g_2>,
    private val onTrial: () -> Unit,
    private val onAll: () -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraints: M_2) {
        // This is read again on every composition and goes into the outer column's modifier chain,
        // so that column follows the value boxWithConstraints gives now.
        val maxHeight = boxWithConstraints.h()
        val modifier = D_2.E

        Column(
            modifier = P2_2
                .t(
                    o2_2.m(z3_2.k(z3_2.h(modifier), maxHeight), o2_2.f(0)),
                    i_2.h(16)),
            horizontalAlignment = e_2.a.m(),
            verticalArrangement = s_2.a.s()
        ) {
            // remember with no keys keeps one lambda for this call site across recompositions, so
            // the header gets the same callback each time. The lambda captures overlayPosition
            // from the instance that first composed here.
            TrialHeader(onClose, onBack, remember<(g_2) -> Unit> { { overlayPosition.value = it } })
            Column(
                modifier = modifier,
                horizontalAlignment = e_2.a.u(),
                verticalArrangement = s_2.a.y())
            {
                Row(
                    modifier = z3_2.h(modifier),
                    horizontalArrangement = s_2.a.m(),
                    verticalAlignment = e_2.a.w()
                ) {
                    j1_2.d(
                        painter = d0.e_2.c(R.drawable.ic_splash_big),
                        contentDescription = null)
                }
                C3_2.a(z3_2.w(modifier, i_2.h(32)))
                sk.t(
                    text = d0.i_2.d(R.string.screen_trial_title),
                    color = a_2.a(R.color.color_white),
                    fontSize = B_2.m(24),
                    fontWeight = W_2.e.D())
                C3_2.a(z3_2.w(modifier, i_2.h(12)))
                sk.t(
                    text = d0.i_2.d(R.string.screen_trial_subtitle),
                    color = a_2.a(R.color.color_gray),
                    fontSize = B_2.m(14))
            }
            Column(
                modifier = z3_2.h(modifier),
                horizontalAlignment = e_2.a.u(),
                verticalArrangement = s_2.a.y()) {
                // The button writers do the same thing as the header's, but each remember call has
                // its own slot.
                FilledButton(
                    onClick = onTrial,
                    modifier = modifier,
                    text = d0.i_2.d(R.string.screen_trial_start_button),
                    withPopup = remember<(g_2) -> Unit> { { overlayPosition.value = it } })
                C3_2.a(z3_2.w(modifier, i_2.h(8)))
                AppOutlinedButton(
                    onClick = onAll,
                    text = d0.i_2.d(R.string.screen_trial_all_button),
                    withPopup = remember<(g_2) -> Unit> { { overlayPosition.value = it } })
                C3_2.a(z3_2.w(modifier, i_2.h(12)))
            }
        }
    }
}
