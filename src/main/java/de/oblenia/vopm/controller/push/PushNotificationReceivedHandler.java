package de.oblenia.vopm.controller.push;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Handles incoming Push Notifications.
 *
 */
public class PushNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {
    private static final String TAG = "PushNotificationRecei";

    // Fired when a notification is received while your app is in focus.
    @Override
    public void notificationReceived(OSNotification notification) {
        Log.d(TAG, "notificationReceived: Received Push: " + notification.payload.toString());
    }

}
