/*
 * Exposes four boolean lifecycle flags as read-write properties, each getter and setter passing
 * straight to the injected PreferenceStore with one companion key that carries the stored name and
 * default. The class keeps no copy of its own, so every read goes back to the store and every
 * write lands there at once. The companion's ALL list gathers the same keys in one place for code
 * that needs to treat them as a group.
 */
package com.braralix.vpn.data.repository.settings

import javax.inject.Inject
import javax.inject.Singleton

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceKey.Companion.bool
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings

/** Lifecycle flags: first start, first on-resume, need-to-close and factory. */
@Singleton
class LifecycleSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {
    /**
     * Lets code that has only a Settings, such as getLifecycle, build the repository without
     * injection by wrapping it in a PreferenceStore.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var firstStart: Boolean
        get() = store.get(FirstStart)
        set(value) {
            store.set(FirstStart, value)
        }
    var firstOnResume: Boolean
        get() = store.get(FirstOnResume)
        set(value) {
            store.set(FirstOnResume, value)
        }
    var needToClose: Boolean
        get() = store.get(NeedToClose)
        set(value) {
            store.set(NeedToClose, value)
        }
    var factory: Boolean
        get() = store.get(Factory)
        set(value) {
            store.set(Factory, value)
        }

    companion object {
        /**
         * Only FirstStart passes shared = true. FirstStart, FirstOnResume and Factory read true
         * until something stores false.
         */
        val FirstStart = bool("pref_is_first_start", default = true, shared = true)

        val FirstOnResume = bool("pref_is_first_on_resume", default = true)

        val NeedToClose = bool("PREF_IS_NEED_TO_CLOSE", default = false)

        val Factory = bool("pref_factory", default = true)

        /**
         * Holds every key declared above, four in all. A key added to the companion but not here
         * is left out of anything that walks this list.
         */
        val ALL: List<PreferenceKey<*>> = listOf(FirstStart, FirstOnResume, NeedToClose, Factory)
    }
}
