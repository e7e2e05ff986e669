/*
 * Handles a tap on a country group. A temporary group is passed to onTempServer, and any other
 * group toggles which single group is expanded.
 */
package com.braralix.vpn.gui.fragments.main.views

import androidx.compose.runtime.MutableState
import com.braralix.vpn.models.NewServersGroupByCountry

class CountryGroupClickHandler(
    val country: NewServersGroupByCountry,
    val onTempServer: (NewServersGroupByCountry) -> Unit,
    val expandedGroup: MutableState<NewServersGroupByCountry?>
) : () -> Unit {
    override fun invoke() {
        if (country.isServerTemp.value) {
            onTempServer(country)
            return
        }
        // Groups are compared with ==, so tapping the expanded group collapses it, and tapping
        // another group replaces it.
        if (expandedGroup.value == country) {
            expandedGroup.value = null
        } else {
            expandedGroup.value = country
        }
    }
}
