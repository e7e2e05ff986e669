/*
 * Event carrying the chosen connection profile id.
 */
package com.braralix.vpn.eventbus

import org.apache.commons.lang3.builder.ReflectionToStringBuilder

/**
 * Событие выбора профиля подключения
 **/
class ConnectionTypeSelectedEvent(val connectiontypeId: Int) {

    override fun toString(): String {
        // Reflection builds the text from every field, including connectiontypeId.
        return ReflectionToStringBuilder.toString(this)
    }
}
