/*
 * Builds a new LifecycleSettingsRepository over this Settings on every call.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

fun Settings.getLifecycle(): LifecycleSettingsRepository = LifecycleSettingsRepository(this)
