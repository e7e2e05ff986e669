package com.braralix.vpn.gui.fragments.main


/**
 * Binds openNotActivatedScreen; invoke casts the receiver, so it must be a MainFragment.
 */
internal class OpenNotActivatedScreenAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openNotActivatedScreen()
    }
}
