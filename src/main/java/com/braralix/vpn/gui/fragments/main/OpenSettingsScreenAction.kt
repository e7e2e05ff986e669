package com.braralix.vpn.gui.fragments.main


/**
 * Binds openSettingsScreen as a no-argument function; the receiver must be a MainFragment.
 */
internal class OpenSettingsScreenAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openSettingsScreen()
    }
}
