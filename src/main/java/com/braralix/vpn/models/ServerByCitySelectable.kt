/*
 * Wraps one server entity for a selection list and gives it a bindable selected flag that starts
 * as true.
 */
package com.braralix.vpn.models

import androidx.databinding.ObservableBoolean
import com.braralix.openvpn.entities.ConfigurationServersEntity

data class ServerByCitySelectable(
    val server: ConfigurationServersEntity,
) {
    val isSelected = ObservableBoolean(true)
}
