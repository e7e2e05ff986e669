/*
 * Keeps a list of favorite server ids that Gson can serialize, where id 0 is the default server
 * and is never stored, reported or removed. putServer creates the list on first use and skips
 * duplicates, so ids added through it appear once.
 */
package com.braralix.vpn.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

import timber.log.Timber

class FavoriteServers {
    @SerializedName("servers")
    var servers: ArrayList<Long>? = null

    fun putServer(serverId: Long) {
        Timber.i("putServer: %s", serverId)
        if (servers == null) {
            servers = arrayListOf()
        }
        // Дефолтный сервер не добавляется, уже существующий тоже
        if (serverId != 0L) {
            if (servers?.contains(serverId) == true) {
                return
            }
            servers?.add(serverId)
        }
    }

    fun removeServer(serverId: Long) {
        Timber.i("removeServer: %s", serverId)
        // Если пытается удалить дефолтный сервер, то ничего не должен делать
        if (serverId != 0L) {
            // Drops every copy of the id, which also covers deserialized lists with repeats; a
            // null list stays null.
            servers?.removeAll { it == serverId }
        }
    }

    fun isExistServer(serverId: Long): Boolean {
        Timber.i("isExistServer: %s", serverId)
        // Дефолтный сервер никогда не считается добавленным
        if (serverId == 0L) return false

        // Linear scan over the list; a null list falls through to false.
        servers?.forEachIndexed { position, item ->
            Timber.i("Position: %s, %s", position, item)
            if (item == serverId) {
                return true
            }
        }
        return false
    }

    override fun toString(): String {
        return ReflectionToStringBuilder.toString(this)
    }
}
