/*
 * Callback that ignores its Long argument and asks the fragment for a servers page again,
 * forwarding the activation code, the caller's from tag and onSuccess unchanged.
 */
package com.braralix.vpn.gui.fragments.settings

class FetchServersPageLastRetry(
    private val fragment: AdditionallySettingsFragment,
    private val activationCode: String,
    private val from: String,
    private val onSuccess: () -> Unit
) :
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        fragment.onFetchServersPage(activationCode, from, onSuccess)
    }
}
