/*
 * Clears the signed-in state on logout: the settings that are not device-scoped, the VPN tunnel,
 * the scheduled server refresh, the cached server list, the widget, every log channel and the
 * certificate files. Only logout is public. The private helpers each handle one part and run
 * inside its IO, non-cancellable block, in the order written.
 */
package com.braralix.vpn.facade.authorization

import javax.inject.Inject

import android.content.Context
import android.os.DeadObjectException

import androidx.work.WorkManager

import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.data.logs.LogChannel
import com.braralix.vpn.data.logs.LogFileStore
import com.braralix.vpn.eventbus.LogoutVpnEvent
import com.braralix.vpn.gui.widget.WidgetServerState
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppConstants
import com.braralix.vpn.utils.AppUtilsImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class AuthorizationFacadeImpl @Inject constructor(
    private val applicationContext: Context,
    private val mSettings: Settings,
    private val newServersManager: NewServersManager,
    private val vpnClient: VpnClient
) {

    /**
     * Log store rooted at the app's internal files directory. logout uses it to empty each
     * channel.
     */
    private val logStore = LogFileStore(applicationContext.filesDir)

    private fun deleteCertificateFiles() {
        val appUtils = AppUtilsImpl()
        appUtils.removeFolder("${AppConstants.APP_FOLDER_NAME}/certifications")
        appUtils.removeFile("${AppConstants.APP_FOLDER_NAME}/certifications.zip")
    }

    private suspend fun onUpdateWidget() {
        WidgetServerState.push(applicationContext, mSettings, newServersManager)
    }

    /**
     * DeadObjectException means the VPN service process is gone. It and any other exception are
     * logged and swallowed, so logout carries on with the remaining cleanup.
     */
    private suspend fun disconnectTunnel() {
        try {
            vpnClient.disconnect()
        } catch (e: DeadObjectException) {
            Timber.w(e, "logout: VPN service is gone, nothing to disconnect")
        } catch (e: Exception) {
            Timber.e(e, "logout: disconnect failed")
        }
    }


    suspend fun logout(reason: String = "logout") {
        // NonCancellable lets the cleanup finish even if the caller's coroutine is cancelled
        // partway, so state is not left half cleared.
        withContext(Dispatchers.IO + NonCancellable) {
            Timber.i("logout")
            mSettings.clearAllExceptDeviceScoped()
            Timber.i("Cleared settings")
            // The event is posted before disconnecting, so subscribers hear of the logout while
            // the tunnel may still be up.
            EventBus.getDefault().post(LogoutVpnEvent(reason))
            disconnectTunnel()
            WorkManager.getInstance(applicationContext).cancelUniqueWork("servers_refresh")
            // The list is cleared before the widget is pushed, so the widget state is pushed after
            // the server list is emptied.
            newServersManager.clearServers()
            onUpdateWidget()
            for (channel in LogChannel.entries) {
                logStore.clear(channel, "logout")
            }
            Timber.i("ServerList on LogOut cleared")

            deleteCertificateFiles()

            Timber.i("LogOut facade completed")
        }
    }
}
