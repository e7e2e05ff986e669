/*
 * Stores and reads the API domain through the settings repository, falling back to the first
 * DomainSelector entry when the stored value is blank. init must run first because api is
 * lateinit.
 */
package com.braralix.vpn.utils.api

import android.content.Context
import com.braralix.vpn.data.repository.settings.ApiSettingsRepository
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler

object ApiController {
    private lateinit var api: ApiSettingsRepository
    val apiDomain: String
        get() = api.apiDomain.ifBlank { DomainSelector.domains[0] }

    fun init(context: Context) {
        api = ApiSettingsRepository(Settings.of(context))
    }

    fun isAvailableApi(): Boolean {
        return api.apiAvailable
    }

    fun saveApiDomain(raw: String?) {
        val normalized = ApiDomain.normalize(raw)
        // Rejected input leaves the stored domain unchanged. Only non-blank rejects are logged,
        // cut to 120 characters.
        if (normalized == null) {
            if (!raw.isNullOrBlank()) {
                NewLogHandler.write("ApiDomain: відкинуто непридатне значення '${raw.take(120)}'")
            }
            return
        }
        api.apiDomain = normalized
    }
}
