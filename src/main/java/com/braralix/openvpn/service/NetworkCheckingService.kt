/*
 * Watches internet-capable Wi-Fi and cellular networks and, on each gain or loss, fetches the
 * user's location from the repository to test whether the connection works. startNetworkListener
 * registers the callback, and both events go through getIpAddress. getIpAddress saves the first
 * returned address and the call time in Settings, then emits true or false into networkState.
 * Nothing is emitted until startNetworkListener has been called and a fetch has finished.
 */
package com.braralix.openvpn.service

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.braralix.vpn.data.repository.common.DataRepository
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.common.Debouncer

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class NetworkCheckingService(private val context: Context,
                             private val mSettings: Settings,
                             private val repository: DataRepository) {

    /**
     * replay = 1 hands the latest state to each new collector.
     */
    private val _networkState = MutableSharedFlow<Boolean>(replay = 1)
    val networkState: Flow<Boolean> = _networkState

    private val debouncer = Debouncer()

    fun startNetworkListener() {
        val builder = NetworkRequest.Builder()
        builder
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        val request = builder.build()
        val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                getIpAddress {
                    _networkState.tryEmit(it)
                }
            }

            override fun onLost(network: Network) {
                getIpAddress {
                    _networkState.tryEmit(it)
                }
                super.onLost(network)
            }
        }
        try {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            // If registration throws, the stack trace is printed and networkState never receives a
            // value.
            connectivityManager.requestNetwork(request, networkCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getIpAddress(doOnComplete :(isSuccess: Boolean) -> Unit) {
        // Every call passes the same key, Void::class.java, and a 2-second delay to the Debouncer.
        debouncer.debounce(Void::class.java, {
            val disposable = repository.fetchUserLocation()?.run {
                val onError =  Consumer<Throwable> {
                    doOnComplete(false)
                }
                // A failed fetch is reported as false through doOnError. The empty error handler
                // passed to subscribe keeps RxJava from raising an unhandled-error exception.
                doOnError(onError)
            }?.observeOn(Schedulers.io())?.subscribeOn(Schedulers.io())?.subscribe({ response: Array<String> ->
                mSettings.saveTimeFromLastApiCall()
                // Only the first element of the response is stored as the IP address.
                handleIpAddress(response[0])
                doOnComplete(true)
            }) { }
            // The disposable is null when fetchUserLocation returned null, and it is handed to the
            // repository either way.
            repository.addNullableDisposable(disposable)
        }, 2, TimeUnit.SECONDS)
    }

    private fun handleIpAddress(ipAddress: String) {
        mSettings.saveCurrentIpAddress(ipAddress)
    }
}
