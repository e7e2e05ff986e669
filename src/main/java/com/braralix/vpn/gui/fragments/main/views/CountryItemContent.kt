/*
 * Renders one country group of a lazy list: invoke casts items[index] to NewServersGroupByCountry
 * and passes it to CountryItem. Change bits for scope and index are folded into dirty, and
 * composer.z chooses between rendering and calling h0. Three handler objects wrap the constructor
 * callbacks and are kept with the composer. expandedGroup is read to mark the current group and is
 * also handed to CountryTempHandler.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.foundation.lazy.i_2
import androidx.compose.runtime.I_2
import androidx.compose.runtime.M1_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.D_2

import c5.o_2

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.models.NewServersGroupByCountry

class CountryItemContent(
    private val items: List<Any?>,
    private val expandedGroup: M1_2<NewServersGroupByCountry?>,
    private val onServerSelected: (NewConfigurationServersEntity) -> Unit,
    private val closeServersSheet: () -> Unit,
    private val onTempServer: (server: NewConfigurationServersEntity?) -> Unit,
    private val favoriteList: List<NewConfigurationServersEntity?>,
    private val onSaveToFavorite: (server: NewConfigurationServersEntity) -> Unit,
    private val checkEnabledStatus: (id: Long) -> Boolean,
    private val overlayPosition: M1_2<StartVpnOverlayPosition?>
) : o_2<i_2, Int, I_2, Int, Unit> {
    @r_2
    override fun invoke(scope: i_2, index: Int, composer: I_2, changed: Int) {
        // Compose change flags for the item scope and index
        var dirty = when {
            // If the 0x6 bits of changed are clear, composer.v0(scope) fills them: 0x4 when it
            // returns true, 0x2 otherwise. If they are set, changed is kept. The 0x30 bits for
            // index are filled the same way from composer.g, with 0x20 or 0x10.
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
            // The first argument is false only when dirty and 0x93 equals 0x92. For example,
            // changed = 0x80 with v0 and g both false gives 0x80 | 0x2 | 0x10 = 0x92. With changed
            // = 0, v0 true and g false, dirty is 0x14, which masks to 0x10 and passes true.
            composer.z(dirty and 0x93 != 0x92, dirty and 0x1) -> {
                if (V_2.H()) {
                    V_2.R(802480018, dirty, -0x1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                }
                // Throws IndexOutOfBoundsException for an index outside items, and
                // ClassCastException if that entry is not a NewServersGroupByCountry.
                val groupItem = items[index] as NewServersGroupByCountry
                // Opens the outer group that the o0 after CountryItem closes. Each inner w0 has
                // its own o0, in the same order.
                composer.w0(-1166580375)
                val animateItem = scope.c(D_2.E)
                // A null expandedGroup.value makes the left side null, so the match then holds
                // only if countryCode is null too.
                val isCurrentGroup = expandedGroup.value?.countryCode == groupItem.countryCode
                composer.w0(-1007460200)
                val invalid = composer.v0(onServerSelected) or composer.v0(closeServersSheet)
                var onServerSelectedHandler = composer.T()
                // A new CountrySelectHandler is built and handed to G only when a callback fails
                // the v0 check or T() returns the I_2.a.a() value. Otherwise the object from T()
                // is used.
                if (invalid || onServerSelectedHandler == I_2.a.a()) {
                    onServerSelectedHandler = CountrySelectHandler(onServerSelected, closeServersSheet)
                    composer.G(onServerSelectedHandler)
                }
                composer.o0()
                composer.w0(-1007446734)
                val tempInvalid = composer.V(groupItem) or composer.v0(onTempServer)
                var onTempServerHandler = composer.T()
                if (tempInvalid || onTempServerHandler == I_2.a.a()) {
                    onTempServerHandler = CountryTempHandler(groupItem, onTempServer, expandedGroup)
                    composer.G(onTempServerHandler)
                }
                composer.o0()
                composer.w0(-1007452196)
                var onOverlayPositionSelected = composer.T()
                // There is no invalid test here: OverlayPositionHandler is built only on the
                // I_2.a.a() value from T(), whatever overlayPosition holds.
                if (onOverlayPositionSelected == I_2.a.a()) {
                    onOverlayPositionSelected = OverlayPositionHandler(overlayPosition)
                    composer.G(onOverlayPositionSelected)
                }
                composer.o0()
                // Each cast requires the handler object to implement that function type; otherwise
                // ClassCastException is thrown here.
                CountryItem(
                    countryItem = groupItem,
                    onServerSelected = onServerSelectedHandler as (NewConfigurationServersEntity) -> Unit,
                    onCardExpand = onTempServerHandler as () -> Unit,
                    modifier = animateItem,
                    isCurrentGroup = isCurrentGroup,
                    favoriteList = favoriteList,
                    onSaveToFavorite = onSaveToFavorite,
                    onOverlayPositionSelected = onOverlayPositionSelected as (StartVpnOverlayPosition) -> Unit,
                    checkEnabledStatus = checkEnabledStatus,
                    composer = composer,
                    0xc00000,
                    0x0
                )
                composer.o0()
                if (V_2.H()) {
                    V_2.Q()
                }
            }
            else -> {
                // Reached when composer.z returns false: no handlers are built and CountryItem is
                // not called.
                composer.h0()
            }
        }
    }
}
