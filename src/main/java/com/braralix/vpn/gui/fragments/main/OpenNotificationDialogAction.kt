package com.braralix.vpn.gui.fragments.main


/**
 * Binds the fragment's openNotificationDialog as a no-argument function.
 */
internal class OpenNotificationDialogAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.openNotificationDialog()
    }
}
