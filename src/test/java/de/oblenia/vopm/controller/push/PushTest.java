package de.oblenia.vopm.controller.push;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;
import com.onesignal.OneSignalTags;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.UserController;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.ui.ShellTestBase;
import de.oblenia.vopm.ui.activity.MessageBoardDetailActivity_;
import de.oblenia.vopm.ui.activity.TabActivity_;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends ShellTestBase {

    @Test
    public void openedPushShowsTheTabItsTitleNames() {
        TabActivity_ activity = launch();
        ViewPager pager = activity.findViewById(R.id.tab_view_pager);
        String[] titles = {"News: Neue Leitlinie", "Neuer Termin", "Antwort im Forum"};
        int[] tabs = {0, 1, 3};
        for (int i = 0; i < titles.length; i++) {
            pager.setCurrentItem(2);
            OSNotificationOpenResult result = new OSNotificationOpenResult();
            result.action = new OSNotificationAction();
            result.action.type = OSNotificationAction.ActionType.Opened;
            result.notification = new OSNotification();
            result.notification.payload = payload(titles[i], null);
            new PushNotificationOpenedHandler().notificationOpened(result);

            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TabActivity_.class.getName(), intent.getComponent().getClassName());
            controllers.get(0).newIntent(intent);
            idle();
            assertEquals(titles[i], tabs[i], pager.getCurrentItem());
        }
    }

    @Test
    public void extenderHidesPushesWhileNotificationsAreOff() throws Exception {
        PushNotificationExtenderService extender = new PushNotificationExtenderService();
        EncryptedSharedPrefController prefs = EncryptedSharedPrefController.getInstance();
        try {
            prefs.setShowNotifications(true);
            assertFalse(extender.onNotificationProcessing(received(payload("News", new JSONObject()))));
            prefs.setShowNotifications(false);
            assertTrue(extender.onNotificationProcessing(received(payload("News", null))));
        } finally {
            prefs.setShowNotifications(true);
        }
    }

    @Test
    public void replyPushFetchesTheNewReplyAndTagsFollowLoginAndReply() throws Exception {
        EncryptedSharedPrefController.getInstance().deleteForumTokens();
        OneSignal.deleteTag("user_id");
        BackendClient.getOAuthClient().getTokens("password", "test@example.org", "secret123")
                .enqueue(new LoginRequestCallback("test@example.org"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return UserController.getInstance().isUserLoggedIn() && OneSignalTags.current().has("user_id");
            }
        });
        assertEquals("1", OneSignalTags.current().getString("user_id"));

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
        JSONObject data = new JSONObject().put("post_reply",
                BackendClient.getConfiguredGsonInstance(true).toJson(created));
        assertTrue(new PushNotificationExtenderService().onNotificationProcessing(received(payload("Forum", data))));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return replies.getAdapter().getItemCount() == shown + 1;
            }
        });

        // our own reply follows the thread
        final String threadTag = PushService.THREAD_TAG_PREFIX + post.getId();
        assertFalse(OneSignalTags.current().has(threadTag));
        EncryptedSharedPrefController.getInstance().setUserName("Tina");
        EncryptedSharedPrefController.getInstance().setPrivacyAccepted(true);
        ((EditText) detail.findViewById(R.id.reply_text_edittext)).setText("Danke!");
        detail.findViewById(R.id.reply_to_post_btn).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return OneSignalTags.current().has(threadTag);
            }
        });

        // whoever opens the live chat follows it
        LiveChat chat = BackendClient.getBackendApiClient().getActiveLiveChat().execute().body();
        start(MessageBoardDetailActivity_.class,
                MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).liveChat(chat).get());
        assertEquals("true", OneSignalTags.current().getString("chat_" + chat.getId()));
    }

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
