package com.braralix.vpn.gui.fragments.main


/**
 * Binds MainFragment.handleLoaderEnabled as a one-argument function; null passes through
 * unchanged.
 */
internal class LoaderEnabledHandler(private val receiver: Any?) :
        Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        (receiver as MainFragment).handleLoaderEnabled(p1)
    }
}
