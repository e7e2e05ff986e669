package com.braralix.vpn.domain.apps

import com.braralix.vpn.data.apps.InstalledApp

/** Builds the app list: pinned apps first, then the rest, each sorted by label. */
object AppPickerOrder {
    fun build(apps: List<InstalledApp>, pinned: Set<String>, query: String, includeAll: Boolean, ascending: Boolean): List<InstalledApp> {
        // An empty query matches every label, and sorting lowercases labels so order ignores case.
        val filtered = apps
            .asSequence()
            .filter { includeAll || it.launchable || pinned.contains(it.packageName) } // hide non-launchable unless pinned
            .filter { it.label.contains(query, ignoreCase = true) }
            .sortedBy { it.label.lowercase() }
            .toList()

        // Reversing before partition keeps pinned apps first either way, since partition preserves
        // order.
        val ordered = if (ascending) filtered else filtered.reversed()
        val (inSet, rest) = ordered.partition { pinned.contains(it.packageName) }
        return inSet + rest
    }
}
