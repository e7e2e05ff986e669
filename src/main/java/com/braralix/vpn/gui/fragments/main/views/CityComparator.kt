/*
 * Orders server entities by the city name that ServerDisplayName.city gives for each, using the
 * supplied string comparator for the comparison.
 */
package com.braralix.vpn.gui.fragments.main.views

import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.domain.connection.ServerDisplayName
import java.util.Comparator

class CityComparator(
    private val comparator: Comparator<in String>,
) : Comparator<NewConfigurationServersEntity> {
    /**
     * Equal cities return zero, so a stable sort keeps their original order.
     */
    override fun compare(
        o1: NewConfigurationServersEntity,
        o2: NewConfigurationServersEntity,
    ): Int = comparator.compare(ServerDisplayName.city(o1), ServerDisplayName.city(o2))
}
