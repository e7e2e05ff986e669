/*
 * Declares the public contract of a VPN client: connect and disconnect calls, state observation
 * through bind callbacks or a StateFlow, and the data types those calls take and report. A Builder
 * is the entry point: init stores the options through VpnRepository and tries to load a native
 * library, then build returns a VpnClientImp holding the context and an optional start-activity
 * intent. State values carry a ConnectionType while connecting or connected, and VpnType maps
 * string ids to protocols.
 */
package com.braralix.core

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.braralix.core.exceptions.FailureVpnConnectionException
import com.braralix.core.exceptions.VpnInvalidProfileException
import com.braralix.core.imp.VpnClientImp
import com.braralix.core.repository.VpnRepository
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

interface VpnClient {

    /**
     * Only type is required; profile, server and xrayServerConfig default to null.
     */
    @Throws(VpnInvalidProfileException::class, FailureVpnConnectionException::class)
    suspend fun connect(
        profile: Profile? = null,
        server: Server? = null,
        type: VpnType,
        xrayServerConfig :String? = null,
    )

    suspend fun disconnect()

    suspend fun bind(context: Context, onState: (State) -> Unit)

    /**
     * Overload resolution uses the static type, so an argument declared as AppCompatActivity
     * selects this version rather than the Context one.
     */
    suspend fun bind(context: AppCompatActivity, onState: (State) -> Unit)

    val stateFlow: StateFlow<State>

    fun revalidateState(): Boolean

    fun convertBytesToStringCert(byteArray: ByteArray): String

    data class WireGuardPear(
        val wireGuardEndPoint: String? = null,
        val wireGuardPearPublicKey: String? = null,
        val wireGuardAllowedIps: String? = null,
    )


    data class Profile(
        val userName: String? = null,
        val password: String? = null,
        val userCert: String? = null,
        val ikev2CertKey: String? = null,
        val mAllowedAppsVpn: String? = null,
        val isSplitTunnelEnabled: Boolean? = false,
        val mAllowedAppsIsDisallowed: Boolean = true,
    ) {
        /**
         * Only the credentials are checked, so a profile with just userCert and ikev2CertKey set
         * still yields false.
         */
        val isCorrect: Boolean
            get() = !userName.isNullOrEmpty() && !password.isNullOrEmpty()
    }

    data class Server(
        val name: String = "",
        val ip: String = "",
        val remoteId: String? = null,
        val wireGuardInterfacePrivateKey: String? = null,
        val wireGuardDns: String? = null,
        val vpnType: VpnType = VpnType.IKEV2_EAP,
        val openVpnConfig:  String? = null,
        val wireGuardPearList: List<WireGuardPear> = emptyList(),
        val xrayConfig: String? = null,
        val lanIp: String? = null,
        val allowLocalNetwork: Boolean = true,
        val vpnControlPoint: String = "10.117.0.1",
        val vpnRoutes: List<String> = emptyList(),
        val xrayProxyAddress: String = "127.0.0.1",
        val xrayProxyPort: Int = 1301,
    )

    /**
     * The data-class states compare by their type, so CONNECTED(IKEv2) equals another
     * CONNECTED(IKEv2) but not CONNECTED(WireGuard).
     */
    sealed class State {
        object DISABLED : State()
        object AUTH_FAILED : State()
        data class CONNECTING(val type: ConnectionType) : State()
        data class CONNECTED(val type: ConnectionType) : State()
        object DISCONNECTING : State()
    }

    enum class VpnType(val id: String) {
        IKEV2_EAP("ikev2-eap"),
        IKEV2_CERT("ikev2-cert"),
        WIRE_GUARD("wireguard"),
        OPEN_VPN("openvpn"),
        XRAY("xray");

        companion object {
            // Unknown ids fall back to IKEv2 EAP
            fun fetch(id: String): VpnType {
                // The match is exact and case-sensitive: "wireguard" gives WIRE_GUARD, but
                // "WireGuard" falls back.
                return values().find { it.id == id } ?: IKEV2_EAP
            }
        }
    }

    /**
     * setStartActivityIntent returns the same Builder so it can be chained before build; without
     * it the intent passed to VpnClientImp stays null.
     */
    data class Builder(private val context: Context) {

        private var startActivityIntent: Intent? = null

        fun init(options: VpnClientOptions = VpnClientOptions.Builder().build()) {
            VpnRepository(context).saveOptions(options)

            // A missing library is only logged, so init still returns normally and the options
            // stay saved.
            try {
                System.loadLibrary(LIB_ANDROID_BRIDGE)
            } catch (e: UnsatisfiedLinkError) {
                Timber.e("IKEv2 unavailable: native library $LIB_ANDROID_BRIDGE did not load")
            }
        }

        fun setStartActivityIntent(intent: Intent): Builder {
            this.startActivityIntent = intent
            return this
        }

        fun build(): VpnClient {
            return VpnClientImp(context = context, startActivityIntent = startActivityIntent)
        }

        companion object {
            private const val LIB_ANDROID_BRIDGE = "androidbridge"
        }
    }

    enum class ConnectionType {
        IKEv2,
        OpenVPN,
        WireGuard,
        Xray,
        XrayOld
    }

    companion object {
        @Deprecated("Нікому не потрібна; час сесії тримає ConnectionTimer")
        const val DEFAULT_CONNECTION_START_TIME = 0L
    }
}
