/*
 * Looks up the device's public IP and country and exposes the result as a state flow that starts
 * as checking. refresh marks the state checking at once, then passes the lookup to a debouncer
 * keyed by GeoIpDisplay with a two-second window. The lookup runs a retrying request on a
 * background scope. Success records the IP in the API settings and resolves a country name, while
 * failure publishes unavailable. Each state change goes both to the flow and to the caller's
 * callback.
 */
package com.braralix.vpn.domain.servers

import android.content.Context
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.braralix.vpn.utils.api.ApiController
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** GeoIP lookup of the public IP and its country name. */
@Singleton
class IpAddressSource @Inject constructor(
    @ApplicationContext private val context: Context,
    private val settings: Settings,
    private val networkInfo: NetworkInfoRepository,
    private val servers: NewServersManager,
) {
    private val _state = MutableStateFlow(IpAddressState.checking)
    val state: StateFlow<IpAddressState> = _state.asStateFlow()

    private val debouncer = Debouncer()
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    /**
     * Holds the lookup in flight, so a newer debounced run can cancel it before starting its own.
     */
    private var fetchJob: Job? = null
    /**
     * Built on first use from the app's Russian country-name data, with keys normalized to match
     * trimmed, upper-cased codes.
     */
    private val russianCountryNames by lazy {
        CountryName.normalizeCodeKeys(AppUtilsImpl.getCountryNameRu(context))
    }

    /**
     * Sets the flow first and then the callback, so a callback that reads state sees the new
     * value.
     */
    private fun publish(next: IpAddressState, onState: (IpAddressState) -> Unit) {
        _state.value = next
        onState(next)
    }

    /** Debounced refresh. */
    fun refresh(
        tag: String,
        onAttempt: (attempt: Int) -> Unit = {},
        onState: (IpAddressState) -> Unit = {},
    ) {
        // Without a usable API, nothing is scheduled and the state goes straight to unavailable.
        if (!ApiController.isAvailableApi()) {
            publish(IpAddressState.unavailable, onState)
            return
        }
        publish(IpAddressState.checking, onState)
        debouncer.debounce(DebounceKey.GeoIpDisplay, {
            fetchJob?.cancel()
            fetchJob = scope.launch {
                // Set again inside the job because an earlier run may finish during the debounce
                // wait and overwrite checking.
                publish(IpAddressState.checking, onState)
                networkInfo.fetchUserLocation(
                    policy = RetryPolicies.geoIp,
                    tag = tag,
                    onAttempt = { attempt, _ -> onAttempt(attempt) },
                ).onSuccess { location ->
                    settings.getApi().markApiCall()
                    settings.getApi().currentApiAddress = location.ip
                    NewLogHandler.write("IpAddressSource: $tag → ${location.ip}")

                    // Falls back from the server list to the Russian name to the location's own
                    // name; the result can be null.
                    val country = CountryName.resolve(
                        servers = servers.getListServers(),
                        countryCode = location.countryCode,
                        countryName = location.countryName,
                        russianNames = russianCountryNames,
                    )
                    publish(IpAddressState(IpAddressState.Stage.RECEIVED, location.ip, country), onState)
                }.onFailure { error ->
                    NewLogHandler.write("IpAddressSource: $tag failed — $error")
                    publish(IpAddressState.unavailable, onState)
                }
            }
        }, DEBOUNCE_SECONDS, TimeUnit.SECONDS)
    }

    private companion object {
        /**
         * The debounce window, in the unit passed alongside it.
         */
        const val DEBOUNCE_SECONDS = 2L
    }
}
