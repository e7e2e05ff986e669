/*
 * Groups one country's servers for list binding, with observable flags for views and a
 * reflection-built toString.
 */
package com.braralix.openvpn.models

import androidx.databinding.ObservableBoolean

import com.braralix.openvpn.entities.ConfigurationServersEntity

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class ServersGroupByCountry(val countryCode: String) {
    val isServerTemp = ObservableBoolean(false)
    val isEnabledServers = ObservableBoolean(false)
    val isPremiumServers = ObservableBoolean(true)

    /**
     * Null until assigned; the flag and country-name adapters read its first element.
     */
    var servers: List<ConfigurationServersEntity>? = null

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
