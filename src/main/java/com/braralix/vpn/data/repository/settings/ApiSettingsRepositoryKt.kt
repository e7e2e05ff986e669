package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [ApiSettingsRepository] over this [Settings]. */
fun Settings.getApi(): ApiSettingsRepository = ApiSettingsRepository(this)
