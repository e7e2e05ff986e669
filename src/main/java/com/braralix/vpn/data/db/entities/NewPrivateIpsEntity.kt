/*
 * Room table private_ips_table holding each address once, as its primary key.
 */
package com.braralix.vpn.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "private_ips_table")
data class NewPrivateIpsEntity(
    @PrimaryKey val address: String
)
