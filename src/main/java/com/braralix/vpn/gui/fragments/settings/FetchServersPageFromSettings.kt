/*
 * Callback that ignores its Long argument and asks the fragment for a servers page with the
 * activation code, tagged "fromAdditionalSettings", passing onSuccess through.
 */
package com.braralix.vpn.gui.fragments.settings

class FetchServersPageFromSettings(
    private val fragment: AdditionallySettingsFragment,
    private val activationCode: String,
    private val onSuccess: () -> Unit
) :
    Function1<Long, Unit> {
    override fun invoke(p1: Long) {
        fragment.onFetchServersPage(activationCode, "fromAdditionalSettings", onSuccess)
    }
}
