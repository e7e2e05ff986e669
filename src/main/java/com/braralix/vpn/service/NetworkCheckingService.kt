package com.braralix.vpn.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.braralix.vpn.data.repository.network.NetworkInfoRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.rx.RetryPolicies
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.DebounceKey
import com.braralix.vpn.utils.common.Debouncer

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class NetworkCheckingService(
    private val context: Context,
    private val mSettings: Settings,
    private val networkInfo: NetworkInfoRepository
) {

    private var registeredCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * replay = 1 so a collector that subscribes late still gets the latest lookup result straight
     * away.
     */
    private var _networkState = MutableSharedFlow<Boolean>(replay = 1)

    val networkState: SharedFlow<Boolean> = _networkState

    private val debouncer = Debouncer()

    /**
     * Re-reads the API address for the current network after a 2 s debounce, on a detached scope.
     * [onDone] receives whether the request succeeded.
     */
    private fun getIpAddress(onDone: (Boolean) -> Unit) {
        // onAvailable and onLost both use this one key, so they share a single debounce window.
        debouncer.debounce(DebounceKey.GeoIpNetworkChange, {
            // This scope is not tied to this object, so the lookup and onDone can still run after
            // the listener has been replaced.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                // A throwing lookup becomes a failed result instead of escaping the coroutine, so
                // onDone runs either way.
                val result = runCatching { networkInfo.fetchUserLocation(RetryPolicies.geoIp, "network_change").getOrThrow().ip }
                result.onSuccess { handleIpAddress(it) }
                // Runs on an IO thread, not the main thread.
                onDone(result.isSuccess)
            }
        }, 2L, TimeUnit.SECONDS)
    }

    /**
     * Stores the API address reported for the current network; a missing one is stored as an
     * empty address.
     */
    private fun handleIpAddress(ipAddress: String?) {
        mSettings.getApi().currentApiAddress = ipAddress ?: ""
    }

    /**
     * Registers a [ConnectivityManager.NetworkCallback]. Re-entrant calls are safe (the previous
     * callback is unregistered first).
     */
    fun startNetworkListener() {
        // The transport types are alternatives: Wi-Fi or cellular, each also needing INTERNET.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val callback = object : ConnectivityManager.NetworkCallback() {
            // A network matching the request became available.
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // The emitted value is whether the lookup succeeded, not merely that a network
                // appeared.
                getIpAddress { success ->
                    _networkState.tryEmit(success)
                }
            }

            // Network is lost.
            override fun onLost(network: Network) {
                // Another matching network may still be up, so a lost network can still lead to a
                // true emission.
                getIpAddress { success ->
                    _networkState.tryEmit(success)
                }
                super.onLost(network)
            }
        }

        return try {
            val connectivityManager = context.getSystemService(
                ConnectivityManager::class.java
            ) as ConnectivityManager

            // Unregistering a callback the manager doesn't hold throws, hence the runCatching.
            registeredCallback?.let { previous ->
                runCatching { connectivityManager.unregisterNetworkCallback(previous) }
            }

            // Assigned before registering, so if registration throws, the next call tries to
            // unregister a callback that was never registered and that error is swallowed.
            registeredCallback = callback
            connectivityManager.registerNetworkCallback(networkRequest, callback)
        } catch (e: Exception) {
            // Registering the callback is a platform call that can fail; log it and carry on.
            Timber.e(e, "NetworkCheckingService: registering the network callback failed")
        }
    }
}
