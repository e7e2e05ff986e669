/*
 * Holds developer and test toggles as typed properties over a PreferenceStore. AutomationDisabled
 * and FirstTest both default to true. FirstTest is read-only apart from disableFirstTest, which
 * can only turn it off.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeveloperSettingsRepository @Inject constructor(private val store: PreferenceStore) {

    constructor(settings: Settings) : this(PreferenceStore(settings))

    var automationDisabled: Boolean
        get() = store[AutomationDisabled]
        set(value) { store[AutomationDisabled] = value }

    var developerEnabled: Boolean
        get() = store[DeveloperEnabled]
        set(value) { store[DeveloperEnabled] = value }

    val firstTest: Boolean get() = store[FirstTest]

    /**
     * One-way within this class: there is no call here that sets the flag back to true.
     */
    fun disableFirstTest() { store[FirstTest] = false }

    var overriddenPadding: Int
        get() = store[OverriddenPadding]
        set(value) { store[OverriddenPadding] = value }

    companion object {
        val DeveloperEnabled: PreferenceKey.BoolKey = PreferenceKey.bool("PREF_DEVELOPER_ENABLED", false)
        /**
         * Defaults to 0 when no padding override has been stored.
         */
        val OverriddenPadding: PreferenceKey.IntKey = PreferenceKey.int("PREF_OVERRIDEN_PADDING", 0)
        val AutomationDisabled: PreferenceKey.BoolKey = PreferenceKey.bool("PREF_AUTOMATION_DISABLED", true)
        val FirstTest: PreferenceKey.BoolKey = PreferenceKey.bool("PREF_FIRST_TEST", true)

        val ALL: List<PreferenceKey<*>> = listOf(DeveloperEnabled, OverriddenPadding, AutomationDisabled, FirstTest)
    }
}
