/*
 * Redraws the VPN home-screen widget to match a connection status. startWork calls
 * DelayedWidgetWorker.start and enqueues a unique request that carries the status string as input
 * data. doWork finds the placed widget instances and takes the given status; when that is empty,
 * it derives one from the stored account key. showVpnStatus then matches the status against Status
 * names to choose the icon, the progress-bar visibility and the tap action, and pushes one
 * RemoteViews to every instance. mAppWidgetManager is set in doWork and must be set before
 * showVpnStatus runs.
 */
package com.braralix.vpn.work

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.braralix.openvpn.R
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget
import com.braralix.vpn.gui.activity.splash.SplashActivity
import com.braralix.vpn.settings.Settings

import java.util.concurrent.TimeUnit

class UpdateWidgetWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    protected var mAppWidgetManager: AppWidgetManager? = null

    /**
     * Statuses travel as their name strings. CONNECTING has no branch of its own and falls into
     * the spinner case.
     */
    enum class Status {
        NOT_CONNECTED,
        CONNECTED,
        NEED_AUTHORIZATION,
        CONNECTING
    }

    override fun doWork(): Result {
        var status: String? = null
        mAppWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val widgetName = ComponentName(applicationContext, VpnConnectionAppWidget::class.java)
        val widgetIds = mAppWidgetManager?.getAppWidgetIds(widgetName)

        // With no widget placed there is nothing to redraw, so the work fails.
        if (widgetIds != null && widgetIds.size > 0) {
            val data = inputData
            status = data.getString(VPN_STATUS_KEY)
            if (TextUtils.isEmpty(status)) {
                status = fetchVpnStatus()
            }
            // Never null here, because fetchVpnStatus always returns a name.
            showVpnStatus(widgetIds, status!!)
            return Result.success()
        } else return Result.failure()
    }

    private fun showVpnStatus(widgetIds: IntArray, status: String) {
        val remoteViews = RemoteViews(applicationContext.getPackageName(), R.layout.app_widget_vpn_connection)

        when (status) {
            UpdateWidgetWorker.Status.NEED_AUTHORIZATION.name -> {
                remoteViews.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal)
                remoteViews.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
                // Without an account key, a tap opens SplashActivity instead of toggling the VPN.
                setActivityPendingIntent(remoteViews)
            }
            UpdateWidgetWorker.Status.NOT_CONNECTED.name -> {
                remoteViews.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal)
                remoteViews.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
                // Tapping while disconnected broadcasts the start action to the widget provider,
                // along with the widget ids.
                setBroadcastPendingIntent(remoteViews, "com.braralix.openvpn.action.ACTION_VPN_START_CONNECTION", widgetIds)
            }
            UpdateWidgetWorker.Status.CONNECTED.name -> {
                remoteViews.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_connected_new)
                remoteViews.setViewVisibility(R.id.progress_bar, View.INVISIBLE)
                setBroadcastPendingIntent(remoteViews, "com.braralix.openvpn.action.ACTION_VPN_STOP_CONNECTION", widgetIds)
            }
            else -> {
                remoteViews.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal)
                remoteViews.setViewVisibility(R.id.progress_bar, View.VISIBLE)
            }
        }
        // The same views go to every widget id, so all instances look alike.
        mAppWidgetManager!!.updateAppWidget(widgetIds, remoteViews)
    }

    /**
     * From API 31 on, a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
     * FLAG_UPDATE_CURRENT refreshes the extras of a matching existing intent.
     */
    val immutableFlag: Int
        get() = if (isAndroidAPI31) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT

    val isAndroidAPI31: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    private fun setBroadcastPendingIntent(
        remoteViews: RemoteViews,
        action: String,
        widgetIds: IntArray
    ) {
        val intent = Intent(applicationContext, VpnConnectionAppWidget::class.java)
        intent.setAction(action)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
        // Start and stop intents share request code 0 but differ in action, so they stay distinct
        // PendingIntents, and UPDATE_CURRENT keeps their widget ids current.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 0, intent, immutableFlag)
        remoteViews.setOnClickPendingIntent(R.id.main_widget_layout, pendingIntent)
    }

    private fun setActivityPendingIntent(remoteViews: RemoteViews) {
        val intent = Intent(applicationContext, SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, immutableFlag)
        remoteViews.setOnClickPendingIntent(R.id.main_widget_layout, pendingIntent)
    }

    private fun fetchVpnStatus(): String {
        val settings = Settings.from(applicationContext)
        // An empty or missing account key gives NEED_AUTHORIZATION and anything else gives
        // NOT_CONNECTED. This fallback never yields CONNECTED.
        return if (TextUtils.isEmpty(settings?.accountKey)) UpdateWidgetWorker.Status.NEED_AUTHORIZATION.name else UpdateWidgetWorker.Status.NOT_CONNECTED.name
    }

    companion object {

        private val TAG = UpdateWidgetWorker::class.simpleName ?: "UpdateWidget"
        /**
         * startWork writes the status under this key and doWork reads it back.
         */
        const val VPN_STATUS_KEY = "vpn_status"

        /**
         * status should be one of the Status names; any other string shows the spinner. The
         * request has no constraints or delay, and a failed run is retried with exponential
         * backoff starting at 30 s.
         */
        fun startWork(context: Context, status: String) {
            val data = Data.Builder()
                .putString(VPN_STATUS_KEY, status)
                .build()

            val updateWidget = OneTimeWorkRequest.Builder(UpdateWidgetWorker::class.java)
                .setInputData(data)
                .addTag(TAG)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
                .build()

            DelayedWidgetWorker.start(context)

            // REPLACE cancels an earlier update that is still pending or running, so the newest
            // status is shown.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, updateWidget)
        }
    }
}
