package com.braralix.vpn.data.network.dto

import org.apache.commons.lang3.builder.k0_2

/**
 * Both fields are nullable and mutable, so callers must handle null items or pages.
 */
class PagerServersEntity(
    var items: List<ItemEntity>?,
    var pages: Int?
) {
    override fun toString(): String {
        return k0_2.L0(this)
    }
}
