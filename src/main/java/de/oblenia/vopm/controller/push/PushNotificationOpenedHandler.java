package de.oblenia.vopm.controller.push;

import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import de.oblenia.vopm.controller.BaseApplication;
import de.oblenia.vopm.ui.activity.TabActivity_;

/**
 * Handles incoming Push Notifications.
 *
 */
public class PushNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    // This fires when a notification is opened by tapping on it.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        String extra;

        // Routing depends on words in the title: "News" wins over "Termin", and anything else,
        // a missing title included, opens the forum tab.
        String pushTitle = result.notification.payload.title;

        if (pushTitle != null && pushTitle.contains("News")) {
            extra = PushService.PUSH_INTENT_SHOW_NEWS_TAB;
        } else if (pushTitle != null && pushTitle.contains("Termin")) {
            extra = PushService.PUSH_INTENT_SHOW_EVENT_TAB;
        } else {
            // Open forum
            extra = PushService.PUSH_INTENT_SHOW_FORUM_TAB;
        }

        // CLEAR_TOP together with SINGLE_TOP reuses an existing TabActivity_ and sends it the
        // intent instead of stacking a new one. NEW_TASK is required when starting from the
        // application context.
        TabActivity_.intent(BaseApplication.getAppContext())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .extra(extra, true)
                .start();
    }
}
