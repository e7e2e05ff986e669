package com.braralix.vpn.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.braralix.vpn.utils.NewLogHandler

/**
 * Reports whether the active network has internet capability and which transport it uses.
 */
object NetworkAvailability {

    /** Each transport with its integer code. */
    enum class Transport(val legacyCode: Int) {
        NONE(0),
        WIFI(1),
        MOBILE(2),
        ETHERNET(3),
        OTHER(4)
    }

    @JvmStatic
    fun isOnline(context: Context): Boolean = capabilities(context) != null

    @JvmStatic
    fun transport(context: Context): Transport {
        // Offline, including any failure inside capabilities, maps to NONE. OTHER means online
        // over none of the three checked transports.
        val caps = capabilities(context) ?: return Transport.NONE
        return classify(
            wifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
            cellular = caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR),
            ethernet = caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        )
    }

    /** Pure classifier: Wi-Fi first, then cellular, then ethernet. */
    internal fun classify(wifi: Boolean, cellular: Boolean, ethernet: Boolean): Transport = when {
        // Order matters: capabilities listing both Wi-Fi and cellular classify as WIFI.
        wifi -> Transport.WIFI
        cellular -> Transport.MOBILE
        ethernet -> Transport.ETHERNET
        else -> Transport.OTHER
    }

    private fun capabilities(context: Context): NetworkCapabilities? {
        // Any failure while querying the connectivity service is logged and treated as offline.
        return try {
            // A missing service, or one that isn't a ConnectivityManager, yields null here instead
            // of throwing.
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val network: Network? = cm?.activeNetwork
            val caps = network?.let { cm?.getNetworkCapabilities(it) }
            // An active network without the INTERNET capability counts as offline, not as online
            // with no transport.
            caps?.takeIf { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        } catch (e: Throwable) {
            NewLogHandler.write("NetworkAvailability: connectivity service unavailable — ${e.javaClass.simpleName}: ${e.message}")
            null
        }
    }
}
