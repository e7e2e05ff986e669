@file:JvmName("ServerSettingsRepositoryKt")

package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

/** Server settings backed by this [Settings]. */
fun Settings.getServers(): ServerSettingsRepository = ServerSettingsRepository(this)
