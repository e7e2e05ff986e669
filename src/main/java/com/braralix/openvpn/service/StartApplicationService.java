/*
 * A short-lived started service that enters the foreground with a notification, logs the auto-run
 * setting read from Settings, and then takes itself out of the foreground and stops.
 * buildNotification supplies the notification, and on Android O and later it first registers a
 * channel through createNotificationChannel. The service does not support binding.
 */
package com.braralix.openvpn.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.braralix.openvpn.R;
import com.braralix.vpn.settings.Settings;

import timber.log.Timber;

public class StartApplicationService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        // Entering the foreground must happen before any other work. The id 1337 only has to be
        // non-zero. The notification is built each time, and on newer platforms that also
        // registers its channel first.
        startForeground(1337, buildNotification());

        Timber.i("isAutoRun: %s", Settings.from(this).isAutoRun());

        // Passing true removes the notification again, so it is visible only for the brief span of
        // onCreate.
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onDestroy() {
        // Also run on teardown, so the notification is removed even if the service is destroyed
        // some other way than the stopSelf in onCreate.
        stopForeground(true);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification() {
        Uri defaultSoundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        // Android O and later require a channel id for notifications, and the builder without one
        // is used only on older releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = createNotificationChannel("auto_start_service", "Service for start application");
            notificationBuilder = new NotificationCompat.Builder(this, channelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder.setContentTitle("Auto Start")
                .setContentText("Click to dismiss")
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setSound(defaultSoundUri);
        return notificationBuilder.build();
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // With IMPORTANCE_NONE, notifications on this channel are not shown to the user.
        // Registering an existing id again is allowed, so calling this on each start is harmless.
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If the manager is null the channel is not created, but the id is still returned.
        if (service != null) {
            service.createNotificationChannel(chan);
        }
        return channelId;
    }
}
