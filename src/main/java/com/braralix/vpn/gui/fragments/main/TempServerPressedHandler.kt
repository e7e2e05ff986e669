package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.models.NewServersGroupByCountry

/**
 * Forwards a pressed NewServersGroupByCountry to onTempServerPressed; Function1 matches this
 * single parameter.
 */
internal class TempServerPressedHandler(private val receiver: Any?) :
        Function1<NewServersGroupByCountry, Unit> {
    override fun invoke(p0: NewServersGroupByCountry) {
        (receiver as MainFragment).onTempServerPressed(p0)
    }
}
