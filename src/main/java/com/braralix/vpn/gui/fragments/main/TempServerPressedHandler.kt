package com.braralix.vpn.gui.fragments.main

import com.braralix.vpn.models.NewServersGroupByCountry

/**
 * Forwards a pressed NewServersGroupByCountry to onTempServerPressed; Function1 matches this
 * single parameter.
 */
internal class TempServerPressedHandler(private val fragment: MainFragment) :
        Function1<NewServersGroupByCountry, Unit> {
    override fun invoke(server: NewServersGroupByCountry) {
        fragment.onTempServerPressed(server)
    }
}
