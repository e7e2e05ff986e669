/*
 * Logs each incoming Firebase Cloud Messaging message through Timber after the base class handles
 * it; the message is not acted on further.
 */
package com.braralix.openvpn;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import timber.log.Timber;

public class NotificationService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.i("onMessageReceived: %s", remoteMessage);
    }
}
