/*
 * Builds a new DeveloperSettingsRepository over this Settings on every call.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

fun Settings.getDeveloper(): DeveloperSettingsRepository = DeveloperSettingsRepository(this)
