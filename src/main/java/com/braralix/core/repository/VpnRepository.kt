/*
 * Keeps server, profile, local-config and appearance settings in three datastores and rebuilds an
 * OpenVPN profile from them. updateServer writes every server field first and then, if the server
 * carries an OpenVPN config, calls saveOpenVpnProfile, which parses that stored config and
 * overlays allowed apps, LAN access, control point, routes, credentials and address before handing
 * the result to ProfileManager as the temporary profile. Because the credentials and allowed apps
 * are read back from the datastore, updateProfile must run before updateServer for them to take
 * effect. saveLocalConfig and saveOptions write on a detached IO coroutine and return before the
 * write finishes.
 */
package com.braralix.core.repository

import android.content.Context
import com.braralix.core.VpnClient
import com.braralix.core.VpnClientOptions
import com.braralix.pushconfig.NewLogHandler
import com.braralix.pushconfig.datastore.VpnCharonDatastore
import com.braralix.pushconfig.datastore.VpnCoreDatastore
import com.braralix.pushconfig.datastore.VpnResourceDatastore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import de.blinkt.openvpn.VpnProfile
import de.blinkt.openvpn.core.ConfigParser
import de.blinkt.openvpn.core.ProfileManager
import java.io.IOException
import java.io.StringReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class VpnRepository(
    private val context: Context
) {

    private companion object {
        /**
         * When the stored OpenVPN config text contains this exact directive, saveOpenVpnProfile
         * turns off the default route for both IPv4 and IPv6.
         */
        @Deprecated("Marker of site split OpenVPN configs")
        const val SITE_SPLIT_MARKER = "pull-filter ignore \"redirect-gateway\""
    }

    /**
     * Each datastore is built from the same context; charonDatastore holds almost all server and
     * profile values, coreDatastore only the VPN type, and charonResourcesDatastore only the UI
     * colors, icons and strings.
     */
    private val coreDatastore = VpnCoreDatastore(context)
    private val charonDatastore = VpnCharonDatastore(context)
    private val charonResourcesDatastore = VpnResourceDatastore(context)

    suspend fun getLocalConfig(): String? {
        return charonDatastore.getLocalConfig()
    }

    /**
     * The write runs in a new scope that nobody holds or awaits, so a getLocalConfig issued right
     * after may still see the old value, and a failure never reaches the caller.
     */
    fun saveLocalConfig(config: String) {
        CoroutineScope(Dispatchers.IO).launch {
            charonDatastore.setLocalConfig(config)
        }
    }

    /**
     * Returns whatever ProfileManager holds as the temporary profile, which saveOpenVpnProfile
     * sets; it may be null.
     */
    fun getOpenVpnProfile(): VpnProfile? {
        return ProfileManager.getTemporaryProfile()
    }

    suspend fun saveOpenVpnProfile(
    ) {
        val cp = ConfigParser()
        val gson = Gson()
        // Any exception from parsing or converting the stored config is not caught here, so it
        // propagates to updateServer and its caller.
        cp.parseConfig(StringReader(charonDatastore.getOpenVpnConfig()))
        val vp = cp.convertProfile()
        // The TypeToken keeps the List<String> element type, which Gson could not otherwise
        // recover at runtime.
        val myType = object : TypeToken<List<String>>() {}.type
        val allowedAppsString = charonDatastore.getAllowedApps()
        val allowedApps = gson.fromJson<ArrayList<String>>(allowedAppsString, myType)
        // A null result leaves the parser's own allowed-apps set untouched; a JSON array such as
        // ["a","a","b"] becomes the set {a, b}, so duplicates collapse.
        val allowedAppsSet = if (allowedApps != null) HashSet(allowedApps) else null
        if (allowedAppsSet != null) {
            vp.mAllowedAppsVpn = allowedAppsSet
        }
        vp.mAllowedAppsVpnAreDisallowed = charonDatastore.getAllowedAppsDisallowed()
        vp.mAllowLocalLAN = charonDatastore.getAllowLocalNetwork()
        // The control point and routes JSON are copied as stored, without parsing; the routes JSON
        // is the string that updateServer wrote.
        vp.mVpnControlPoint = charonDatastore.getXrayVpnControlPoint()
        vp.mVpnRoutesJson = charonDatastore.getXrayVpnRoutes()

        // The config is read from the datastore a second time and matched as raw text, so the
        // marker must appear verbatim, quotes included.
        if (charonDatastore.getOpenVpnConfig().contains(SITE_SPLIT_MARKER)) {
            vp.mUseDefaultRoute = false
            @Suppress("DEPRECATION")
            vp.mUseDefaultRoutev6 = false
            NewLogHandler.write("[VpnRepository] site split: default route off")
        }
       // A non-zero result means the profile still needs a username or password, so the stored
       // profile name and password written by updateProfile are filled in.
       if (vp.needUserPWInput(null, null) != 0) {
            vp.mUsername = charonDatastore.getProfileName()
            vp.mPassword = charonDatastore.getProfilePassword()
           @Suppress("DEPRECATION")
            vp.mAllowAppVpnBypass = true
        }
        val ip = charonDatastore.getServerIp()
        val name = charonDatastore.getServerName()
        NewLogHandler.write("[VpnRepository] saveOpenVpnProfile: ip=$ip name=$name")
        // Empty stored values keep whatever address and server name the parsed config already
        // produced.
        if (ip.isNotEmpty()) {
            vp.mIPv4Address = ip
        }
        if (name.isNotEmpty()) {
            vp.mServerName = name
        }
        // Only IOException is caught and logged; the profile is then not stored, and the caller
        // gets no signal of that.
        try {
            ProfileManager.setTemporaryProfile(context, vp)
        } catch (e: IOException) {
            NewLogHandler.write("[VpnRepository] saveOpenVpnProfile failed: ${e.message}")
        }
    }

    /**
     * Every field is persisted before saveOpenVpnProfile runs, because that method reads the IP,
     * name, LAN setting, control point and routes back from the datastore rather than from server.
     */
    suspend fun updateServer(server: VpnClient.Server) {
        NewLogHandler.write("[VpnRepository] updateServer: name=${server.name} ip=${server.ip} vpnType=${server.vpnType} hasOpenVpnConfig=${!server.openVpnConfig.isNullOrEmpty()}")
        charonDatastore.setServerName(server.name)
        charonDatastore.setServerIp(server.ip)
        charonDatastore.setServerRemoteId(server.remoteId)
        coreDatastore.setVpnType(server.vpnType.id)
        charonDatastore.saveOpenVpnConfig(server.openVpnConfig)
        charonDatastore.saveXrayConfig(server.xrayConfig)
        // A missing LAN IP is stored as an empty string.
        charonDatastore.saveXrayLanIp(server.lanIp ?: "")
        charonDatastore.setAllowLocalNetwork(server.allowLocalNetwork)
        charonDatastore.saveXrayVpnControlPoint(server.vpnControlPoint)
        // Routes are kept as JSON; a null list serializes to the text "null", which
        // getXrayVpnRoutes turns into an empty list.
        val routesJson = Gson().toJson(server.vpnRoutes)
        charonDatastore.saveXrayVpnRoutes(routesJson)
        charonDatastore.saveXrayProxyAddress(server.xrayProxyAddress)
        charonDatastore.saveXrayProxyPort(server.xrayProxyPort)
        
        // With no OpenVPN config the previous temporary profile is left in place, not cleared.
        if (!server.openVpnConfig.isNullOrEmpty()) {
            saveOpenVpnProfile()
        }
        
        server.wireGuardInterfacePrivateKey?.let {
            charonDatastore.saveWireGuardInterfacePublicKey(it)
        }
        server.wireGuardDns?.let {
            charonDatastore.saveWireGuardDns(it)
        }
        // The peer list is stored as JSON whether or not it is null.
        val peerList = Gson().toJson(server.wireGuardPearList)
        charonDatastore.saveWirePearList(peerList)
    }

    /**
     * Only persists values; the OpenVPN profile is not rebuilt, so new credentials or allowed apps
     * apply at the next updateServer with an OpenVPN config.
     */
    suspend fun updateProfile(profile: VpnClient.Profile) {
        charonDatastore.setProfileName(profile.userName)
        charonDatastore.setProfilePassword(profile.password)
        charonDatastore.setProfileUserCertificate(profile.userCert)
        charonDatastore.setProfileKey(profile.ikev2CertKey)
        charonDatastore.setIsSplitTunnelEnabled(profile.isSplitTunnelEnabled)
        charonDatastore.setAllowedApps(profile.mAllowedAppsVpn)
        charonDatastore.setAllowedAppsDisallowed(profile.mAllowedAppsIsDisallowed)
    }

    suspend fun getAllowedApps(): String? {
        return charonDatastore.getAllowedApps()
    }

    suspend fun getAllowedAppsDisallowed(): Boolean {
        return charonDatastore.getAllowedAppsDisallowed()
    }

    suspend fun getXrayProxyAddress(): String? {
        return charonDatastore.getXrayProxyAddress()
    }

    suspend fun getXrayProxyPort(): Int {
        return charonDatastore.getXrayProxyPort()
    }

    suspend fun getNotificationMsg(): String {
        val serverIp = charonDatastore.getServerIp()
        val serverName = charonDatastore.getServerName()
        return "$serverIp" + " - " + serverName
    }

    suspend fun getXrayConfig() : String? {
        return charonDatastore.getXrayConfig()
    }

    suspend fun getXrayLanIp() : String? {
        return charonDatastore.getXrayLanIp()
    }

    suspend fun getXrayAllowLocalNetwork() : Boolean {
        return charonDatastore.getAllowLocalNetwork()
    }

    suspend fun getXrayVpnControlPoint(): String? {
        return charonDatastore.getXrayVpnControlPoint()
    }

    suspend fun getXrayVpnRoutes(): List<String>? {
        val json = charonDatastore.getXrayVpnRoutes()
        // Never returns null: an empty string gives an empty list, and both invalid JSON and the
        // text "null" (whose null result trips the !! below) fall into the catch and give an empty
        // list.
        if (json.isEmpty()) return emptyList()
        val type = object : TypeToken<List<String>>() {}.type
        return try {
            Gson().fromJson<List<String>>(json, type)!!
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Copies each color, icon and message into the resources datastore on a detached IO coroutine,
     * so the method returns before any value is written.
     */
    fun saveOptions(options: VpnClientOptions) {
        CoroutineScope(Dispatchers.IO).launch {
            charonResourcesDatastore.connectedColor = options.colors.connected
            charonResourcesDatastore.connectingColor = options.colors.connecting
            charonResourcesDatastore.errorColor = options.colors.error
            charonResourcesDatastore.notificationConnectedIcon = options.icons.notificationConnected
            charonResourcesDatastore.notificationConnectingIcon = options.icons.notificationConnecting
            charonResourcesDatastore.notificationDisconnectIcon = options.icons.notificationDisconnect
            charonResourcesDatastore.notificationWarningIcon = options.icons.notificationWarning
            charonResourcesDatastore.notificationNameString = options.messages.notificationName
            charonResourcesDatastore.notificationDescriptionString = options.messages.notificationDescription
            charonResourcesDatastore.buttonDisconnectString = options.messages.disconnectButton
            charonResourcesDatastore.stateDisabledString = options.messages.stateDisabled
            charonResourcesDatastore.stateDisconnectingString = options.messages.stateDisconnecting
            charonResourcesDatastore.stateConnectedString = options.messages.stateConnected
            charonResourcesDatastore.stateConnectingString = options.messages.stateConnecting
            charonResourcesDatastore.authErrorString = options.messages.errorAuthFailed
            charonResourcesDatastore.authVerifyErrorString = options.messages.errorVerifyAuthFailed
            charonResourcesDatastore.serverAddressLookupErrorString = options.messages.errorServerLookupFailed
            charonResourcesDatastore.serverUnreachableErrorString = options.messages.errorUnreachableServer
            charonResourcesDatastore.passwordErrorString = options.messages.errorPasswordUnavailable
            charonResourcesDatastore.certificateErrorString = options.messages.errorCertificateUnavailable
            charonResourcesDatastore.unspecifiedErrorString = options.messages.errorUnspecifiedFailure
            charonResourcesDatastore.retryInPlurals = options.messages.pluralRetryIn
        }
    }
}
