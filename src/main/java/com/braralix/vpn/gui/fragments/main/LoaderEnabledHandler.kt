/*
 * Adapts fragment.handleLoaderEnabled into a (Boolean?) -> Unit callback, passing null through
 * unchanged.
 */
package com.braralix.vpn.gui.fragments.main


internal class LoaderEnabledHandler(private val fragment: MainFragment) :
        Function1<Boolean?, Unit> {
    override fun invoke(enabled: Boolean?) {
        fragment.handleLoaderEnabled(enabled)
    }
}
