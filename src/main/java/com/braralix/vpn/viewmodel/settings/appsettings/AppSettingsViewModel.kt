package com.braralix.vpn.viewmodel.settings.appsettings

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import com.braralix.vpn.data.repository.settings.UpdateSettingsRepository
import com.braralix.vpn.data.repository.settings.getApi
import com.braralix.vpn.data.repository.settings.ui
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppVersion
import com.braralix.vpn.utils.RemoteConfigManager
import com.braralix.vpn.utils.common.buildVersionString
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * App settings: language and theme (read on each access, so a return from their subscreens shows
 * the new value), notification state, and the APK auto-update switch with the version it offers.
 */
class AppSettingsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val mSettings: Settings,
    private val updates: UpdateSettingsRepository,
    private val remoteConfigManager: RemoteConfigManager,
) : ViewModel() {

    private val _notificationsEnabled =
        MutableStateFlow(NotificationManagerCompat.from(context).areNotificationsEnabled())
    val notificationsEnabled: StateFlow<Boolean> = _notificationsEnabled.asStateFlow()

    private val _autoUpdateEnabled = MutableStateFlow(updates.autoUpdateEnabled)
    val autoUpdateEnabled: StateFlow<Boolean> = _autoUpdateEnabled.asStateFlow()

    private val _newVersionFlow = MutableStateFlow(updates.autoUpdateNewVersion)
    val newVersionFlow: StateFlow<String> = _newVersionFlow.asStateFlow()

    private val _isUpToDateFlow = MutableStateFlow(isUpToDate())
    val isUpToDateFlow: StateFlow<Boolean> = _isUpToDateFlow.asStateFlow()

    val currentLanguage: String get() = mSettings.ui.language

    val currentTheme: Int get() = mSettings.ui.theme

    val appVersion: String = buildVersionString(mSettings)

    /** Only the site (APK) build updates itself; store builds leave that to their store. */
    val isApkVariant: Boolean get() = mSettings.getApi().isApkVariant

    val infoState: String get() = mSettings.infoState

    fun setAutoUpdateEnabled(enabled: Boolean) {
        updates.autoUpdateEnabled = enabled
        _autoUpdateEnabled.value = updates.autoUpdateEnabled
        // The remote config's update dot depends on this switch too.
        remoteConfigManager.onAutoUpdateEnabledChanged()
        refreshVersion()
    }

    fun refreshNotificationsEnabled(enabled: Boolean) {
        _notificationsEnabled.value = enabled
        refreshVersion()
    }

    private fun refreshVersion() {
        _newVersionFlow.value = updates.autoUpdateNewVersion
        _isUpToDateFlow.value = isUpToDate()
    }

    /** Up to date unless the remote config announced a version newer than this build. */
    private fun isUpToDate(): Boolean =
        !AppVersion.isNewerThan(updates.autoUpdateNewVersion, "3.2.96")
}
