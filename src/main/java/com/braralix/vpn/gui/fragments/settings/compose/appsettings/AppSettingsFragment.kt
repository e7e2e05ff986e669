/*
 * Hosts a Compose screen for app settings: language, theme, notifications and updating the app
 * from a downloaded APK. The screen reads its values from AppSettingsViewModel flows through
 * collectAsState and reports user actions through method references. Those handlers either call
 * the view model, swap another settings fragment into fragment_settings_container, or open a
 * system settings screen. Turning on auto-update can first require a trip to the unknown-sources
 * screen, so pendingEnableAutoUpdate carries that request to onResume. onResume also retries
 * installing any APK that ApkUpdater holds as ready.
 */
package com.braralix.vpn.gui.fragments.settings.compose.appsettings

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.braralix.vpn.R
import com.braralix.vpn.core.extensions.showDialogSafely
import com.braralix.vpn.core.extensions.toast
import com.braralix.vpn.data.repository.settings.updates
import com.braralix.vpn.gui.fragments.settings.compose.languagesettings.SelectLanguageFragment
import com.braralix.vpn.gui.fragments.settings.compose.theme.ThemeSettingsFragment
import com.braralix.vpn.gui.views.dialogs.NotificationDialog
import com.braralix.vpn.gui.views.dialogs.UpdateDialog
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.ApkUpdater
import com.braralix.vpn.utils.DistributionChannel
import com.braralix.vpn.utils.GlobalScaleVIew
import com.braralix.vpn.utils.isTv
import com.braralix.vpn.viewmodel.settings.appsettings.AppSettingsViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class AppSettingsFragment : Hilt_AppSettingsFragment() {

    /**
     * Assigned in onCreate, which has to run before onCreateView builds the composition and before
     * any click handler touches it.
     */
    lateinit var mViewModel: AppSettingsViewModel

    /**
     * Its state is read in retryInstallIfReady, and reset is called once the system installer has
     * been launched.
     */
    @Inject
    lateinit var apkUpdater: ApkUpdater

    // Set while the user is sent to the system screen that grants the install permission
    private var pendingEnableAutoUpdate = false

    /**
     * Returns false whenever the distribution channel forbids APK installs, whatever permission
     * the user has granted. On API 26 and above it returns the user's per-app "install unknown
     * apps" grant. Below that it returns true.
     */
    private fun canInstallPackages(): Boolean {
        if (!DistributionChannel.current.canInstallApk) return false
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireContext().packageManager.canRequestPackageInstalls()
        } else true
    }

    /**
     * The isAdded guard matters because this runs from a dialog callback and from onResume,
     * possibly after the fragment has left its host. The FileProvider authority is packageName
     * plus ".provider". If no provider is declared with that authority, getUriForFile throws and
     * the catch below shows a toast.
     */
    private fun installApk(file: File) {
        if (!isAdded) return
        try {
            val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // The read-URI grant lets the package installer open the content URI, which points
                // to a file private to this app.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            startActivity(intent)
            // This line is reached only if startActivity did not throw, so a failed launch leaves
            // the updater state untouched.
            apkUpdater.reset()
        } catch (e: Exception) {
            // Shows the exception message, or the generic install-failed string when the exception
            // has no message.
            toast(e.message ?: getString(R.string.error_update_install_failed))
        }
    }

    /**
     * Turning auto-update off takes effect at once. Turning it on is applied directly only when
     * canInstallPackages is true. Otherwise the view model is left unchanged and onResume decides
     * after the user returns from the system screen.
     */
    private fun onAutoUpdateToggle(enabled: Boolean) {
        if (!enabled) {
            mViewModel.setAutoUpdateEnabled(false)
            return
        }
        if (canInstallPackages()) {
            mViewModel.setAutoUpdateEnabled(true)
        } else {
            pendingEnableAutoUpdate = true
            // The "package:" data URI opens the unknown-sources screen for this app alone rather
            // than the full app list.
            startActivity(
                Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                    .setData(Uri.parse("package:" + requireContext().packageName))
            )
        }
    }

    /**
     * Uses the stored update info from Settings and does nothing when no auto-update is available
     * or the APK URL is blank. The dialog gets the version and URL and hands a finished file to
     * installApk.
     */
    private fun onCheckForUpdate() {
        if (!isAdded) return
        val updateInfo = Settings(requireContext()).updates
        if (!updateInfo.isAutoUpdateActuallyAvailable) return
        val newVersion = updateInfo.autoUpdateNewVersion
        val apkUrl = updateInfo.autoUpdateApkUrl
        if (apkUrl.isBlank()) return
        val dialog = UpdateDialog().apply {
            this.newVersion = newVersion
            this.apkUrl = apkUrl
            onLater = { }
            onReadyToInstall = { file -> installApk(file) }
            // Errors appear as a long toast, but only while the fragment is still attached, since
            // requireContext would throw otherwise.
            onError = { msg ->
                if (isAdded) Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
            }
        }
        showDialogSafely(dialog, "updateProgressDialog")
    }

    /**
     * With notifications enabled, opens the system notification settings for this package. With
     * them disabled, shows NotificationDialog, which gets the view model's infoState.
     */
    private fun onNotificationClick() {
        if (!isAdded) return
        val notificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        if (notificationsEnabled) {
            val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            startActivity(intent)
            return
        }
        val dialog = NotificationDialog().apply {
            onLater = { }
            infoState = mViewModel.infoState
        }
        showDialogSafely(dialog, "NotificationDialog")
    }

    private fun onOpenSelectLanguage() {
        // The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
        // other way. addToBackStack lets Back or onBack return to this screen.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(R.id.fragment_settings_container, SelectLanguageFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    private fun onOpenSelectTheme() {
        // Same transaction as the language screen, but with the theme fragment swapped into the
        // settings container.
        parentFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.animation_slide_from_right,
                R.anim.animation_slide_to_left,
                R.anim.animation_slide_from_left,
                R.anim.animation_slide_to_right
            )
            .replace(R.id.fragment_settings_container, ThemeSettingsFragment.newInstance())
            .addToBackStack(null)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(AppSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the fragment is, so a recreated view builds a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                // Pads the screen by the status-bar inset so content starts below the status bar.
                val topPadding = with(LocalDensity.current) {
                    WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                }
                val bottomPadding = with(LocalDensity.current) {
                    WindowInsets.statusBars.asPaddingValues().calculateBottomPadding()
                }
                GlobalScaleVIew {
                    // The Scaffold's inner padding is ignored, and the content is clipped to 16dp
                    // rounded corners only on TV.
                    Scaffold(
                        contentColor = Color.White,
                        containerColor = colorResource(R.color.main_background_color),
                        modifier = Modifier
                            .semantics { isTraversalGroup = true }
                            .clip(RoundedCornerShape(if (isTv()) 16.dp else 0.dp))
                            .padding(top = topPadding, bottom = bottomPadding),
                    ) { _ ->
                        val notificationsEnabled = mViewModel.notificationsEnabled.collectAsState()
                        // Each collectAsState recomposes AppSettingsScreen whenever the matching
                        // view model flow emits a new value.
                        val isAutoUpdateEnabled = mViewModel.autoUpdateEnabled.collectAsState()
                        val isUpToDate = mViewModel.isUpToDateFlow.collectAsState()
                        val newVersion = mViewModel.newVersionFlow.collectAsState()
                        AppSettingsScreen(
                            currentLanguage = mViewModel.currentLanguage,
                            currentTheme = mViewModel.currentTheme,
                            notificationsEnabled = notificationsEnabled.value,
                            appVersion = mViewModel.appVersion,
                            newVersion = newVersion.value,
                            autoUpdateEnabled = isAutoUpdateEnabled.value,
                            isUpToDate = isUpToDate.value,
                            isApkVariant = mViewModel.isApkVariant,
                            onToggleAutoUpdate = ::onAutoUpdateToggle,
                            onOpenSelectLanguage = ::onOpenSelectLanguage,
                            onOpenSelectTheme = ::onOpenSelectTheme,
                            onNotificationClick = ::onNotificationClick,
                            onCheckForUpdate = ::onCheckForUpdate,
                            onBack = { parentFragmentManager.popBackStack() },
                        )
                    }
                }
            }
        }
    }

    /**
     * Notification permission is re-read on every resume because the user may have changed it in
     * system settings opened from onNotificationClick.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.refreshNotificationsEnabled(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        if (pendingEnableAutoUpdate) {
            // The flag is cleared before the check, so a denied permission does not make later
            // resumes try again.
            pendingEnableAutoUpdate = false
            if (canInstallPackages()) mViewModel.setAutoUpdateEnabled(true)
        }
        retryInstallIfReady()
    }

    /**
     * Installs an APK that ApkUpdater already holds as ReadyToInstall once installing is allowed,
     * for example after the user grants the permission and returns.
     */
    private fun retryInstallIfReady() {
        if (!canInstallPackages()) return
        val state = apkUpdater.state.value
        if (state is ApkUpdater.State.ReadyToInstall) {
            installApk(state.file)
        }
    }

    companion object {
        /**
         * Lets Java callers write AppSettingsFragment.newInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance() = AppSettingsFragment()
    }
}
