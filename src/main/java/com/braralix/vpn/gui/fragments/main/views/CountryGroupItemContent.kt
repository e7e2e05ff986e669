/*
 * Renders one row of a lazy country list: invoke casts the element at the given index to a country
 * group, checks whether it is the expanded group, and passes it with three prepared handlers to
 * CountryItem. Each handler is read back with composer.T() and rebuilt only when its inputs report
 * a change or the slot holds I_2.a.a().
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.lazy.i_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.D_2

import com.braralix.vpn.models.NewServersGroupByCountry

import d5.o_2

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/** Item content of the lazy country list: renders one country group row. */
@Suppress("UNCHECKED_CAST")
class `SelectServerModalDialogKt$ServerSelectModalDialog$10$invoke$lambda$24$lambda$23$lambda$22$lambda$21$lambda$20$$inlined$items$default$8`(
    private val items: List<Any?>,
    private val expandedGroup: M1_2<Any?>,
    private val onServerSelected: (Any?) -> Unit,
    private val closeServersSheet: () -> Unit,
    private val onTempServer: (Any?) -> Unit,
    private val favoriteList: List<Any?>,
    private val onSaveToFavorite: (Any?) -> Unit,
    private val checkEnabledStatus: (Any?) -> Unit,
    private val overlayPosition: M1_2<Int>,
) : o_2<i_2, Int, I_2, Int, Unit> {
    @r_2
    override fun invoke(
        scope: i_2,
        index: Int,
        composer: I_2,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller leaves both scope bits (2 and 4) clear, they are filled from
        // composer.v0(scope): 4 on true and 2 on false, so changed = 0 with a false result gives
        // dirty = 2.
        if (changed and 6 == 0) {
            dirty =
                changed or if (composer.v0(scope)) 4 else 2
        }
        // The index uses bits 16 and 32 the same way, so a false composer.g(index) turns dirty 2
        // into 18.
        if (changed and 48 == 0) {
            dirty =
                dirty or if (composer.g(index)) 32 else 16
        }
        // The first argument is false only when bits 2, 16 and 128 are set and bit 1 is clear, as
        // with dirty = 146; for dirty = 18, 18 & 147 = 18, so it stays true.
        if (composer.z(
                dirty and 147 != 146,
                dirty and 1,
            )
        ) {
            if (V_2.H()) {
                V_2.R(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                )
            }
            // An index outside items, or an element of another type, throws here.
            val group = items[index] as NewServersGroupByCountry
            composer.w0(-1165307639)
            val modifierAnimatedItem = i_2.c(scope, D_2.E, null, null, null, 7, null)
            // A null expanded group gives false unless this group's countryCode is also null.
            val isForThisCountry =
                (expandedGroup.value as NewServersGroupByCountry?)?.countryCode ==
                    group.countryCode
            // Remembered selection handler, recreated when its callbacks change
            composer.w0(-1007419144)
            // Uses or rather than || so that both callbacks are checked on every pass, not only up
            // to the first true.
            val tmp3_group = (composer.v0(onServerSelected) or composer.v0(closeServersSheet))
            var it = composer.T()
            if (tmp3_group || it === I_2.a.a()) {
                it = `SelectServerModalDialogKt$ServerSelectModalDialog$10$1$2$2$2$2$5$1$1`(onServerSelected, closeServersSheet)
                composer.G(it)
            }
            val handleServerSelected = it as Function1<Any, Unit>

            composer.o0()
            // Remembered expand/collapse handler for this country group
            composer.w0(-1007405678)
            // Keying on group means that a row whose group changed gets a handler bound to the new
            // group.
            val tmp6_group = (composer.V(group) or composer.v0(onTempServer))
            it = composer.T()
            if (tmp6_group || it === I_2.a.a()) {
                it = `SelectServerModalDialogKt$ServerSelectModalDialog$10$1$2$2$2$2$5$2$1`(group, onTempServer, expandedGroup)
                composer.G(it)
            }
            val handleServerTemp = it as Function0<Unit>
            composer.o0()
            val tmp8_favoriteList =
                favoriteList
            val tmp9__onEvent =
                onSaveToFavorite
            // Remembered once: reports the item's vertical position to the overlay state
            composer.w0(-1007411140)
            it = composer.T()
            // No inputs are checked, so the handler keeps the overlayPosition holder it was first
            // built with.
            if (it === I_2.a.a()) {
                it = `SelectServerModalDialogKt$ServerSelectModalDialog$10$1$2$2$2$2$5$3$1`(overlayPosition)
                composer.G(it)
            }
            composer.o0()
            val tmp11_onEvent =
                it as Function1<Int, Unit>

            CountryItem(
                group,
                handleServerSelected,
                handleServerTemp,

                modifierAnimatedItem,
                isForThisCountry,
                tmp8_favoriteList,
                tmp9__onEvent,
                tmp11_onEvent,
                checkEnabledStatus,
                composer,
                12582912,
                0
            )

            // Each w0 in this method is followed by exactly one o0, and this one closes
            // w0(-1165307639).
            composer.o0()
            if (V_2.H()) {
                V_2.Q()
            }
        } else {
            composer.h0()
        }
    }
}
