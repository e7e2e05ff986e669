package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [AutoConnectSettingsRepository] over this [Settings]. */
fun Settings.getAutoConnect(): AutoConnectSettingsRepository = AutoConnectSettingsRepository(this)
