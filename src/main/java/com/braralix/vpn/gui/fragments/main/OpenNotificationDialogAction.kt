package com.braralix.vpn.gui.fragments.main


/**
 * Binds openNotificationDialog; invoke throws ClassCastException if the receiver isn't a
 * MainFragment.
 */
internal class OpenNotificationDialogAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openNotificationDialog()
    }
}
