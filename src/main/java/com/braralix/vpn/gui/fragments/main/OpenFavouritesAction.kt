package com.braralix.vpn.gui.fragments.main


/**
 * No-argument function bound to openFavourites; a non-MainFragment receiver fails the cast.
 */
internal class OpenFavouritesAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).openFavourites()
    }
}
