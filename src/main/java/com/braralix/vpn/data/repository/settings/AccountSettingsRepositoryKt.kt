/*
 * Wraps this Settings in a new AccountSettingsRepository on every call.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.Settings

fun Settings.getAccount(): AccountSettingsRepository = AccountSettingsRepository(this)
