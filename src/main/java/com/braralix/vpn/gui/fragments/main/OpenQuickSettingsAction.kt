package com.braralix.vpn.gui.fragments.main


/**
 * Binds onOpenQuickSettings as a no-argument function on a MainFragment receiver.
 */
internal class OpenQuickSettingsAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).onOpenQuickSettings()
    }
}
