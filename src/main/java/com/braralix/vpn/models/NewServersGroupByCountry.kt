/*
 * Groups server entities under one country code, with observable flags for data binding. Equality
 * and hashing use only countryCode and the ordered idConfig values of servers. The flags and other
 * entity fields never affect them.
 */
package com.braralix.vpn.models

import androidx.databinding.ObservableBoolean
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import org.apache.commons.lang3.builder.ReflectionToStringBuilder

data class NewServersGroupByCountry(
    val countryCode: String) {
    var servers: MutableList<NewConfigurationServersEntity>? = null
    val isEnabledServers = ObservableBoolean(false)
    val isPremiumServers = ObservableBoolean(true)
    val isServerTemp = ObservableBoolean(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewServersGroupByCountry) return false

        if (this.countryCode != other.countryCode) return false
        // A null list equals only another null list, while an empty list is not equal to null.
        val tmp = servers?.map { it.idConfig }
        val tmpOther = other.servers?.map { it.idConfig }
        return tmp == tmpOther
    }

    override fun hashCode(): Int {
        // The ids are folded in order, so the same ids in another order compare unequal. A null
        // list hashes like an empty one.
        var result = servers?.fold(0, { acc, i -> 31 * acc + i.idConfig.hashCode() }) ?: 0
        result = 31 * countryCode.hashCode() + result
        return result
    }

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
