package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceKey.Companion.bool
import com.braralix.vpn.settings.PreferenceKey.Companion.int
import com.braralix.vpn.settings.PreferenceKey.Companion.string
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings

@Singleton
class ObfuscationSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var chameleon: Boolean
        get() = store.get(Chameleon)
        set(value) {
            store.set(Chameleon, value)
        }
    var tls: Boolean
        get() = store.get(Tls)
        set(value) {
            store.set(Tls, value)
        }
    var tlsV2: Boolean
        get() = store.get(TlsV2)
        set(value) {
            store.set(TlsV2, value)
        }
    var wsNew: Boolean
        get() = store.get(WsNew)
        set(value) {
            store.set(WsNew, value)
        }
    var chameleonTcp: Boolean
        get() = store.get(ChameleonTcp)
        set(value) {
            store.set(ChameleonTcp, value)
        }
    var chameleonUdp: Boolean
        get() = store.get(ChameleonUdp)
        set(value) {
            store.set(ChameleonUdp, value)
        }
    var tlsTcp: Boolean
        get() = store.get(TlsTcp)
        set(value) {
            store.set(TlsTcp, value)
        }
    var tlsUdp: Boolean
        get() = store.get(TlsUdp)
        set(value) {
            store.set(TlsUdp, value)
        }
    var tlsV2Tcp: Boolean
        get() = store.get(TlsV2Tcp)
        set(value) {
            store.set(TlsV2Tcp, value)
        }
    var tlsV2Udp: Boolean
        get() = store.get(TlsV2Udp)
        set(value) {
            store.set(TlsV2Udp, value)
        }
    var wsNewTcp: Boolean
        get() = store.get(WsNewTcp)
        set(value) {
            store.set(WsNewTcp, value)
        }
    /**
     * The setter writes only AwgVersion. Nothing in this class copies the old value into
     * awgVersionPrev, so the two change independently.
     */
    var awgVersion: Int
        get() = store.get(AwgVersion)
        set(value) {
            store.set(AwgVersion, value)
        }
    var awgVersionPrev: Int
        get() = store.get(AwgVersionPrev)
        set(value) {
            store.set(AwgVersionPrev, value)
        }

    /** WS enabled flag. */
    val wsEnabled: Boolean
        get() = store.get(WsEnabled)
    /**
     * Stored as free text. wsAvailable counts it only when it equals exactly "true": the default
     * "ns", "false" or "TRUE" all leave it off, because the comparison is case-sensitive.
     */
    var overridenWs: String
        get() = store.get(OverridenWs)
        set(value) {
            store.set(OverridenWs, value)
        }

    /** Primary transport connection type; shared, default 2. */
    var connectionType: Int
        get() = store.get(ConnectionType)
        set(value) {
            store.set(ConnectionType, value)
        }

    /** True when WS is enabled or overridden with "true". */
    val wsAvailable: Boolean
        get() = store.get(WsEnabled) || store.get(OverridenWs) == "true"

    companion object {
        /**
         * Chameleon is the only protocol-level flag that defaults to true. Tls and TlsV2 default
         * to false and are not shared.
         */
        val Chameleon = bool("PREF_IS_CHAMELEON_ENABLED", default = true, shared = true)
        val Tls = bool("PREF_IS_TLS_ENABLED", default = false)
        val TlsV2 = bool("PREF_IS_TLS_V2_ENABLED", default = false)
        val WsNew = bool("PREF_IS_WS_NEW_ENABLED", default = false, shared = true)

        /**
         * Every per-transport flag defaults to false and is shared. On a fresh store, chameleonTcp
         * and chameleonUdp read false even though chameleon reads true.
         */
        val ChameleonTcp = bool("PREF_IS_CHAMELEON_ENABLED_TCP", default = false, shared = true)
        val ChameleonUdp = bool("PREF_IS_CHAMELEON_ENABLED_UDP", default = false, shared = true)
        val TlsTcp = bool("PREF_IS_TLS_ENABLED_TCP", default = false, shared = true)
        val TlsUdp = bool("PREF_IS_TLS_ENABLED_UDP", default = false, shared = true)
        val TlsV2Tcp = bool("PREF_IS_TLS_V2_ENABLED_TCP", default = false, shared = true)
        val TlsV2Udp = bool("PREF_IS_TLS_V2_ENABLED_UDP", default = false, shared = true)
        val WsNewTcp = bool("PREF_IS_WS_NEW_ENABLED_TCP", default = false, shared = true)

        val AwgVersion = int("PREF_AWG_VERSION", default = 4)
        val AwgVersionPrev = int("PREF_AWG_VERSION_PREV", default = 4)

        /**
         * Defaults to true, so wsAvailable is true on a fresh store whatever OverridenWs holds.
         * The override only decides the result once false has been stored here, and this class
         * offers no setter for that.
         */
        val WsEnabled = bool("PREF_IS_WS_ENABLED", default = true)
        val OverridenWs = string("PREF_OVERRIDEN_WS", default = "ns")

        /**
         * Unlike the other keys in this companion, its stored name is lower-case.
         */
        val ConnectionType = int("setting_connection_type", default = 2, shared = true)

        /**
         * Lists all sixteen keys declared above. A new key must be added here to be part of the
         * group.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            Chameleon, Tls, TlsV2, WsNew,
            ChameleonTcp, ChameleonUdp, TlsTcp, TlsUdp, TlsV2Tcp, TlsV2Udp, WsNewTcp,
            AwgVersion, AwgVersionPrev, WsEnabled, OverridenWs, ConnectionType,
        )
    }
}
