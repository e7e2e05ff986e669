/*
 * Keeps update and auto-update state in a PreferenceStore. Each property reads or writes one key
 * declared in the companion, and returns that key's default until a value is stored.
 * isAutoUpdateActuallyAvailable combines two stored flags with a version comparison. isAppUpdated
 * compares a stored version code with the same literal that rememberApplicationVersionCode writes,
 * and Settings.updates wraps a Settings in a new repository on each access.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppVersion
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UpdateSettingsRepository @Inject constructor(private val store: PreferenceStore) {

    /**
     * Wraps the given Settings in a new PreferenceStore; the Settings.updates extension builds its
     * instances through this constructor.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var remoteVersion: String
        get() = store.get(RemoteVersion)
        set(value) {
            store.set(RemoteVersion, value)
        }

    var ruChangelog: String
        get() = store.get(RuChangelog)
        set(value) {
            store.set(RuChangelog, value)
        }

    var enChangelog: String
        get() = store.get(EnChangelog)
        set(value) {
            store.set(EnChangelog, value)
        }

    var needToShowUpdate: Boolean
        get() = store.get(NeedToShowUpdate)
        set(value) {
            store.set(NeedToShowUpdate, value)
        }

    var internalVersion: String
        get() = store.get(InternalVersion)
        set(value) {
            store.set(InternalVersion, value)
        }

    var autoUpdateApkUrl: String
        get() = store.get(AutoUpdateApkUrl)
        set(value) {
            store.set(AutoUpdateApkUrl, value)
        }

    var autoUpdateNewVersion: String
        get() = store.get(AutoUpdateNewVersion)
        set(value) {
            store.set(AutoUpdateNewVersion, value)
        }

    var needToShowAutoUpdate: Boolean
        get() = store.get(NeedToShowAutoUpdate)
        set(value) {
            store.set(NeedToShowAutoUpdate, value)
        }

    var autoUpdateEnabled: Boolean
        get() = store.get(AutoUpdateEnabled)
        set(value) {
            store.set(AutoUpdateEnabled, value)
        }

    var autoUpdateModalShown: Boolean
        get() = store.get(AutoUpdateModalShown)
        set(value) {
            // Unlike every other setter in this class, this one writes through setBlocking rather
            // than set.
            store.setBlocking(AutoUpdateModalShown, value)
        }

    /**
     * Checks against the fixed installed-version literal passed below, not against a version read
     * at runtime.
     */
    val isAutoUpdateActuallyAvailable: Boolean
        get() = isAutoUpdateAvailableFor("3.2.96")

    internal fun isAutoUpdateAvailableFor(@Suppress("SameParameterValue") installedVersion: String): Boolean {
        // Both flags must be true before any versions are compared. With either one false, for
        // example autoUpdateEnabled left at its default false, the result is false whatever new
        // version is stored.
        if (!needToShowAutoUpdate || !autoUpdateEnabled) return false
        // Returns what AppVersion.isNewerThan reports for the stored new version against
        // installedVersion.
        return AppVersion.isNewerThan(autoUpdateNewVersion, installedVersion)
    }

    val isAppUpdated: Boolean
        get() = store.get(ApplicationVersionCode) != 607

    fun rememberApplicationVersionCode() {
        // Writes the same literal that isAppUpdated compares against, so afterwards isAppUpdated
        // reads false.
        store.set(ApplicationVersionCode, 607)
    }

    companion object {
        val RemoteVersion = PreferenceKey.string("pref_remote_version", "")

        val RuChangelog = PreferenceKey.string("pref_ru_remote_changelog", "", shared = true)

        val EnChangelog = PreferenceKey.string("pref_en_remote_changelog", "", shared = true)

        val NeedToShowUpdate = PreferenceKey.bool("pref_is_need_to_show_update", false)

        val InternalVersion = PreferenceKey.string("pref_internal_version", "0", shared = true)

        val AutoUpdateApkUrl = PreferenceKey.string("pref_auto_update_apk_url", "")

        val AutoUpdateNewVersion = PreferenceKey.string("pref_auto_update_new_version", "")

        val NeedToShowAutoUpdate = PreferenceKey.bool("pref_is_need_to_show_auto_update", false)

        val AutoUpdateEnabled = PreferenceKey.bool("pref_is_auto_update_enabled", false)

        val AutoUpdateModalShown = PreferenceKey.bool("pref_auto_update_modal_shown", false)

        val ApplicationVersionCode = PreferenceKey.int("pref_application_version_code", 0)

        /**
         * Holds all eleven keys declared above, in declaration order; a key added to the companion
         * is missing from this list unless it is also added here.
         */
        val ALL: List<PreferenceKey<*>> = listOf(
            RemoteVersion,
            RuChangelog,
            EnChangelog,
            NeedToShowUpdate,
            InternalVersion,
            AutoUpdateApkUrl,
            AutoUpdateNewVersion,
            NeedToShowAutoUpdate,
            AutoUpdateEnabled,
            AutoUpdateModalShown,
            ApplicationVersionCode,
        )
    }
}

/**
 * Builds a new repository and a new PreferenceStore on every access, outside the injected
 * singleton, so nothing is cached between calls.
 */
val Settings.updates: UpdateSettingsRepository
    get() = UpdateSettingsRepository(this)
