package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [SessionSettingsRepository] over this [Settings]. */
fun Settings.getSession(): SessionSettingsRepository = SessionSettingsRepository(this)
