package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** A new [ConfigCacheRepository] over this [Settings]. */
fun Settings.getConfigCache(): ConfigCacheRepository = ConfigCacheRepository(this)
