/*
 * Keeps server preferences in a PreferenceStore. Scalar values are read and written directly
 * through typed keys from the companion object. Result objects and id lists are stored as JSON
 * strings through readJson and writeJson, which use Gson. Two stored timestamps are compared with
 * the current time to decide when the server list should be refreshed, and markServersLoaded
 * updates one of them. Every key this class declares is also collected in ALL.
 */
package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.models.LastConnectedServers
import com.braralix.vpn.models.TestResults
import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.NewLogHandler
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

/**
 * Server-related preferences: selected/connected servers, server lists,
 * refresh timestamps and the JSON-serialized structures built from them.
 *
 * Every getter/setter goes through a [PreferenceKey]; all keys owned by
 * this group are listed in [ALL].
 */
@Singleton
class ServerSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {

    /** Wraps [settings] in its own [PreferenceStore]. */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var serversNotFull: Boolean
        get() = store[ServersNotFull]
        set(value) { store[ServersNotFull] = value }

    var jsonRequestServers: String
        get() = store[JsonRequestServers]
        set(value) { store[JsonRequestServers] = value }

    var lastServersResponse: String
        get() = store[LastServersResponse]
        set(value) { store[LastServersResponse] = value }

    /**
     * Reads 0L until a value is written, because that is the key's default; the other id
     * properties behave the same way.
     */
    var selectedServerId: Long
        get() = store[SelectedServerId]
        set(value) { store[SelectedServerId] = value }

    var connectedServerId: Long
        get() = store[ConnectedServerId]
        set(value) { store[ConnectedServerId] = value }

    var nextRandomServerId: Long
        get() = store[NextRandomServerId]
        set(value) { store[NextRandomServerId] = value }

    var selectedAutorunServerId: Long
        get() = store[SelectedAutorunServerId]
        set(value) { store[SelectedAutorunServerId] = value }

    /**
     * Unlike the other flags, this key defaults to true, so auto-selection is on until false is
     * written.
     */
    var autoSelectServer: Boolean
        get() = store[AutoSelectServer]
        set(value) { store[AutoSelectServer] = value }

    var enableUseLastConnectedServers: Boolean
        get() = store[EnableUseLastConnectedServers]
        set(value) { store[EnableUseLastConnectedServers] = value }

    var selectedServerName: String
        get() = store[SelectedServerName]
        set(value) { store[SelectedServerName] = value }

    var selectedServerCode: String
        get() = store[SelectedServerCode]
        set(value) { store[SelectedServerCode] = value }

    var lastRefreshServers: Long
        get() = store[LastRefreshServers]
        set(value) { store[LastRefreshServers] = value }

    var lastTimeLoadingServers: Long
        get() = store[LastTimeLoadingServers]
        set(value) { store[LastTimeLoadingServers] = value }

    /**
     * An empty or unreadable blob yields a new LastConnectedServers on each read. The fallback is
     * not written back, so nothing is persisted until this setter runs.
     */
    var lastConnectedServers: LastConnectedServers
        get() = readJson(LastConnectedServersKey) { LastConnectedServers() }
        set(value) = writeJson(LastConnectedServersKey, value)

    /**
     * Uses the same type as lastConnectedServers but a separate key. After clearFeaturedServers,
     * reads return an empty LastConnectedServers.
     */
    var featuredServers: LastConnectedServers
        get() = readJson(FeaturedServersKey) { LastConnectedServers() }
        set(value) = writeJson(FeaturedServersKey, value)

    var speedTestResults: TestResults
        get() = readJson(SpeedTestResultsKey) { TestResults() }
        set(value) = writeJson(SpeedTestResultsKey, value)

    /** Server ids exempted from “optimal server” selection. */
    var excludedFromOptimalSelection: LongArray
        get() = readJson(ExcludedFromOptimalKey) { LongArray(0) }
        set(value) = writeJson(ExcludedFromOptimalKey, value)

    /**
     * Whether the server-list refresh interval has elapsed (30 min).
     * A never-set timestamp reads 0, so a fresh install refreshes
     * immediately.
     */
    val isTimeForRefresh: Boolean
        get() = (System.currentTimeMillis() - lastRefreshServers) >= REFRESH_INTERVAL_MS

    /**
     * Worker interval is 300,000 ms. For example, if servers were loaded at t, this becomes true
     * from t + 300,000 onward. An unset timestamp of 0 makes it true on the first check.
     */
    val isTimeForWorkerRefresh: Boolean
        get() = (System.currentTimeMillis() - lastTimeLoadingServers) >= WORKER_REFRESH_INTERVAL_MS

    fun markServersLoaded() {
        // Resets the worker clock, so isTimeForWorkerRefresh stays false for the next five
        // minutes; lastRefreshServers is left untouched.
        lastTimeLoadingServers = System.currentTimeMillis()
    }

    fun clearFeaturedServers() {
        // Writes an empty string rather than JSON for an empty object, and readJson maps an empty
        // string straight to its fallback.
        store[FeaturedServersKey] = ""
    }

    // --- JSON blobs -------------------------------------------------------

    /** Decodes a JSON preference, falling back to the default on an empty
     *  value, a null result or an unreadable blob. */
    private inline fun <reified T> readJson(
        key: PreferenceKey<String>,
        fallback: () -> T,
    ): T {
        val raw = store[key]
        // An empty string means the key was never written, since these keys default to "", or that
        // it was cleared; this skips Gson entirely.
        if (raw.isEmpty()) return fallback()
        return try {
            // The anonymous TypeToken subclass captures the reified T, so generic and array types
            // decode correctly. Gson returns null for the JSON literal null, and the elvis
            // operator turns that into the fallback.
            Gson().fromJson<T>(raw, object : TypeToken<T>() {}.type) ?: fallback()
        } catch (error: JsonSyntaxException) {
            // Only JsonSyntaxException is caught, so other exceptions from Gson propagate to the
            // caller. The log holds the key name and error message, not the stored value.
            NewLogHandler.write(
                "PreferenceJson: '${key.name}' is unreadable, falling back to the default: ${JsonSyntaxException::class.java.simpleName}: ${error.message}"
            )
            fallback()
        }
    }

    private fun writeJson(key: PreferenceKey<String>, value: Any?) {
        // A null value leaves the existing blob as it is instead of clearing it.
        value ?: return
        store[key] = Gson().toJson(value)
    }

    companion object {
        /**
         * 1,800,000 ms is 30 minutes, and 300,000 ms is 5 minutes.
         */
        private const val REFRESH_INTERVAL_MS = 1_800_000L
        private const val WORKER_REFRESH_INTERVAL_MS = 300_000L

        // --- preference keys ---------------------------------------------
        val SelectedServerId = PreferenceKey.long("pref_selected_server_id", 0L)
        val SelectedServerName = PreferenceKey.string("pref_selected_server_name", "")
        val SelectedServerCode = PreferenceKey.string("pref_selected_server_code", "")
        val ConnectedServerId = PreferenceKey.long("pref_connected_server_id", 0L)
        /**
         * The stored name differs from the property name. Changing any key string here would stop
         * existing stored values from being read.
         */
        val NextRandomServerId = PreferenceKey.long("pref_selected_random_server_id", 0L)
        val SelectedAutorunServerId = PreferenceKey.long("pref_selected_autorun_server_id", 0L)
        val AutoSelectServer = PreferenceKey.bool("pref_auto_select_server", true)
        val ServersNotFull = PreferenceKey.bool("PREF_LIST_NOT_FULL", false)
        val LastServersResponse = PreferenceKey.string("pref_last_servers_response", "")
        val JsonRequestServers = PreferenceKey.string("PREF_JSON_REQUEST_SERVERS", "", true)
        val LastConnectedServersKey = PreferenceKey.string("pref_last_connected_servers", "")
        val FeaturedServersKey = PreferenceKey.string("pref_featured_servers", "")
        val SpeedTestResultsKey = PreferenceKey.string("speed_test_results", "")
        val ExcludedFromOptimalKey = PreferenceKey.string("excluded_servers_from_choosing_optimal_server", "")
        val LastRefreshServers = PreferenceKey.long("pref_last_refresh_servers", 0L)
        val LastTimeLoadingServers = PreferenceKey.long("last_time_loading_servers", 0L)
        val EnableUseLastConnectedServers = PreferenceKey.bool("pref_enable_use_last_connected_servers", false)

        /**
         * Holds each of the 17 keys declared above. A key added to the companion but not to this
         * list would be missed by any code that iterates ALL.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            SelectedServerId, SelectedServerName, SelectedServerCode,
            ConnectedServerId, NextRandomServerId, SelectedAutorunServerId,
            AutoSelectServer, ServersNotFull, LastServersResponse, JsonRequestServers,
            LastRefreshServers, LastTimeLoadingServers, EnableUseLastConnectedServers,
            LastConnectedServersKey, FeaturedServersKey, SpeedTestResultsKey,
            ExcludedFromOptimalKey,
        )
    }
}
