/*
 * Restores the VPN tunnel after the app's own package is replaced, but only when the saved session
 * says it was connected beforehand. onReceive pulls its dependencies from the singleton graph
 * through the entry point and keeps the broadcast alive with goAsync. It then binds to the client
 * so the connection timer restarts on CONNECTED, and picks a server and a start routine from the
 * saved connection type. Two AtomicBoolean flags make the timer restart and the pending-result
 * finish happen at most once across callbacks and the coroutine's finally.
 */
package com.braralix.vpn.recievers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braralix.core.VpnClient
import com.braralix.vpn.api.NewServersManager
import com.braralix.vpn.connection.ConnectionTimer
import com.braralix.vpn.connection.VpnConnectionManager
import com.braralix.vpn.data.db.entities.NewConfigurationServersEntity
import com.braralix.vpn.data.repository.certificates.CertificatesRepository
import com.braralix.vpn.data.repository.settings.getAccess
import com.braralix.vpn.data.repository.settings.getObfuscation
import com.braralix.vpn.data.repository.settings.getServers
import com.braralix.vpn.data.repository.settings.getSession
import com.braralix.vpn.domain.connection.LastConnectionStatus
import com.braralix.vpn.domain.connection.ProfileGenerator
import com.braralix.vpn.settings.Settings
import com.braralix.vpn.utils.AppUtils
import com.braralix.vpn.utils.AppUtilsImpl
import com.braralix.vpn.utils.NewLogHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class UpdateReceiver : Hilt_UpdateReceiver() {
    /**
     * Set at the start of each onReceive with a non-null context, from the entry point rather than
     * by field injection. Reading one before that throws UninitializedPropertyAccessException.
     */
    lateinit var vpnClient: VpnClient
    lateinit var mSettings: Settings
    lateinit var certificates: CertificatesRepository
    lateinit var profileGenerator: ProfileGenerator
    lateinit var newServersManager: NewServersManager
    lateinit var connectionManager: VpnConnectionManager
    /**
     * Built directly here, not taken from the dependency graph.
     */
    var appUtils: AppUtils = AppUtilsImpl()

    /**
     * A null context makes the whole call a no-op, so no pending result is ever taken.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context != null) {
            val applicationContext = context.applicationContext
            // The entry point is installed in SingletonComponent, so it must be resolved from the
            // application context.
            val entryPoint = EntryPointAccessors.fromApplication(applicationContext, UpdateReceiverEntryPoint::class.java)
            vpnClient = entryPoint.vpnClient()
            mSettings = entryPoint.settings()
            certificates = entryPoint.certificates()
            profileGenerator = entryPoint.profileGenerator()
            newServersManager = entryPoint.newServersManager()
            connectionManager = entryPoint.connectionManager()

            // После обновления пакета восстанавливаем туннель, если до обновления он был
            // подключён: выбираем протокол по сохранённым настройкам и стартуем через
            // VpnConnectionManager.
            if (intent?.action != "android.intent.action.MY_PACKAGE_REPLACED") return
            // Both early returns happen before goAsync, so these paths need no finish call.
            if (mSettings.getSession().lastConnectionStatus != LastConnectionStatus.Connected) return

            // Lets work continue after onReceive returns. Until finish is called, the broadcast
            // counts as still running, so every path below must reach finishOnce.
            val pendingResult = goAsync()
            // Защита от двойного finish(): автоматический (autoconnect) путь сам вызывает
            // finish, поэтому общий finally по завершении корутины не должен дублировать его.
            val finished = AtomicBoolean(false)
            // Таймер поднимаем ровно один раз, даже если колбэк CONNECTED придёт повторно.
            val timerRestarted = AtomicBoolean(false)
            GlobalScope.launch {
                try {
                    // Подписываемся на состояние клиента, чтобы перезапустить таймер
                    // соединения, когда туннель поднимется.
                    vpnClient.bind(context.applicationContext) { state ->
                        if (state is VpnClient.State.CONNECTED && timerRestarted.compareAndSet(false, true)) {
                            ConnectionTimer.onTunnelUp(mSettings, true)
                        }
                    }
                    // Waits two seconds after binding before the saved server is looked up.
                    delay(2_000)

                    // This lookup sits outside the inner try, so a failure here skips the catch
                    // and goes straight to the finally.
                    val target = newServersManager.getServerById(mSettings.getServers().selectedServerId)
                    try {
                        // Falls back to the first server when the saved id finds nothing. If the
                        // saved id is 0 and a first server exists, it also becomes the selected
                        // one. A nonzero id that is not found uses the first server without
                        // changing the selection. If no server exists at all, cases 1 to 5 start
                        // nothing.
                        val server = target ?: newServersManager.getFirstServer().also { first ->
                            if (mSettings.getServers().selectedServerId == 0L && first != null) {
                                newServersManager.setSelectedServer(first.idConfig)
                            }
                        }
                        when (mSettings.getObfuscation().connectionType) {
                            1 -> server?.let { startTcpOpenVpn(it, context.applicationContext) }
                            2 -> server?.let { startUdpOpenVpn(it, context.applicationContext) }
                            3 -> server?.let { startIkev2Vpn(it, context.applicationContext) }
                            4 -> server?.let { fetchWgConfig(it, mSettings.getAccess().accountKey, context) }
                            5 -> server?.let { startXray(it) }
                            // The auto case needs no server and passes the finish as its callback,
                            // so the broadcast can end as soon as auto-connect reports.
                            6 -> startAutoProtocol { finishOnce(finished, pendingResult) }
                            else -> {
                                NewLogHandler.write(
                                    "UpdateReceiver: no reconnect branch for connectionType=" +
                                        "${mSettings.getObfuscation().connectionType} — tunnel not restored after the update"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Failures from the fallback lookup or any start routine are logged and
                        // swallowed here. The outer finally still runs.
                        Timber.e(e, "UpdateReceiver: reconnecting after the package was replaced failed")
                    }
                } finally {
                    // Runs on every exit, including exceptions. If the auto-connect callback
                    // already finished, this does nothing.
                    finishOnce(finished, pendingResult)
                }
            }
        }
    }

    // Автоматический выбор протокола через runAutoConnect; onStarted вызывается из его колбэка.
    private suspend fun startAutoProtocol(onStarted: () -> Unit) {
        NewLogHandler.write("UpdateReceiver: restoring the auto-protocol tunnel after the update")
        connectionManager.runAutoConnect(
            { _, _, _, _ ->
                onStarted()
            }
        )
    }

    private fun finishOnce(finished: AtomicBoolean, pendingResult: BroadcastReceiver.PendingResult) {
        // Only the first caller gets past compareAndSet, because a second PendingResult.finish
        // throws IllegalStateException.
        if (finished.compareAndSet(false, true)) pendingResult.finish()
    }

    /**
     * Silences the lint check for the discarded result of fetchWireGuardConfig.
     */
    @SuppressLint("CheckResult")
    private fun fetchWgConfig(server: NewConfigurationServersEntity, key: String, context: Context) {
        connectionManager.fetchWireGuardConfig(server, key)
    }

    private fun startUdpOpenVpn(server: NewConfigurationServersEntity, context: Context) {
        // The UDP path passes true to startOpenVpn and the TCP path passes false.
        connectionManager.startOpenVpn(server, true)
    }

    private fun startTcpOpenVpn(server: NewConfigurationServersEntity, context: Context) {
        connectionManager.startOpenVpn(server, false)
    }

    private fun startIkev2Vpn(server: NewConfigurationServersEntity, context: Context) {
        connectionManager.startIkev2(server)
    }

    private suspend fun startXray(server: NewConfigurationServersEntity) {
        connectionManager.startXray(server)
    }

    /**
     * Exposes the receiver's singletons through an accessor interface, one accessor per lateinit
     * field assigned in onReceive.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface UpdateReceiverEntryPoint {
        fun vpnClient(): VpnClient
        fun settings(): Settings
        fun certificates(): CertificatesRepository
        fun profileGenerator(): ProfileGenerator
        fun newServersManager(): NewServersManager
        fun connectionManager(): VpnConnectionManager
    }
}
