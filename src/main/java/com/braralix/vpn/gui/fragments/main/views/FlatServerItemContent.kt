/*
 * Renders one server row of a flat list: invoke casts items[index] to
 * NewConfigurationServersEntity and passes it, with the current searchText value, to
 * FlatServerItem. It then calls C3_2.a. The same dirty-bit handling as in CountryItemContent lets
 * composer.z choose between rendering and calling h0. ServerSelectedHandler and
 * OverlayPositionHandler wrap the constructor callbacks and are kept with the composer. There is
 * no expand handler, and no modifier comes from the scope.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.layout.C3_2
import androidx.compose.foundation.layout.z3_2
import androidx.compose.foundation.lazy.i_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.D_2
import androidx.compose.ui.text.input.Z_2

import c5.o_2

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity

class FlatServerItemContent(
    private val items: List<Any?>,
    private val searchText: M1_2<Z_2>,
    private val onServerSelected: (NewConfigurationServersEntity) -> Unit,
    private val closeServersSheet: () -> Unit,
    private val favoriteList: List<NewConfigurationServersEntity?>,
    private val onSaveToFavorite: (server: NewConfigurationServersEntity) -> Unit,
    private val checkEnabledStatus: (id: Long) -> Boolean,
    private val overlayPosition: M1_2<StartVpnOverlayPosition?>
) : o_2<i_2, Int, I_2, Int, Unit> {
    @r_2
    override fun invoke(scope: i_2, index: Int, composer: I_2, changed: Int) {
        // Compose change flags for the item scope and index
        var dirty = when {
            // Clear 0x6 bits take 0x4 or 0x2 from composer.v0(scope), and set bits are kept. The
            // 0x30 bits then take 0x20 or 0x10 from composer.g(index).
            changed and 0x6 == 0 -> changed or when {
                composer.v0(scope) -> 0x4
                else -> 0x2
            }
            else -> changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or when {
                composer.g(index) -> 0x20
                else -> 0x10
            }
        }
        when {
            // The first argument is false only for dirty and 0x93 == 0x92. With changed = 0, dirty
            // can be at most 0x24, which masks to 0x00 and passes true.
            composer.z(dirty and 0x93 != 0x92, dirty and 0x1) -> {
                if (V_2.H()) {
                    V_2.R(802480018, dirty, -0x1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                }
                // Throws IndexOutOfBoundsException or ClassCastException if index is out of range
                // or the entry is not a NewConfigurationServersEntity.
                val serverItem = items[index] as NewConfigurationServersEntity
                // This outer group is closed by the o0 after C3_2.a, so that call falls inside it.
                composer.w0(-1167590975)
                val text = searchText.value.m()
                composer.w0(-1007489750)
                val invalid = composer.v0(onServerSelected) or composer.v0(closeServersSheet)
                var onServerSelectedHandler = composer.T()
                // The handler is rebuilt and handed to G when a callback fails the v0 check or T()
                // returns the I_2.a.a() value.
                if (invalid || onServerSelectedHandler == I_2.a.a()) {
                    onServerSelectedHandler = ServerSelectedHandler(onServerSelected, closeServersSheet)
                    composer.G(onServerSelectedHandler)
                }
                composer.o0()
                composer.w0(-1007477508)
                var onOverlayPositionSelectedHandler = composer.T()
                // Built only on the I_2.a.a() value from T(), with no check of overlayPosition.
                if (onOverlayPositionSelectedHandler == I_2.a.a()) {
                    onOverlayPositionSelectedHandler = OverlayPositionHandler(overlayPosition)
                    composer.G(onOverlayPositionSelectedHandler)
                }
                composer.o0()
                // showHiddenServer is fixed to false for every row. The casts require each handler
                // to implement the listed function type.
                FlatServerItem(
                    serverModel = serverItem,
                    searchValue = text,
                    onServerSelected = onServerSelectedHandler as (NewConfigurationServersEntity) -> Unit,
                    favoriteList = favoriteList,
                    onSaveToFavorite = onSaveToFavorite,
                    onOverlayPositionSelected = onOverlayPositionSelectedHandler as (StartVpnOverlayPosition) -> Unit,
                    checkEnabledStatus = checkEnabledStatus,
                    showHiddenServer = false,
                    composer = composer,
                    0x30000,
                    0x80
                )
                // Runs after each FlatServerItem, using D_2.E passed through z3_2.i with 4.
                C3_2.a(
                    z3_2.i(D_2.E, androidx.compose.ui.unit.i_2.h(4)),
                    composer,
                    0x6
                )
                composer.o0()
                if (V_2.H()) {
                    V_2.Q()
                }
            }
            else -> {
                // Neither FlatServerItem nor C3_2.a is called on this branch.
                composer.h0()
            }
        }
    }
}
