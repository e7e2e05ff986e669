/*
 * Keeps protocol selection state in the injected PreferenceStore: an encoding number,
 * auto-protocol data in JSON and string form, the last auto protocol that succeeded, a change
 * timestamp and the last applied build override version. Each property forwards get and set to one
 * companion key and caches nothing. All four string keys default to an empty string.
 */
package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceKey.Companion.int
import com.braralix.vpn.settings.PreferenceKey.Companion.long
import com.braralix.vpn.settings.PreferenceKey.Companion.string
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings

@Singleton
class ProtocolSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {
    /**
     * Wraps a Settings for callers such as getProtocol that do not use injection.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var encoding: Int
        get() = store.get(Encoding)
        set(value) {
            store.set(Encoding, value)
        }
    var autoProtocolJson: String
        get() = store.get(AutoProtocolJson)
        set(value) {
            store.set(AutoProtocolJson, value)
        }
    var autoProtocolString: String
        get() = store.get(AutoProtocolString)
        set(value) {
            store.set(AutoProtocolString, value)
        }
    var lastSuccessfulAutoProtocol: String
        get() = store.get(LastSuccessfulAutoProtocol)
        set(value) {
            store.set(LastSuccessfulAutoProtocol, value)
        }
    var lastSettingChangeDate: Long
        get() = store.get(LastSettingChangeDate)
        set(value) {
            store.set(LastSettingChangeDate, value)
        }
    var appliedBuildOverrideVersion: String
        get() = store.get(AppliedBuildOverrideVersion)
        set(value) {
            store.set(AppliedBuildOverrideVersion, value)
        }

    companion object {
        /**
         * Shared and defaults to 1. It is the only key here built with a named key argument.
         */
        val Encoding = int(key = "encoding_type", default = 1, shared = true)
        /**
         * Kept separate from AutoProtocolString, so writing one form leaves the other unchanged.
         */
        val AutoProtocolJson = string("PREF_AUTO_PROTOCOL_JSON", default = "")

        /** Cached auto protocol string. */
        val AutoProtocolString = string("PREF_AUTO_PROTOCOL_STRING", default = "")
        val LastSuccessfulAutoProtocol =
            string("PREF_LAST_SUCCESSFUL_AUTO_PROTOCOL", default = "")
        /**
         * Reads 0L until it is set. No setter in this class updates it when another property
         * changes.
         */
        val LastSettingChangeDate = long("pref_last_prot_change_date", default = 0L, shared = true)

        /** Version of the last applied build override; empty until one is applied. */
        val AppliedBuildOverrideVersion = string("pref_applied_build_override_version", default = "")

        /**
         * Collects all six keys so code that needs them as a group can walk one list.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            Encoding, AutoProtocolJson, AutoProtocolString, LastSuccessfulAutoProtocol, LastSettingChangeDate,
            AppliedBuildOverrideVersion,
        )
    }
}
