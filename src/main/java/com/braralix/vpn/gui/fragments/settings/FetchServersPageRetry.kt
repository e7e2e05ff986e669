/*
 * Callback that ignores its Long argument and repeats the fragment's servers page request with the
 * stored activation code, from tag and onSuccess.
 */
package com.braralix.vpn.gui.fragments.settings

class FetchServersPageRetry(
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
