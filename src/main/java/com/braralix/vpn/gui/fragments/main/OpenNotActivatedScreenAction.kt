package com.braralix.vpn.gui.fragments.main


/**
 * Binds the fragment's openNotActivatedScreen as a no-argument function.
 */
internal class OpenNotActivatedScreenAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.openNotActivatedScreen()
    }
}
