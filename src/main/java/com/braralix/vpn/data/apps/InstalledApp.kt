package com.braralix.vpn.data.apps

/**
 * Stored as JSON via Gson, so these property names are the cache keys.
 */
data class InstalledApp(
    val packageName: String,
    val label: String,
    /** True when this app holds the internet permission and has a launcher
     *  (or leanback launcher) activity. */
    val launchable: Boolean,
)
