/*
 * Holds one page of server items with a nullable page count, printed reflectively.
 */
package com.braralix.vpn.data.network.dto

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

class PagerServersEntity(
    var items: List<ItemEntity>?,
    var pages: Int?
) {
    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
