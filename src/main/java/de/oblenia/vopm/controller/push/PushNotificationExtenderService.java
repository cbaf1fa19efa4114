/*
 * Decides, for each incoming OneSignal push, whether it is displayed. A payload whose additional
 * data carries a non-empty post_reply string is parsed with the backend's Gson into a PostReply
 * and posted on the default EventBus, and that push is never displayed. Any other push is hidden
 * only when the stored notification setting is off.
 */
package de.oblenia.vopm.controller.push;

import android.util.Log;

import com.google.gson.Gson;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.PostReply;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Processes incoming Push Notifications.
 *
 */
public class PushNotificationExtenderService extends NotificationExtenderService {
    private static final String TAG = "PushNotificationExt";

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        Log.d(TAG, "onNotificationProcessing: Received Push: " + receivedResult.payload.toString());

        JSONObject additionalData = receivedResult.payload.additionalData;

        if (additionalData != null) {
            Log.d(TAG, "onNotificationProcessing: " + additionalData.toString());
            // optString returns an empty string when the key is missing, so the isEmpty check also
            // covers payloads without a reply.
            String rawReply = additionalData.optString("post_reply");
            if (rawReply != null && !rawReply.isEmpty()) {
                Gson gson = BackendClient.getConfiguredGsonInstance(true);
                final PostReply postReply = gson.fromJson(rawReply, PostReply.class);

                EventBus.getDefault().post(postReply);
                // Replies are delivered only through the bus and are hidden whatever the user's
                // notification setting is.
                return true;
            }
        }

        if (!EncryptedSharedPrefController.getInstance().isShowNotifications()) {
            // Returning true suppresses the display of the notification
            return true;
        }

        // Returning false lets OneSignal display the notification normally.
        return false;
    }
}
