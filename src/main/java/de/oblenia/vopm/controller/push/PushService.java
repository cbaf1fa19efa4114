package de.oblenia.vopm.controller.push;

import com.onesignal.OneSignal;

/**
 * Provides methods for subscribing to push events.
 *
 */
public class PushService {

    /**
     * Intent extra keys read by TabActivity_ to pick the starting tab. Each one is sent with the
     * value true.
     */
    public static final String PUSH_INTENT_SHOW_NEWS_TAB = "PUSH_INTENT_SHOW_NEWS_TAB";
    public static final String PUSH_INTENT_SHOW_EVENT_TAB = "PUSH_INTENT_SHOW_EVENT_TAB";
    public static final String PUSH_INTENT_SHOW_FORUM_TAB = "PUSH_INTENT_SHOW_FORUM_TAB";

    private static final String USER_ID_TAG = "user_id";
    /**
     * Tag names have the form "thread_<id>" or "chat_<id>". For example, thread 42 becomes the tag
     * "thread_42". The prefixes must match what the push sender filters on.
     */
    public static final String THREAD_TAG_PREFIX = "thread_";
    private static final String CHAT_TAG_PREFIX = "chat_";

    /**
     * Registers the user to receive push notifications.
     *
     * @param userId the users forum id
     */
    public static void registerUser(String userId) {

        // Sends the forum id as a OneSignal tag on this device, so pushes can be targeted per
        // user.
        OneSignal.sendTag(USER_ID_TAG, userId);
    }

    /**
     * Subscribes to a thread to receive push notifications for new replies to a thread.
     *
     * @param threadId The id of the thread to subscribe to
     */
    public static void subscribeToPost(long threadId) {
        OneSignal.sendTag(THREAD_TAG_PREFIX + threadId, "true");
    }

    /**
     * Unsubscribes from a thread to not get any push notifications anymore.
     *
     * @param threadId The id of the thread to unsubscribe from
     */
    public static void unsubscribeFromPost(long threadId) {
        // Deleting the tag, rather than setting it to "false", removes the device from that
        // thread's targeting.
        OneSignal.deleteTag(THREAD_TAG_PREFIX + threadId);
    }

    /**
     * Subscribes to a chat to receive push notifications for new messages to a chat.
     *
     * @param chatId The id of the chat to subscribe to
     */
    public static void subscribeToChat(long chatId) {
        OneSignal.sendTag(CHAT_TAG_PREFIX + chatId, "true");
    }

    /**
     * Unsubscribes from a chat to not get any push notifications anymore.
     *
     * @param chatId The id of the chat to unsubscribe from
     */
    public static void unsubscribeFromChat(long chatId) {
        OneSignal.deleteTag(CHAT_TAG_PREFIX + chatId);
    }

}
