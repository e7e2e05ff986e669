/*
 * Exposes the fragment's onFetchServers as a three-argument function, passing the two strings and
 * the callback through in the same order.
 */
package com.braralix.vpn.gui.fragments.settings

class OnFetchServersReference(private val receiver: AdditionallySettingsFragment) :
    Function3<String, String, () -> Unit, Unit> {
    override fun invoke(
        p1: String,
        p2: String,
        p3: () -> Unit
    ) {
        receiver.onFetchServers(p1, p2, p3)
    }
}
