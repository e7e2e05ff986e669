/*
 * Reads and writes per-session connection state as typed properties. Each property is a thin
 * getter/setter pair over one PreferenceKey from the companion object, routed through the
 * PreferenceStore. Two properties convert types on the way: the connection status is kept as a
 * string and mapped through LastConnectionStatus, and the network-changed flag is kept as a string
 * and parsed as a Boolean. Besides the injected singleton, a second constructor and the
 * Settings.session extension build instances straight from a Settings object.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Transient per-session/service state: connection timing, traffic counters, network/timer flags and the
 * "app just started" markers.
 */
@Singleton
class SessionSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {

    /**
     * Wraps the given Settings in a new PreferenceStore; this is the path the Settings.session
     * extension at the bottom of the file takes.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    /**
     * Both connection-type keys default to -1, so reading either before any write yields -1 rather
     * than a real type value.
     */
    var mobileConnectionType: Int
        get() = store.get(MobileConnectionType)
        set(value) = store.set(MobileConnectionType, value)

    var usedConnectionType: Int
        get() = store.get(UsedConnectionType)
        set(value) = store.set(UsedConnectionType, value)

    var startConnectionTime: Long
        get() = store.get(StartConnectionTime)
        set(value) = store.set(StartConnectionTime, value)

    var maxConnectedTime: Long
        get() = store.get(MaxConnectedTime)
        set(value) = store.set(MaxConnectedTime, value)

    /**
     * Stored under the key pref_last_timer_status rather than a name matching the property; the
     * persisted key string is what earlier values are found by.
     */
    var timerActive: Boolean
        get() = store.get(TimerActive)
        set(value) = store.set(TimerActive, value)

    // The companion key shares the status class name, so the class is referenced fully qualified here.
    var lastConnectionStatus: LastConnectionStatus
        get() = com.braralix.vpn.domain.connection.LastConnectionStatus.of(store.get(LastConnectionStatus))
        set(value) = store.set(LastConnectionStatus, value.stored)

    /**
     * Both traffic counters default to 0L, so an unwritten counter reads the same as a recorded
     * zero.
     */
    var lastRxBytes: Long
        get() = store.get(LastRxBytes)
        set(value) = store.set(LastRxBytes, value)

    var lastTxBytes: Long
        get() = store.get(LastTxBytes)
        set(value) = store.set(LastTxBytes, value)

    /** Defaults to `true` until reset. */
    var appJustStarted: Boolean
        get() = store.get(AppJustStarted)
        set(value) = store.set(AppJustStarted, value)

    /** Like [appJustStarted], for the set-connection flow. */
    var appJustStartedForSetConnection: Boolean
        get() = store.get(AppJustStartedForSetCon)
        set(value) = store.set(AppJustStartedForSetCon, value)

    /** Like [appJustStarted], for the connection timer. */
    var appJustStartedForTimer: Boolean
        get() = store.get(AppJustStartedForTimer)
        set(value) = store.set(AppJustStartedForTimer, value)

    /** Stored as a string, defaulting to "false". */
    var networkChanged: Boolean
        get() = store.get(NetworkChanged).toBoolean()
        set(value) = store.set(NetworkChanged, value.toString())

    var internet: Boolean
        get() = store.get(Internet)
        set(value) = store.set(Internet, value)

    /** Copies [mobileConnectionType] into [usedConnectionType]. */
    fun markUsedConnectionType() {
        // The current mobileConnectionType is read and then written unchanged, so if it was never
        // set this stores -1 explicitly in usedConnectionType.
        usedConnectionType = mobileConnectionType
    }

    companion object {
        /**
         * Key strings are the persisted identifiers: altering one, even its spelling, means the
         * property no longer finds values stored under the old string.
         */
        val MobileConnectionType = PreferenceKey.int(key = "mobile_conneciton_type", default = -1)
        val UsedConnectionType = PreferenceKey.int(key = "used_conneciton_type", default = -1)
        val StartConnectionTime = PreferenceKey.long(key = "pref_start_connection_time", default = 0)
        val MaxConnectedTime = PreferenceKey.long(key = "pref_max_connected_time", default = 0)
        val TimerActive = PreferenceKey.bool(key = "pref_last_timer_status", default = false)
        /**
         * Holds the text form of the status; the getter passes it to LastConnectionStatus.of and
         * the setter writes the status's stored value, with DISABLED as the default text.
         */
        val LastConnectionStatus = PreferenceKey.string(key = "pref_last_connection_status", default = "DISABLED")
        val LastRxBytes = PreferenceKey.long(key = "pref_last_rx_bytes", default = 0L)
        val LastTxBytes = PreferenceKey.long(key = "pref_last_tx_bytes", default = 0L)
        val AppJustStarted = PreferenceKey.bool(key = "pref_app_have_just_started", default = true)
        val AppJustStartedForSetCon = PreferenceKey.bool(key = "pref_app_have_just_started_for_set_con", default = true)
        val AppJustStartedForTimer = PreferenceKey.bool(key = "pref_app_has_just_started_for_timer", default = true)
        /**
         * Parsed with Kotlin's String.toBoolean, which is true only for "true" ignoring case:
         * "TRUE" reads as true, while "1" or "yes" read as false.
         */
        val NetworkChanged = PreferenceKey.string(key = "is_changed_network", default = "false")
        val Internet = PreferenceKey.bool(key = "pref_internet", default = true)

        /**
         * Lists all 13 keys declared above, in declaration order; a key added to the companion but
         * not here is absent from this list.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            MobileConnectionType, UsedConnectionType, StartConnectionTime, MaxConnectedTime,
            TimerActive, LastConnectionStatus, LastRxBytes, LastTxBytes,
            AppJustStarted, AppJustStartedForSetCon, AppJustStartedForTimer,
            NetworkChanged, Internet,
        )
    }
}

/**
 * Each access builds a new repository and PreferenceStore over this Settings rather than returning
 * the injected singleton.
 */
val Settings.session: SessionSettingsRepository
    get() = SessionSettingsRepository(this)
