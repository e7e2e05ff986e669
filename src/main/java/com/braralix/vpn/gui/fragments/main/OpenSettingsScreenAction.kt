package com.braralix.vpn.gui.fragments.main


/**
 * Binds the fragment's openSettingsScreen as a no-argument function.
 */
internal class OpenSettingsScreenAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.openSettingsScreen()
    }
}
