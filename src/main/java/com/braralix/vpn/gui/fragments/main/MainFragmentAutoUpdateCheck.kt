/*
 * Collects the remote auto-update flag into MainFragmentUpdateDotCollector, suspending while the
 * flow runs.
 */
package com.braralix.vpn.gui.fragments.main

internal suspend fun MainFragment.observeAutoUpdate() {
    val configManager = remoteConfigManager
    configManager.autoUpdateAvailable.collect(MainFragmentUpdateDotCollector(this))
}
