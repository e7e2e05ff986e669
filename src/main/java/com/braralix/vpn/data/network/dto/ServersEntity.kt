package com.braralix.vpn.data.network.dto

/**
 * The server items of one server-list answer. A null list becomes an empty one.
 */
class ServersEntity(items: List<ItemEntity>?) {
    val items: List<ItemEntity> = items ?: emptyList()
}
