package com.braralix.vpn.domain.connection

import android.content.Context
import android.text.TextUtils
import android.util.Pair
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.settings.ObfuscationSettingsRepository
import com.braralix.vpn.data.repository.settings.getDeveloper
import com.braralix.vpn.data.repository.settings.getProtocol
import com.braralix.vpn.data.repository.settings.getRouting
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

/**
 * Builds OpenVPN profiles for both UDP and TCP servers.
 */
class ProfileGenerator @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val obfuscation: ObfuscationSettingsRepository,
    private val newServersManager: NewServersManager,
) {

    /**
     * Helper that reads the certificates, fills the profile model and renders it as text.
     */
    private val mAppUtils = AppUtilsImpl()
    private var chameleon: String = ""

    private suspend fun handleChameleon(isUdp: Boolean) {
        val serverId = newServersManager.activeServerId()
            .toInt()
        // An id of 0 falls back to the first stored server, and any other id is looked up
        // directly. Either lookup may give null.
        val server: NewConfigurationServersEntity? = if (serverId == 0) {
            newServersManager.getFirstServer()
        } else {
            newServersManager.getServerById(serverId.toLong())
        }
        if (obfuscation.chameleon) {
            if (!isUdp) {
                chameleon =
                    "obfuscate FLzLEDSorGwmkHluMSGtbQr2xNooDbldoKVBf3KJc18fKyg4lGWLgnz5GqEd5C1aFDu4n7pdqw5RGtxY5plSLcg2fKRK7j3z34P6TelZYBc5MHHkvsvHbPN1SYQLqpg7\n"
            } else {
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                // The padding comes from remote config as a Long and is narrowed to Int.
                val max_padding_android = firebaseRemoteConfig.getLong("max_padding_android")
                    .toInt()
                val overriddenPadding = mSettings.getDeveloper().overriddenPadding
                chameleon = if (overriddenPadding != 0) {
                    "obfuscate-udp " + server?.obfKey + " " + overriddenPadding + "\n"
                } else {
                    "obfuscate-udp " + server?.obfKey + " " + max_padding_android + "\n"
                }
            }
        } else {
            // Because the field outlives the call, it must be cleared here, or a line from an
            // earlier profile would reappear.
            chameleon = ""
        }
    }


    /**
     * Returns Pair(DNS, address). It updates the chameleon field first as a side effect.
     */
    private suspend fun prepareDataProfile(
        server: NewConfigurationServersEntity?,
        isUdp: Boolean,
        isWebSocketEnable: Boolean,
    ): Pair<String?, String?> {
        handleChameleon(isUdp)
        var serverIp: String?
        serverIp = when {
            isUdp -> {
                server?.udpIp
            }

            isWebSocketEnable -> {
                server?.wssAddr
            }

            else -> {
                server?.ipTun
            }
        }

        // If the chosen server has no address, the first non-empty one from the full list is used.
        // Here the same address kind as above is read: udpIp, wssAddr or ipTun.
        if (TextUtils.isEmpty(serverIp)) {
            val list = newServersManager.getListServers()
            // The loop stops at the first non-empty address. If none is found, serverIp keeps the
            // last entry's value, and it stays unchanged when the list is empty.
            for (s in list) {
                serverIp = if (isUdp) {
                    s.udpIp
                } else if (isWebSocketEnable) {
                    s.wssAddr
                } else {
                    s.ipTun
                }
                if (!TextUtils.isEmpty(serverIp)) {
                    break
                }
            }
        }
        // The DNS always comes from the routing settings, whichever server supplied the address.
        return Pair(mSettings.getRouting().serverDns, serverIp)
    }


    /**
     * Returns the rendered profile or null. isWs is passed to the model and also selects the
     * websocket address.
     */
    suspend fun generateProfile(
        isUdp: Boolean,
        isChameleonEnabled: Boolean,
        isBasic1: Boolean,
        isBasic2: Boolean,
        isWs: Boolean,
    ): String? {
        try {
            val certs = mAppUtils.readCertifications(applicationContext)
            val server = newServersManager.getActiveServer()

            val profileFile = mAppUtils.writeDataToModel(
                server,
                certs,
                isUdp,
                isChameleonEnabled,
                isBasic1,
                isBasic2,
                isWs
            )
            // The assignments below replace anything writeDataToModel put in these three fields.
            val builder = prepareDataProfile(server, isUdp, isWs)
            profileFile.serverIp = "remote ${builder.second} "
            profileFile.dns = "dhcp-option DNS ${builder.first}\n"
            profileFile.chamelion = chameleon

            // Codes 2 to 6 each pin a single cipher, and code 4 also loads the OpenSSL legacy
            // provider that BF-CBC needs. Any other code, including 0 or 1, offers the negotiable
            // ncp-ciphers list.
            profileFile.chipher = when (mSettings.getProtocol().encoding) {
                2 -> {
                    "data-ciphers AES-256-CBC"
                }

                3 -> {
                    "data-ciphers AES-128-CBC"
                }

                4 -> {
                    "providers legacy default\ndata-ciphers BF-CBC"
                }

                5 -> {
                    "data-ciphers AES-256-GCM"
                }

                6 -> {
                    "data-ciphers AES-128-GCM"
                }

                else -> {
                    "ncp-ciphers AES-256-GCM:AES-192-GCM:AES-128-GCM:AES-256-CBC:AES-192-CBC:AES-128-CBC"
                }
            }

            val config = mAppUtils.buildStringProfile(
                profileFile,
            )

            // Only the length is logged, not the profile content.
            NewLogHandler.write("ProfileGenerator: OpenVPN profile built, ${config.length} chars")
            return config
        } catch (e: NullPointerException) {
            NewLogHandler.write("Generate profile returned exception: $e");
        }

        return null
    }

}
