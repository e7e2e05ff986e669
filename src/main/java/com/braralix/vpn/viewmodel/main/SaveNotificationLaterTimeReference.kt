/*
 * Gives the repository's notificationLaterTime property a reflective property-reference form, with
 * get and set going straight to that property.
 */
package com.braralix.vpn.viewmodel.main

import com.braralix.vpn.data.repository.settings.UiSettingsRepository
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable property reference to [UiSettingsRepository.notificationLaterTime].
 */
private class SaveNotificationLaterTimeReference(receiver: UiSettingsRepository) :
    MutablePropertyReference0Impl(
        receiver,
        UiSettingsRepository::class.java,
        "notificationLaterTime",
        "getNotificationLaterTime()J",
        0
    ) {
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? = (receiver as UiSettingsRepository).notificationLaterTime

    /**
     * The value must be a Number and is converted to Long, so 5 as an Int is stored as 5L; any
     * other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as UiSettingsRepository).notificationLaterTime = (value as Number).toLong()
    }
}
