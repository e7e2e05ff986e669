package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [ApiSettingsRepository] over this [Settings]. */
val Settings.api: ApiSettingsRepository
    get() = ApiSettingsRepository(this)
