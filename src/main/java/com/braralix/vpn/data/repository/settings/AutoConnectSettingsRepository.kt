/*
 * Holds the auto-connect preferences as booleans over a PreferenceStore. Three of them are
 * persisted as the strings "true" or "false" and converted on every access with toBoolean and
 * toString. tryConnectToAutostartServer uses a native boolean key instead, and ALL lists all four
 * keys.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AutoConnectSettingsRepository @Inject constructor(private val store: PreferenceStore) {

    constructor(settings: Settings) : this(PreferenceStore(settings))

    /**
     * String.toBoolean is a case-insensitive match on "true", so any other stored text, including
     * an empty string, reads as false.
     */
    var autoConnect: Boolean
        get() = store[AutoConnect].toBoolean()
        set(value) { store[AutoConnect] = value.toString() }

    var chooseServerAutoConnect: Boolean
        get() = store[ChooseServerAutoConnect].toBoolean()
        set(value) { store[ChooseServerAutoConnect] = value.toString() }

    var tryConnectToAutostartServer: Boolean
        get() = store[TryConnectToAutostartServer]
        set(value) { store[TryConnectToAutostartServer] = value }

    var enabled: Boolean
        get() = store[Enabled].toBoolean()
        set(value) { store[Enabled] = value.toString() }

    companion object {
        /**
         * Defaults are the string "false", so an unset key converts to false.
         */
        val Enabled: PreferenceKey.StringKey = PreferenceKey.string("pref_auto_connect_enable", "false")
        val AutoConnect: PreferenceKey.StringKey = PreferenceKey.string("pref_setting_auto_connect", "false")
        val ChooseServerAutoConnect: PreferenceKey.StringKey = PreferenceKey.string("pref_setting_choose_server_autoconnect", "false")
        val TryConnectToAutostartServer: PreferenceKey.BoolKey = PreferenceKey.bool("pref_is_try_connect_to_autostart_server", false)

        val ALL: List<PreferenceKey<*>> = listOf(
            Enabled, AutoConnect, ChooseServerAutoConnect, TryConnectToAutostartServer,
        )
    }
}
