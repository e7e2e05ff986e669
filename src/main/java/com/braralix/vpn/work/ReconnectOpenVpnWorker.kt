/*
 * Reconnects an OpenVPN session in the background through WorkManager, and stops doing so once the
 * user has disconnected manually or the saved connection type no longer allows it. scheduleWork
 * enqueues a unique one-shot request that needs a connected network. startWork runs the same
 * settings check, then either cancels all tagged work or starts the connection flow. In that flow,
 * onStartConnection builds the connection model and asks it to check the network, the generated
 * OpenVPN profile goes through vpnStateChange, the model calls back connectToVpn, and the start
 * manager's activity callbacks end in onHandleResult. The future completes as soon as the flow
 * starts, not when the tunnel is up.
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
import com.braralix.openvpn.vpn_start_manager.VpnStartManager
import com.braralix.openvpn.vpn_start_manager.VpnStartManagerImpl
import com.braralix.vpn.settings.Settings
import com.google.common.util.concurrent.ListenableFuture

import java.util.concurrent.TimeUnit

import timber.log.Timber

class ReconnectOpenVpnWorker(appContext: Context, params: WorkerParameters) :
    ListenableWorker(appContext, params), ConnectVpnListener {

    /**
     * Created in onStartConnection; connectToVpn and onHandleResult use it later from callbacks,
     * so both silently do nothing if it was never set.
     */
    private var mVpnStartManager: VpnStartManagerImpl? = null
    private var mConnectionModel: ConnectionModelImpl? = null

    override fun startWork(): ListenableFuture<Result> {
        return CallbackToFutureAdapter.getFuture<Result> { completer ->
            val settings: Settings? = Settings.from(applicationContext)
            val connectionType = settings?.connectionType

            // `&&` binds tighter than `||`, so the work is cancelled when settings exist and show
            // a manual disconnect, or when the connection type is not 1 or 2. Null settings give a
            // null type, which the array does not contain, so they also cancel.
            if (settings != null && settings.isManuallyDisconnect ||
                !OPEN_VPN_CONNECTION_TYPE.contains(connectionType)
            ) {
                // The future is marked cancelled first, then every request under TAG is cancelled,
                // including this running one.
                completer.setCancelled()
                cancelWork(applicationContext)
            } else {
                onStartConnection()
                completer.set(Result.success())
            }
        }
    }

    override fun onStopped() {}

    override fun connectToVpn(profile: String, protocol: Int) {
        Timber.i("connect profile: %s, protocol: %s", profile, protocol)
        when (protocol) {
            // Only protocol OPEN_VPN_PROTOCOL is handled. A worker has no activity to launch, so a
            // start-for-result request is passed straight to onHandleResult as RESULT_OK.
            OPEN_VPN_PROTOCOL -> mVpnStartManager?.connectOpenVpn(profile, object : VpnStartManager.ActivityCallback {
                override fun onStartActivityForResult(intent: Intent, requestCode: Int) {
                    onHandleResult(requestCode, Activity.RESULT_OK, intent)
                }

                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
                    onHandleResult(requestCode, resultCode, data)
                }

                override fun setResult(resultCode: Int, data: Intent) {}
            })
            else -> {}
        }
    }

    private fun onHandleResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.i("onHandleResult requestCode: %s, resultCode: %s, data: %s", requestCode, resultCode, data)
        // Results for any other request code are ignored.
        if (requestCode != START_OPEN_VPN_PROFILE) return

        when (resultCode) {
            Activity.RESULT_OK -> {
                try {
                    mVpnStartManager?.onActivityResult(1)
                } catch (e: NullPointerException) {
                    Timber.e(e)
                }
            }
            Activity.RESULT_CANCELED -> {
                try {
                    // Refusing the VPN start stops every further reconnect attempt under TAG.
                    cancelWork(applicationContext)
                } catch (e: NullPointerException) {
                    Timber.e(e)
                }
            }
            else -> {}
        }
    }

    private fun onStartConnection() {
        Timber.i("onStartConnection")
        mVpnStartManager = VpnStartManagerImpl(applicationContext)
        // When offline, the work is enqueued again; the CONNECTED constraint holds that request
        // until a network appears.
        if (!Connectivity.isConnected(applicationContext)) {
            scheduleWork(applicationContext)
        } else {
            mConnectionModel = ConnectionModelImpl(applicationContext)
            // Both listeners are registered before checkNetwork so that results raised during that
            // call are received.
            mConnectionModel!!.setGenerateListener(getOnStateReadinessVpnListener(applicationContext))
            mConnectionModel!!.setConnectVpnListener(this)
            mConnectionModel!!.checkNetwork(applicationContext)
        }
    }

    private fun getOnStateReadinessVpnListener(context: Context): ConnectionPresenterImpl.OnStateReadinessVpnListener {
        return object : ConnectionPresenterImpl.OnStateReadinessVpnListener {
            /**
             * Only a finished OpenVPN profile moves the flow forward; the other callbacks are
             * logged only.
             */
            override fun onGenerateOpenVpnProfileFinish(profile: String) {
                Timber.i("onGenerateOpenVpnProfileFinish: $profile")
                vpnStateChange(profile, OPEN_VPN_PROTOCOL)
            }

            override fun onGenerateIKev2ProfileFinish(profile: String) {
                Timber.i("onGenerateIKev2ProfileFinish: $profile")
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

    private fun vpnStateChange(profile: String, protocol: Int) {
        Timber.i("vpnStateChange")
        mConnectionModel?.setConnectVpnListener(this)
        // isRunningVpn is null only when the model is null, and then no connection is attempted.
        val isVpn = mConnectionModel?.isRunningVpn
        if (isVpn != null) {
            mConnectionModel?.connectionVpn(profile, isVpn, protocol)
        }
    }

    companion object {

        /**
         * Serves as both the unique work name and the tag that cancelWork targets.
         */
        private val TAG = ReconnectOpenVpnWorker::class.simpleName ?: "ReconnectOpenVpn"
        private const val START_OPEN_VPN_PROFILE = 70
        private const val OPEN_VPN_PROTOCOL = 3
        /**
         * Connection types for which reconnection is allowed; any other value cancels the work.
         */
        private val OPEN_VPN_CONNECTION_TYPE = arrayOf(1, 2)

        fun scheduleWork(context: Context) {
            Timber.i("scheduleWork")
            val settings: Settings? = Settings.from(context)
            val connectionType = settings?.connectionType
            if (settings != null && settings.isManuallyDisconnect ||
                !OPEN_VPN_CONNECTION_TYPE.contains(connectionType)
            ) {
                Timber.i("Cancel Work")
                cancelWork(context)
            } else {
                Timber.i("Set worker")
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // The request waits 3 s. Exponential backoff starts at 30000 ms and doubles on
                // each retry: 30 s, 60 s, 120 s.
                val reconnect = OneTimeWorkRequest.Builder(ReconnectOpenVpnWorker::class.java)
                    .setInitialDelay(3, TimeUnit.SECONDS)
                    .addTag(TAG)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
                    .setConstraints(constraints)
                    .build()
                // APPEND_OR_REPLACE chains the request after a pending or running one under the
                // same name, or starts it fresh if the earlier chain failed or was cancelled.
                WorkManager.getInstance(context).enqueueUniqueWork(TAG, ExistingWorkPolicy.APPEND_OR_REPLACE, reconnect)
            }
        }

        private fun cancelWork(context: Context) {
            // Cancels every request carrying TAG, whether enqueued or running.
            WorkManager.getInstance(context).cancelAllWorkByTag(TAG)
        }
    }
}
