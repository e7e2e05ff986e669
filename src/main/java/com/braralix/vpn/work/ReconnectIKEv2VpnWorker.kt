/*
 * Reconnects an IKEv2 VPN in the background through WorkManager when the stored settings call for
 * it. scheduleWork checks Settings and either enqueues one unique delayed run or cancels the
 * queued ones. startWork repeats that check, asks for a retry while offline, and otherwise starts
 * the connection. Starting builds a VpnStartManagerImpl and a ConnectionModelImpl, registers this
 * worker as the model's listeners and calls checkNetwork. When the model reports a finished IKEv2
 * profile, vpnStateChange hands that profile back to the model to connect.
 */
package com.braralix.vpn.work

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.braralix.openvpn.ConnectVpnListener
import com.braralix.openvpn.models.ConnectionModelImpl
import com.braralix.openvpn.presenter.ConnectionPresenterImpl
import com.braralix.openvpn.until.Connectivity
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl
import com.braralix.vpn.settings.Settings
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.TimeUnit
import timber.log.Timber

class ReconnectIKEv2VpnWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params), ConnectVpnListener {

    /**
     * Replaced with a new instance by each call to onStartConnection.
     */
    private var mVpnStartManager: VpnStartManagerImpl? = null
    /**
     * Created only after the connectivity check in onStartConnection passes. While it is null,
     * vpnStateChange does nothing.
     */
    private var mConnectionModel: ConnectionModelImpl? = null

    /**
     * The future is completed synchronously inside this block. Its result therefore shows only
     * whether a connection attempt was started, not whether the VPN came up.
     */
    override fun startWork(): ListenableFuture<Result> = CallbackToFutureAdapter.getFuture { completer ->
        val settings: Settings? = Settings.from(applicationContext)
        val connectType: Int? = settings?.connectionType
        // Uses the same guard as scheduleWork. A manual disconnect, a missing connection type, or
        // any type other than IKEV2_CONNECTION_TYPE stops reconnection.
        if (settings?.isManuallyDisconnect == true
            || connectType == null
            || connectType != IKEV2_CONNECTION_TYPE
        ) {
            // Cancelling the future ends this run, and cancelWork also clears every other request
            // that carries the tag.
            completer.setCancelled()
            cancelWork(applicationContext)
        } else if (!Connectivity.isConnected(applicationContext)) {
            // A retry makes WorkManager run the work again after the exponential backoff set in
            // scheduleWork.
            completer.set(Result.retry())
        } else {
            onStartConnection()
            completer.set(Result.success())
        }
    }

    override fun connectToVpn(profile: String?, protocol: Int) {
        Timber.i("connect profile: %s, protocol: %s", profile, protocol)
        if (IKEV2_PROTOCOL.contains(protocol)) {

        }
    }

    private fun onHandleResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        Timber.i(
            "onHandleResult requestCode: %s, resultCode: %s, data: %s",
            requestCode,
            resultCode,
            data
        )
        if (requestCode == START_IKEV2_PROFILE && resultCode == Activity.RESULT_OK) {
            try {
                mVpnStartManager?.onActivityResult(2)
                cancelWork(applicationContext)
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    private fun onStartConnection() {
        Timber.i("onStartConnection")
        mVpnStartManager = VpnStartManagerImpl(applicationContext)
        // startWork retries without a network, so this branch is only reached if the network
        // drops in between.
        if (!Connectivity.isConnected(applicationContext)) {
            ReconnectOpenVpnWorker.scheduleWork(applicationContext)
        } else {
            mConnectionModel = ConnectionModelImpl(applicationContext)
            mConnectionModel?.setGenerateListener(
                getOnStateReadinessVpnListener(
                    applicationContext
                )
            )
            mConnectionModel?.setConnectVpnListener(this)
            // The listeners are attached above, before this call, so that callbacks triggered by
            // the check reach this worker.
            mConnectionModel?.checkNetwork(applicationContext)
        }
    }

    /**
     * Only the IKEv2 profile callback acts: it passes the profile to vpnStateChange with
     * IKEV2_PROTOCOL.first(), which is 1. Every other callback only logs.
     */
    private fun getOnStateReadinessVpnListener(context: Context): ConnectionPresenterImpl.OnStateReadinessVpnListener {
        return object : ConnectionPresenterImpl.OnStateReadinessVpnListener {
            override fun onGenerateOpenVpnProfileFinish(profile: String) {
                Timber.i("onGenerateOpenVpnProfileFinish: $profile")
            }

            override fun onGenerateIKev2ProfileFinish(profile: String) {
                Timber.i("onGenerateIKev2ProfileFinish: $profile")
                vpnStateChange(profile, IKEV2_PROTOCOL.first())
            }

            override fun onConnectionCreated() {
                Timber.i("onConnectionCreated")
            }

            override fun networkDisable() {
                Timber.i("networkDisable")
            }

            override fun updateCurrentIp(ip: String) {
                Timber.i("updateCurrentIp")
            }

            override fun networkAbort() {
                Timber.i("networkAbort")
            }

            override fun waitingUpdate() {
                Timber.i("waitingUpdate")
            }

        }
    }

    private fun vpnStateChange(profileName: String, protocol: Int) {
        Timber.i("vpnStateChange")
        mConnectionModel?.setConnectVpnListener(this)
        // connectionVpn is skipped when this comes back null, which also covers a null model.
        val isRunning = mConnectionModel?.isRunningVpn()
        if (isRunning != null) {
            mConnectionModel?.connectionVpn(
                profileName, isRunning, protocol
            )
        }
    }

    override fun onStopped() {}

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so the name comes from its
         * class. The same value is used as the unique-work name, the request tag, and the tag that
         * cancelWork clears.
         */
        private val TAG = this::class.simpleName ?: "ReconnectIKEv2Vpn"
        /**
         * The Settings connection type that this worker serves; any other value cancels the work.
         */
        private const val IKEV2_CONNECTION_TYPE = 3
        private const val START_IKEV2_PROFILE = 0
        /**
         * Protocol codes treated as IKEv2; the first one is used for generated profiles.
         */
        private val IKEV2_PROTOCOL = arrayOf(1, 2)
        /**
         * Applies the same settings guard as startWork, then either cancels the queued work or
         * enqueues a single run.
         */
        fun scheduleWork(context: Context) {
            Timber.i("scheduleWork")
            val settings = Settings.from(context)
            val connectType = settings?.connectionType
            if (settings?.isManuallyDisconnect == true
                || connectType == null
                || connectType != IKEV2_CONNECTION_TYPE
            ) {
                Timber.i("Cancel Work")
                cancelWork(context)
            } else {
                Timber.i("Set worker")
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // Runs 3 s after enqueueing, once a network is connected. Retries back off
                // exponentially from 30000 ms, giving gaps of about 30 s, 60 s, 120 s and so on.
                val request =
                    OneTimeWorkRequest.Builder(ReconnectIKEv2VpnWorker::class.java)
                        .setInitialDelay(3, TimeUnit.SECONDS)
                        .addTag(TAG)
                        .setBackoffCriteria(
                            BackoffPolicy.EXPONENTIAL,
                            30000,
                            TimeUnit.MILLISECONDS
                        )
                        .setConstraints(constraints).build()
                // With KEEP, a pending or running request under this name is left alone and the
                // new request is dropped.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(TAG, ExistingWorkPolicy.KEEP, request)
            }
        }

        /**
         * Cancelling by tag also cancels a run that is in progress, including the one that calls
         * this from startWork.
         */
        private fun cancelWork(context: Context) {
            val instanceWorkManager = WorkManager.getInstance(context)
            instanceWorkManager.cancelAllWorkByTag(TAG)
        }
    }
}
