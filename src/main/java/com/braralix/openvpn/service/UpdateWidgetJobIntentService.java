/*
 * Refreshes every VpnConnectionAppWidget instance from a status string. Callers enqueue work with
 * a status name or with none; onHandleWork looks up the widget ids and, when the extra is missing
 * or empty, derives a status from Settings. showVpnStatus then builds a single RemoteViews with
 * the matching icon and progress-bar visibility and applies it to all ids. All work is queued
 * under the one JOB_SERVICE_ID.
 */
package com.braralix.openvpn.service;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.braralix.openvpn.R;
import com.braralix.openvpn.gui.widget.VpnConnectionAppWidget;
import com.braralix.vpn.gui.activity.splash.SplashActivity;
import com.braralix.vpn.settings.Settings;

/**
 * Update widget job intent service
 */
public class UpdateWidgetJobIntentService extends SafeJobIntentService {

    /**
     * Job id used for every enqueue of this service; JobIntentService expects the same id for a
     * given service class on every call.
     */
    public static final int JOB_SERVICE_ID = 10002;

    /**
     * Intent extra key carrying a Status name.
     */
    private static final String VPN_STATUS = "vpn_status";

    /**
     * Assigned at the start of each onHandleWork and then used by showVpnStatus, so it is only
     * meaningful within a work item.
     */
    protected AppWidgetManager mAppWidgetManager;

    /**
     * Status travels as its name() string; showVpnStatus compares against these names, and any
     * string matching none of the first three, CONNECTING included, shows the progress bar.
     */
    public enum Status {
        NOT_CONNECTED,
        CONNECTED,
        NEED_AUTHORIZATION,
        CONNECTING
    }

    public static void enqueueWork(Context context, String status) {
        Intent intent = new Intent(context, UpdateWidgetJobIntentService.class);
        // A null or empty status adds no extra, so onHandleWork falls back to fetchVpnStatus.
        if (!TextUtils.isEmpty(status)) {
            intent.putExtra(VPN_STATUS, status);
        }

        enqueueWork(context, intent);
    }

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, UpdateWidgetJobIntentService.class, JOB_SERVICE_ID, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        mAppWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName componentName = new ComponentName(getApplicationContext(), VpnConnectionAppWidget.class);
        int[] widgetIds = mAppWidgetManager.getAppWidgetIds(componentName);
        // With no widgets placed there is nothing to update, so the work ends without reading
        // Settings.
        if (widgetIds != null && widgetIds.length != 0) {
            String status = intent.getStringExtra(VPN_STATUS);
            // For example, an intent without the extra and an empty stored account key yields
            // NEED_AUTHORIZATION; an intent carrying "CONNECTED" uses that value as is.
            showVpnStatus(widgetIds, TextUtils.isEmpty(status) ? fetchVpnStatus() : status);
        }
    }

    /**
     * Show progressBar or vpn status
     *
     * @param widgetIds widget id
     * @param status    status
     */
    private void showVpnStatus(int[] widgetIds, String status) {
        RemoteViews views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.app_widget_vpn_connection);
        // The status is never null here: onHandleWork passes either a non-empty extra or a name
        // from fetchVpnStatus.
        if (status.equals(Status.NOT_CONNECTED.name())) {
            views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal);
            views.setViewVisibility(R.id.progress_bar, View.INVISIBLE);
            setBroadcastPendingIntent(views, "com.braralix.openvpn.action.ACTION_VPN_START_CONNECTION", widgetIds);
        } else if (status.equals(Status.CONNECTED.name())) {
            views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_connected_new);
            views.setViewVisibility(R.id.progress_bar, View.INVISIBLE);
            setBroadcastPendingIntent(views, "com.braralix.openvpn.action.ACTION_VPN_STOP_CONNECTION", widgetIds);
        } else if (status.equals(Status.NEED_AUTHORIZATION.name())) {
            views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal);
            views.setViewVisibility(R.id.progress_bar, View.INVISIBLE);
            setActivityPendingIntent(views);
        } else {
            // CONNECTING and any unrecognised string end here: default icon with the progress bar
            // visible.
            views.setImageViewResource(R.id.image_view_on_off, R.mipmap.ic_hidemyname_normal);
            views.setViewVisibility(R.id.progress_bar, View.VISIBLE);
        }
        // One call applies the same views to every widget id.
        mAppWidgetManager.updateAppWidget(widgetIds, views);
    }

    private void setBroadcastPendingIntent(RemoteViews views, String action, int[] widgetIds) {
        Intent intent = new Intent(getApplicationContext(), VpnConnectionAppWidget.class);
        intent.setAction(action);
        intent.putExtra("appWidgetIds", widgetIds);
    }

    private void setActivityPendingIntent(RemoteViews views) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
    }

    /**
     * No stored account key means NEED_AUTHORIZATION; otherwise NOT_CONNECTED is assumed, so a
     * fetched status never reports CONNECTED or CONNECTING.
     */
    private String fetchVpnStatus() {
        if (TextUtils.isEmpty(Settings.from(this).getAccountKey())) {
            return Status.NEED_AUTHORIZATION.name();
        } else {
            return Status.NOT_CONNECTED.name();
        }
    }
}
