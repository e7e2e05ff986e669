package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [UiSettingsRepository] over this [Settings]. */
fun Settings.getUi(): UiSettingsRepository = UiSettingsRepository(this)
