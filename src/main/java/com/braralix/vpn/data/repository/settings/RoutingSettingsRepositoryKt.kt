@file:JvmName("RoutingSettingsRepositoryKt")

package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/**
 * Each access builds a new repository over this Settings rather than using the injected singleton.
 */
val Settings.routing: RoutingSettingsRepository get() = RoutingSettingsRepository(this)
