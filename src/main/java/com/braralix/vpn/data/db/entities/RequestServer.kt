/*
 * Room row in request_server whose only field, the server country, is its primary key, so each
 * country appears once.
 */
package com.braralix.vpn.data.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "request_server")
data class RequestServer(
    @PrimaryKey val serverCountry: String,
)
