package com.braralix.vpn.gui.fragments.main


/**
 * Binds the fragment's onOpenQuickSettings as a no-argument function.
 */
internal class OpenQuickSettingsAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.onOpenQuickSettings()
    }
}
