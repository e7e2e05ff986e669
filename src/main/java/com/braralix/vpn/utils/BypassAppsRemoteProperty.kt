/*
 * Acts as a mutable property reference to bypassAppsRemote on a RoutingSettingsRepository
 * receiver, so get and set cast the receiver and forward to that property.
 */
package com.braralix.vpn.utils

import com.braralix.vpn.data.repository.settings.RoutingSettingsRepository
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class BypassAppsRemoteProperty(receiver: Any?) : MutablePropertyReference0Impl(
    receiver,
    RoutingSettingsRepository::class.java,
    "bypassAppsRemote",
    "getBypassAppsRemote()Ljava/lang/String;",
    0,
) {
    override fun get(): Any? = (receiver as RoutingSettingsRepository).bypassAppsRemote
    /**
     * The value is cast to String, so null or a non-String value throws.
     */
    override fun set(value: Any?) {
        (receiver as RoutingSettingsRepository).bypassAppsRemote = value as String
    }
}
