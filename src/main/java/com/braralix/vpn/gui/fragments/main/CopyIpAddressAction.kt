package com.braralix.vpn.gui.fragments.main


/**
 * Calls onCopyIpAddress on the receiver, which must be a MainFragment.
 */
internal class CopyIpAddressAction(private val receiver: Any?) :
        Function0<Unit> {
    override fun invoke() {
        (receiver as MainFragment).onCopyIpAddress()
    }
}
