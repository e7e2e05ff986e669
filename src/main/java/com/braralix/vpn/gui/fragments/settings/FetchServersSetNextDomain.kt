/*
 * Callback that ignores its Long argument and reruns the fragment's onFetchServers for the
 * activation code, tagged "onFetchServers-setNextDomain", passing onSuccess along.
 */
package com.braralix.vpn.gui.fragments.settings

internal class FetchServersSetNextDomain(
    private val fragment: AdditionallySettingsFragment,
    private val activationCode: String,
    private val onSuccess: () -> Unit
) : Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        fragment.onFetchServers(activationCode, "onFetchServers-setNextDomain", onSuccess)
    }
}
