/*
 * Builds a new RoutingSettingsRepository over this Settings on every call.
 */
@file:JvmName("RoutingSettingsRepositoryKt")

package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

fun Settings.getRouting(): RoutingSettingsRepository = RoutingSettingsRepository(this)
