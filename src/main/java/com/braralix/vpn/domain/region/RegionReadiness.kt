/*
 * Exposes a one-way flag that starts true when the stored firebaseCountry is non-empty and
 * otherwise turns true on the first markSettled call.
 */
package com.braralix.vpn.domain.region

import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class RegionReadiness @Inject constructor(settings: Settings) {

    private val _settled = MutableStateFlow(settings.getApi().firebaseCountry.isNotEmpty())
    val settled: StateFlow<Boolean> = _settled

    fun markSettled(reason: String) {
        // Later calls return early, so only the first reason is logged and the flag never goes
        // back to false.
        if (_settled.value) return
        NewLogHandler.write("RegionReadiness: settled ($reason)")
        _settled.value = true
    }

    companion object {
        const val GRACE_MILLIS = 400L
        const val CEILING_MILLIS = 30_000L
    }
}
