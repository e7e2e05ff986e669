package com.braralix.vpn.gui.fragments.main

import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.G_2
import androidx.compose.foundation.layout.H_2
import androidx.compose.foundation.layout.S2_2
import androidx.compose.runtime.A3_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.R3_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.c4_2
import androidx.compose.runtime.k0_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.D_2
import androidx.compose.ui.e_2
import androidx.compose.ui.layout.g0_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g_2

import c5.n_2

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.db.entities.QuickLink
import com.braralix.vpn.utils.VersionView
import com.braralix.vpn.viewmodel.main.MainConnectionViewModel

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.reflect.i_2

import kotlinx.coroutines.flow.a0_2

/**
 * Composable body that passes MainFragment's view-model callbacks and flows to MainScreen, and
 * places VersionView in the same box scope.
 */
internal class MainFragmentContent(
    private val outer: MainFragment,
) : n_2<S2_2, I_2, Int, Unit> {
    @r_2
    @z_2(
        applier = "androidx.compose.ui.UiComposable",
    )
    override fun invoke(
        boxScope: S2_2,
        composer: I_2,
        changed: Int,
    ) {
        val fragment = outer
        // The skip branch needs bit 0 of changed clear and bit 4 set: 16 and 17 is 16, so it can
        // skip; 17 and 17 is 17, so it cannot.
        if ((changed and 17) == 16 && composer.q()) {
            composer.h0()
        } else {
            if (V_2.H()) {
                // Trace key -1131456279 is the same number MainFragmentPadded passes with this
                // lambda to A_2.e; the label text only names a source position.
                V_2.R(-1131456279, changed, -1, "com.braralix.vpn.gui.fragments.main.MainFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MainFragment.kt:267)")
            }
            val modifier: D_2.a_2 = D_2.E
            val alignment: e_2.a_2 = e_2.a
            val measurePolicy: g0_2 = B_2.k(alignment.C(), false)
            // Long.hashCode folds the high and low 32 bits with xor: 0x1_0000_0002 becomes 1 xor 2
            // = 3.
            val hashCode: Int = java.lang.Long.hashCode(androidx.compose.runtime.B_2.l(composer, 0))
            val localMap: k0_2 = composer.D()
            val materialized: D_2 = m_2.n(composer, modifier)
            val nodeCompanion: g_2.a_2 = g_2.H
            val function0: Function0<g_2> = nodeCompanion.b()
            if (composer.s() == null) {
                androidx.compose.runtime.B_2.r()
            }
            composer.Z()
            if (composer.m()) {
                composer.d0(function0)
            } else {
                composer.E()
            }
            val updater: I_2 = c4_2.d(composer)
            c4_2.o(updater, measurePolicy, nodeCompanion.f())
            c4_2.o(updater, localMap, nodeCompanion.h())
            c4_2.i(updater, hashCode, nodeCompanion.c())
            c4_2.l(updater, nodeCompanion.a())
            c4_2.o(updater, materialized, nodeCompanion.g())
            val boxScopeInstance: G_2 = H_2.a
            // The cast below needs a non-null Boolean; MainFragmentUpdateDotCollector only ever
            // writes Boolean values into _showUpdateDot.
            val showUpdateDotState: R3_2<*> = A3_2.b(fragment._showUpdateDot, null, composer, 0, 1)
            val mViewModel: MainConnectionViewModel = fragment.mViewModel
            val booleanValue = showUpdateDotState.value as kotlin.Boolean
            // Each callback below is cached under its own group key and rebuilt only when the
            // fragment instance changes or nothing is stored yet, so MainScreen gets the same
            // reference on every recomposition.
            composer.w0(-2050564445)
            val changed1: kotlin.Boolean = composer.V(fragment)
            var remembered1: Any? = composer.T()
            if (changed1 || remembered1 == I_2.a.a()) {
                remembered1 = MainFragmentFunctionRef1(fragment)
                composer.G(remembered1)
            }
            val mainFragmentFunctionRef1: i_2<*> = remembered1 as i_2<*>
            composer.o0()
            composer.w0(-2050548513)
            val changed2: kotlin.Boolean = composer.V(fragment)
            var remembered2: Any? = composer.T()
            if (changed2 || remembered2 == I_2.a.a()) {
                remembered2 = MainFragmentFunctionRef2(fragment)
                composer.G(remembered2)
            }
            val mainFragmentFunctionRef2: i_2<*> = remembered2 as i_2<*>
            composer.o0()
            composer.w0(-2050538208)
            val changed3: kotlin.Boolean = composer.V(fragment)
            var remembered3: Any? = composer.T()
            if (changed3 || remembered3 == I_2.a.a()) {
                remembered3 = MainFragmentFunctionRef3(fragment)
                composer.G(remembered3)
            }
            val mainFragmentFunctionRef3: i_2<*> = remembered3 as i_2<*>
            composer.o0()
            composer.w0(-2050533564)
            val changed4: kotlin.Boolean = composer.V(fragment)
            var remembered4: Any? = composer.T()
            if (changed4 || remembered4 == I_2.a.a()) {
                remembered4 = MainFragmentFunctionRef4(fragment)
                composer.G(remembered4)
            }
            val mainFragmentFunctionRef4: i_2<*> = remembered4 as i_2<*>
            composer.o0()
            val quickLinks: a0_2<List<QuickLink>> = fragment.mViewModel.quickLinks
            composer.w0(-2050529177)
            val changed5: kotlin.Boolean = composer.V(fragment)
            var remembered5: Any? = composer.T()
            if (changed5 || remembered5 == I_2.a.a()) {
                remembered5 = MainFragmentFunctionRef5(fragment)
                composer.G(remembered5)
            }
            val mainFragmentFunctionRef5: i_2<*> = remembered5 as i_2<*>
            composer.o0()
            composer.w0(-2050526620)
            val changed6: kotlin.Boolean = composer.V(fragment)
            var remembered6: Any? = composer.T()
            if (changed6 || remembered6 == I_2.a.a()) {
                remembered6 = MainFragmentFunctionRef6(fragment)
                composer.G(remembered6)
            }
            val mainFragmentFunctionRef6: i_2<*> = remembered6 as i_2<*>
            composer.o0()
            composer.w0(-2050524255)
            val changed7: kotlin.Boolean = composer.V(fragment)
            var remembered7: Any? = composer.T()
            if (changed7 || remembered7 == I_2.a.a()) {
                remembered7 = MainFragmentFunctionRef7(fragment)
                composer.G(remembered7)
            }
            val mainFragmentFunctionRef7: i_2<*> = remembered7 as i_2<*>
            composer.o0()
            val fastLinkState: a0_2<kotlin.Boolean> = fragment.mViewModel.fastLinkState
            composer.w0(-2050516825)
            val changed8: kotlin.Boolean = composer.V(fragment)
            var remembered8: Any? = composer.T()
            if (changed8 || remembered8 == I_2.a.a()) {
                remembered8 = MainFragmentFunctionRef8(fragment)
                composer.G(remembered8)
            }
            val mainFragmentFunctionRef8: i_2<*> = remembered8 as i_2<*>
            composer.o0()
            composer.w0(-2050569195)
            val changed9: kotlin.Boolean = composer.V(fragment)
            var remembered9: Any? = composer.T()
            if (changed9 || remembered9 == I_2.a.a()) {
                // Passes the flag through unchanged; the view model decides what enabled means.
                remembered9 = fun(enabled: kotlin.Boolean) {
                    fragment.mViewModel.onActionClicked(enabled)
                }
                composer.G(remembered9)
            }
            val mainFragmentFunctionRef9: Function1<kotlin.Boolean, Unit> =
                remembered9 as Function1<kotlin.Boolean, Unit>
            composer.o0()
            composer.w0(-2050561840)
            val changed10: kotlin.Boolean = composer.V(fragment)
            var remembered10: Any? = composer.T()
            if (changed10 || remembered10 == I_2.a.a()) {
                // Disabled servers are reported to the fragment instead of being selected
                remembered10 = fun(entity: NewConfigurationServersEntity) {
                    // The enabled check uses only idConfig, not the whole entity.
                    if (fragment.mViewModel.checkEnabledStatus(entity.idConfig)) {
                        fragment.mViewModel.selectServer(entity)
                    } else {
                        fragment.onDisabledServer(entity)
                    }
                }
                composer.G(remembered10)
            }
            val mainFragmentFunctionRef10: Function1<NewConfigurationServersEntity, Unit> =
                remembered10 as Function1<NewConfigurationServersEntity, Unit>
            composer.o0()
            composer.w0(-2050551152)
            val changed11: kotlin.Boolean = composer.V(fragment)
            var remembered11: Any? = composer.T()
            if (changed11 || remembered11 == I_2.a.a()) {
                remembered11 = fun() {
                    fragment.mViewModel.enableAutoSelect()
                }
                composer.G(remembered11)
            }
            val function02: Function0<Unit> = remembered11 as Function0<Unit>
            composer.o0()
            composer.w0(-2050546285)
            val changed12: kotlin.Boolean = composer.V(fragment)
            var remembered12: Any? = composer.T()
            if (changed12 || remembered12 == I_2.a.a()) {
                remembered12 = fun(entity: NewConfigurationServersEntity) {
                    fragment.mViewModel.onSaveToFavorites(entity)
                }
                composer.G(remembered12)
            }
            val mainFragmentFunctionRef11: Function1<NewConfigurationServersEntity, Unit> =
                remembered12 as Function1<NewConfigurationServersEntity, Unit>
            composer.o0()
            composer.w0(-2050543602)
            val changed13: kotlin.Boolean = composer.V(fragment)
            var remembered13: Any? = composer.T()
            if (changed13 || remembered13 == I_2.a.a()) {
                // The IP string goes to tryReplaceIp as received, without checks here.
                remembered13 = fun(ip: kotlin.String) {
                    fragment.mViewModel.tryReplaceIp(ip)
                }
                composer.G(remembered13)
            }
            val mainFragmentFunctionRef12: Function1<kotlin.String, Unit> =
                remembered13 as Function1<kotlin.String, Unit>
            composer.o0()
            composer.w0(-2050540881)
            val changed14: kotlin.Boolean = composer.V(fragment)
            var remembered14: Any? = composer.T()
            if (changed14 || remembered14 == I_2.a.a()) {
                remembered14 = fun() {
                    fragment.mViewModel.cancelReplaceIp()
                }
                composer.G(remembered14)
            }
            val function03: Function0<Unit> = remembered14 as Function0<Unit>
            composer.o0()
            composer.w0(-2050536176)
            val changed15: kotlin.Boolean = composer.V(fragment)
            var remembered15: Any? = composer.T()
            if (changed15 || remembered15 == I_2.a.a()) {
                remembered15 = fun() {
                    fragment.mViewModel.onFetchIpAddress()
                }
                composer.G(remembered15)
            }
            val function04: Function0<Unit> = remembered15 as Function0<Unit>
            composer.o0()
            composer.w0(-2050519859)
            val changed16: kotlin.Boolean = composer.V(fragment)
            var remembered16: Any? = composer.T()
            if (changed16 || remembered16 == I_2.a.a()) {
                // infoString is read each time the lambda is called, so callers see the current
                // value, not one fixed at composition.
                remembered16 = fun(): kotlin.String = fragment.mViewModel.infoString
                composer.G(remembered16)
            }
            val function05: Function0<kotlin.String> = remembered16 as Function0<kotlin.String>
            composer.o0()
            // Arguments are positional and must follow MainScreen's parameter order exactly. The
            // generic casts are unchecked, so a wrong function type fails only when that callback
            // runs.
            MainScreen(
                mainFragmentFunctionRef9,
                mainFragmentFunctionRef1 as Function0<Unit>,
                booleanValue,
                mainFragmentFunctionRef10,
                function02,
                mainFragmentFunctionRef2 as Function0<Unit>,
                mainFragmentFunctionRef11,
                mainFragmentFunctionRef12,
                function03,
                mainFragmentFunctionRef3 as Function0<Unit>,
                function04,
                mainFragmentFunctionRef4 as Function1<Any?, Unit>,
                quickLinks,
                mainFragmentFunctionRef6 as Function0<Unit>,
                mainFragmentFunctionRef7 as Function1<Any?, Unit>,
                fastLinkState,
                function05,
                mainFragmentFunctionRef8 as Function0<Unit>,
                mViewModel,
                mainFragmentFunctionRef5 as Function0<Unit>,
                composer,
                0,
                0,
                0,
            )
            // VersionView is emitted after MainScreen in the same box scope and placed with
            // alignment.c() against the plain modifier.
            VersionView(
                fragment.mViewModel.version,
                boxScopeInstance.d(modifier, alignment.c()),
                composer,
                0,
                0,
            )
            composer.I()
            if (V_2.H()) {
                V_2.Q()
            }
        }
    }
}
