/*
 * Exercises PushNotificationExtenderService and the OneSignal tags through the app's screens,
 * using ShellTestBase to start activities and wait on the main looper. One test toggles the
 * notification preference and checks whether a push is hidden. The other logs in, opens a post,
 * delivers a forum push carrying a freshly created reply and waits for the reply list to grow,
 * then opens the live chat and reads its tag.
 */
package de.oblenia.vopm.controller.push;

import android.support.v7.widget.RecyclerView;

import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalTags;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.ui.ShellTestBase;
import de.oblenia.vopm.ui.activity.MessageBoardDetailActivity_;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ShellTestBase {

    @Test
    public void extenderHidesPushesWhileNotificationsAreOff() throws Exception {
        PushNotificationExtenderService extender = new PushNotificationExtenderService();
        EncryptedSharedPrefController prefs = EncryptedSharedPrefController.getInstance();
        // The finally block switches notifications back on even when an assertion fails, so the
        // preference change does not outlast this test.
        try {
            prefs.setShowNotifications(true);
            // Returning false lets the push be shown; once notifications are off, the extender
            // returns true and hides it, even with null additional data.
            assertFalse(extender.onNotificationProcessing(received(payload("News", new JSONObject()))));
            prefs.setShowNotifications(false);
            assertTrue(extender.onNotificationProcessing(received(payload("News", null))));
        } finally {
            prefs.setShowNotifications(true);
        }
    }

    @Test
    public void replyPushFetchesTheNewReplyAndTagsFollowLoginAndLiveChat() throws Exception {
        // Tokens and the user_id tag are cleared first, so the wait below passes only once this
        // login has stored a token and set the tag.
        EncryptedSharedPrefController.getInstance().deleteForumTokens();
        OneSignal.deleteTag("user_id");
        BackendClient.getOAuthClient().getTokens("password", "test@example.org", "secret123")
                .enqueue(new LoginRequestCallback("test@example.org"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return EncryptedSharedPrefController.getInstance().getForumAccessToken() != null && OneSignalTags.current().has("user_id");
            }
        });
        assertEquals("1", OneSignalTags.current().getString("user_id"));

        // The first post of page 0 is opened, and its initial replies are awaited so that the
        // later count has a baseline.
        Post post = BackendClient.getBackendApiClient().getPosts(0, 20).execute().body().get(0);
        MessageBoardDetailActivity_ detail = start(MessageBoardDetailActivity_.class,
                MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).post(post).get());
        final RecyclerView replies = detail.findViewById(R.id.post_replies_recycler);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return replies.getAdapter().getItemCount() > 0;
            }
        });
        final int shown = replies.getAdapter().getItemCount();

        // someone else answers; the push carries that reply
        PostReply reply = new PostReply();
        reply.setText("Eine neue Antwort aus der Push-Nachricht");
        reply.setAuthorName("Erik");
        PostReply created = BackendClient.getBackendApiClient().replyToPost(post.getId(), reply).execute().body();
        // The push data holds the created reply as JSON under post_reply, written by the app's
        // configured Gson.
        JSONObject data = new JSONObject().put("post_reply",
                BackendClient.getConfiguredGsonInstance(true).toJson(created));
        // The extender is expected to consume a forum push, and the open detail screen is expected
        // to gain exactly one row from it.
        assertTrue(new PushNotificationExtenderService().onNotificationProcessing(received(payload("Forum", data))));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return replies.getAdapter().getItemCount() == shown + 1;
            }
        });

        // whoever opens the live chat follows it
        LiveChat chat = BackendClient.getBackendApiClient().getActiveLiveChat().execute().body();
        // Opening the screen with a live chat is expected to set the tag chat_ plus the chat id to
        // true.
        start(MessageBoardDetailActivity_.class,
                MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).liveChat(chat).get());
        assertEquals("true", OneSignalTags.current().getString("chat_" + chat.getId()));
    }

    /**
     * The OneSignal payload and result are filled through their public fields, so the extender
     * gets a notification without the OneSignal service running.
     */
    private static OSNotificationPayload payload(String title, JSONObject additionalData) {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = title;
        payload.additionalData = additionalData;
        return payload;
    }

    private static OSNotificationReceivedResult received(OSNotificationPayload payload) {
        OSNotificationReceivedResult result = new OSNotificationReceivedResult();
        result.payload = payload;
        return result;
    }
}
