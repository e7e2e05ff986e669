package com.braralix.vpn.gui.fragments.main


/**
 * Calls onCopyIpAddress on the fragment.
 */
internal class CopyIpAddressAction(private val fragment: MainFragment) :
        Function0<Unit> {
    override fun invoke() {
        fragment.onCopyIpAddress()
    }
}
