/*
 * Exposes UI preferences as typed properties, each a getter/setter pair that delegates to the
 * PreferenceStore with one PreferenceKey from the companion object. No property converts its
 * value, unlike the session repository's string-backed flags. Instances come either from injection
 * or, through the Settings.ui extension, straight from a Settings object.
 */
package com.braralix.vpn.data.repository.settings

import com.braralix.vpn.settings.PreferenceKey
import com.braralix.vpn.settings.PreferenceStore
import com.braralix.vpn.settings.Settings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * UI preferences: theme, language, persisted list position, and the misc "maybe later"/quick-links/URL-tags
 * toggles.
 */
@Singleton
class UiSettingsRepository @Inject constructor(
    private val store: PreferenceStore,
) {

    /**
     * Builds a fresh PreferenceStore around the given Settings; this is the constructor the
     * Settings.ui extension below uses.
     */
    constructor(settings: Settings) : this(PreferenceStore(settings))

    var theme: Int
        get() = store.get(Theme)
        set(value) = store.set(Theme, value)

    var language: String
        get() = store.get(Language)
        set(value) = store.set(Language, value)

    /** Persisted list position. */
    var recyclerPosition: Int
        get() = store.get(RecyclerPosition)
        set(value) = store.set(RecyclerPosition, value)

    /**
     * The key defaults to true, so this reads as available until something writes false.
     */
    var riveAvailable: Boolean
        get() = store.get(RiveAvailable)
        set(value) = store.set(RiveAvailable, value)

    var showOptimalServerInStatusBar: Boolean
        get() = store.get(ShowOptimalServerInStatusBar)
        set(value) = store.set(ShowOptimalServerInStatusBar, value)

    var collapseAfterConnection: Boolean
        get() = store.get(CollapseAfterConnection)
        set(value) = store.set(CollapseAfterConnection, value)

    var quickLinksEnabled: Boolean
        get() = store.get(QuickLinksEnabled)
        set(value) = store.set(QuickLinksEnabled, value)

    /** Opaque serialized URL-tag list. */
    var urlTags: String
        get() = store.get(UrlTags)
        set(value) = store.set(UrlTags, value)

    /** Notification "maybe later" timestamp. */
    var notificationLaterTime: Long
        get() = store.get(NotificationLaterTime)
        set(value) = store.set(NotificationLaterTime, value)

    companion object {
        // Key strings mix upper- and lower-case styles; they are matched exactly as written, so
        // changing case or spelling leaves previously stored values behind.
        val Theme = PreferenceKey.int(key = "PREF_SELECTED_THEME", default = 0)
        val Language = PreferenceKey.string(key = "language", default = "")
        val RecyclerPosition = PreferenceKey.int(key = "pref_recycler_position", default = 0)
        val RiveAvailable = PreferenceKey.bool(key = "PREF_RIVE_AVAILABLE", default = true)
        val ShowOptimalServerInStatusBar =
            PreferenceKey.bool(key = "pref_is_show_optimal_server_in_status_bar", default = false)
        val CollapseAfterConnection = PreferenceKey.bool(key = "pref_setting_collapse_after_connection_new", default = false)
        val QuickLinksEnabled = PreferenceKey.bool(key = "PREF_QUICK_LINKS_ENABLED", default = false)
        val UrlTags = PreferenceKey.string(key = "pref_url_tags", default = "")
        val NotificationLaterTime = PreferenceKey.long(key = "PREF_NOTIF_LATER_TIME", default = 0L)

        // Contains all nine keys declared above; a new key appears in this list only if it is
        // added here as well.
        val ALL: List<PreferenceKey<*>> = listOf(
            Theme, Language, RecyclerPosition, RiveAvailable,
            ShowOptimalServerInStatusBar, CollapseAfterConnection, QuickLinksEnabled, UrlTags,
            NotificationLaterTime,
        )
    }
}

/**
 * Constructs a new repository and PreferenceStore on every access instead of returning the
 * injected singleton.
 */
val Settings.ui: UiSettingsRepository
    get() = UiSettingsRepository(this)
