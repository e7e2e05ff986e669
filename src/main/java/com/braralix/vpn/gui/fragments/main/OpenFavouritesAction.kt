package com.braralix.vpn.gui.fragments.main


/**
 * No-argument function bound to the fragment's openFavourites.
 */
internal class OpenFavouritesAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.openFavourites()
    }
}
