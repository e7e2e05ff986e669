/*
 * Sets the bound model's connected flag to true, yielding null when no model is bound.
 */
package com.braralix.vpn.gui.fragments.settings

class ConnectedFlagUpdater(private val fragment: AdditionallySettingsFragment) {
    fun update(): Unit? {
        return fragment.mBinding.model?.isConnected?.set(true)
    }
}
