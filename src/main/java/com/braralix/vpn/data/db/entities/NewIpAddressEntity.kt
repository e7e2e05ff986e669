/*
 * Room row in ip_servers_new keyed by IP address; several addresses may share one idServer.
 */
package com.braralix.vpn.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ip_servers_new")
data class NewIpAddressEntity(
    val idServer: Long,
    @PrimaryKey val ipAddress: String,
)
