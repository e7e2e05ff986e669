package com.braralix.vpn.gui.fragments.main

import androidx.compose.foundation.layout.P2_2
import androidx.compose.foundation.shape.o_2
import androidx.compose.material3.re
import androidx.compose.runtime.I_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.internal.A_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.D_2
import androidx.compose.ui.draw.l_2
import androidx.compose.ui.graphics.O0_2
import androidx.compose.ui.semantics.H_2
import androidx.compose.ui.semantics.J_2
import androidx.compose.ui.semantics.x_2
import androidx.compose.ui.unit.i_2

import c5.n_2

import com.braralix.vpn.utils.isTv

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Wraps MainFragmentContent in re.f with the given top and bottom padding. On TV the 16f argument
 * to the shape applies; elsewhere it is 0f.
 */
internal class MainFragmentPadded(
    private val topPadding: kotlin.Float,
    private val bottomPadding: kotlin.Float,
    private val outer: MainFragment,
) : Function2<I_2, Int, Unit> {
    @r_2
    @z_2(
        applier = "androidx.compose.ui.UiComposable",
    )
    override fun invoke(
        composer: I_2,
        changed: Int,
    ) {
        // The skip branch needs bit 0 of changed clear and bit 1 set: 2 and 3 is 2, so it can
        // skip; 3 and 3 is 3, so it cannot.
        if ((changed and 3) == 2 && composer.q()) {
            composer.h0()
        } else {
            if (V_2.H()) {
                V_2.R(
                    -1626243816,
                    changed,
                    -1,
                    "com.braralix.vpn.gui.fragments.main.MainFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (MainFragment.kt:259)",
                )
            }
            val containerColor: Long =
                d0.a_2.a(
                    2131099931,
                    composer,
                    6,
                )
            val black: Long = O0_2.b.u()
            val modifier: D_2.a_2 = D_2.E
            composer.w0(262950096)
            var remembered: Any? = composer.T()
            // The semantics block captures nothing, so it is cached with no key and built only
            // once.
            if (remembered == I_2.a.a()) {
                remembered = fun(semantics: J_2) {
                    H_2.h(semantics, true)
                }
                composer.G(remembered)
            }
            val semanticsBlock: Function1<J_2, Unit> = remembered as Function1<J_2, Unit>
            composer.o0()
            // Modifier order is semantics, then the isTv-dependent shape, then vertical padding.
            // Start and end padding stay at 0.
            val paddedModifier: D_2 = P2_2.v(
                l_2.a(
                    x_2.f(
                        modifier,
                        false,
                        semanticsBlock,
                        1,
                        null,
                    ),
                    o_2.h(i_2.h(if (isTv(composer, 0)) 16f else 0f)),
                ),
                0.0f,
                topPadding,
                0.0f,
                bottomPadding,
                5,
                null,
            )
            // A new MainFragmentContent is created on each pass. It reaches re.f under key
            // -1131456279, the same number it uses for tracing.
            val mainFragmentContent: MainFragmentContent = MainFragmentContent(outer)
            re.f(paddedModifier, null, null, null, null, 0, containerColor, black, null, A_2.e(-1131456279, true, mainFragmentContent, composer, 54) as n_2<*, *, *, *>, composer, 817889280, 318)
            if (V_2.H()) {
                V_2.Q()
            }
        }
    }
}
