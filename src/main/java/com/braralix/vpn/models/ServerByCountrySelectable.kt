/*
 * Groups the city-level selectable servers of one country into a list row that can be selected and
 * expanded through bindable flags.
 */
package com.braralix.vpn.models

import androidx.databinding.ObservableBoolean

data class ServerByCountrySelectable(
    val countryCode: String,
    val name: String,
    val servers: List<ServerByCitySelectable>,
) {
    /**
     * Computed once at construction, so later changes to a city's flag do not update it. An empty
     * server list gives true.
     */
    val isSelected = ObservableBoolean(servers.map { it.isSelected.get() }.all { it })
    val isExpanded = ObservableBoolean(false)

    val itemCount: Int
        get() {
            return servers.size
        }
}
