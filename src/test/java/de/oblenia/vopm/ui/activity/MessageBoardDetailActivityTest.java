/*
 * Checks the post detail screen against the forum tab. open taps a row of the tab's post list,
 * resolves the detail activity, and reads the detail list for the expected replies plus one. row
 * reads a single text at a position of that list. Position 0 of the detail list is the post itself
 * or the live chat's header, and replies follow. The tests cover a reply that first routes through
 * the user-name screen and then subscribes the post's push tag, reading stored data with no active
 * network, and the three time states of a live chat.
 */
package de.oblenia.vopm.ui.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import com.onesignal.OneSignalTags;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.push.PushService;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.ForumTestBase;
import de.oblenia.vopm.util.Utils;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A post or live chat with its replies, opened from the forum tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageBoardDetailActivityTest extends ForumTestBase {

    /**
     * One hour in milliseconds, used to build the live chat windows.
     */
    private static final long HOUR = 3600000;

    /** Taps the post in the given row of the forum tab's posts and shows its replies. */
    private MessageBoardDetailActivity_ open(int posts, int row, int replies) throws Exception {
        rows(forum().getView().findViewById(R.id.message_recycler), posts).get(row).findViewById(R.id.card_view).performClick();
        MessageBoardDetailActivity_ detail = next(tab, MessageBoardDetailActivity_.class);
        // The extra row is the header at position 0.
        rows(list(detail), replies + 1);
        return detail;
    }

    private static RecyclerView list(MessageBoardDetailActivity_ detail) {
        return detail.findViewById(R.id.post_replies_recycler);
    }

    private static String row(MessageBoardDetailActivity_ detail, int position, int id) throws Exception {
        RecyclerView list = list(detail);
        // All current items are read so that any position can be addressed.
        return text(rows(list, list.getAdapter().getItemCount()).get(position), id);
    }

    private static void offline() {
        // A null active network makes the connectivity service report no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void postShowsItsRepliesAndAReplyAsksForTheUserNameThenIsSentAndFollowed() throws Exception {
        logIn();
        // Unsubscribing post 25 first lets the final tag check show that sending the reply
        // subscribed it.
        PushService.unsubscribeFromPost(25);
        // 20 posts on the tab; the post in row 1 has 3 replies.
        MessageBoardDetailActivity_ detail = open(20, 1, 3);
        assertEquals("Beitrag", detail.getSupportActionBar().getTitle());
        assertEquals("Zusammenarbeit mit Ärzten", row(detail, 0, R.id.post_detail_topic_text));
        assertEquals("Bei uns klappt das gut über feste Ansprechpartner.", row(detail, 1, R.id.post_topic_text));
        assertEquals("Könnt ihr die Checkliste teilen?", row(detail, 3, R.id.post_topic_text));

        type(detail.getWindow().getDecorView(), R.id.reply_text_edittext, "Gern, ich schicke sie.");
        detail.findViewById(R.id.reply_to_post_btn).performClick();
        // Without a user name, sending the reply opens the user-name screen first.
        SetUserNameActivity_ userName = next(detail, SetUserNameActivity_.class);
        type(userName.getWindow().getDecorView(), R.id.user_name_edittext, "Tina Test");
        userName.<SwitchCompat>findViewById(R.id.privacy_switch).setChecked(true);
        userName.findViewById(R.id.set_user_name_button).performClick();
        // Setting a name with privacy accepted closes that screen.
        assertTrue(userName.isFinishing());
        back(detail);

        // Header + 3 earlier replies + the new one = 5 rows. The new reply is last, at position 4.
        rows(list(detail), 5);
        assertEquals("Gern, ich schicke sie.", row(detail, 4, R.id.post_topic_text));
        assertEquals("Tina Test", row(detail, 4, R.id.post_author_text));
        // The input field is cleared once the reply is sent.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.reply_text_edittext));
        assertEquals("true", OneSignalTags.current().getString("thread_25"));
    }

    @Test
    public void offlineThePostsAndTheOpenedPostsOwnRepliesComeFromTheStore() throws Exception {
        logIn();
        open(20, 1, 3);
        // The network is dropped only after the first open, so the visited page and that post's
        // replies have already been stored.
        offline();
        tab = null;
        // the stored first page without the active live chat's post
        List<View> posts = rows(forum().getView().findViewById(R.id.message_recycler), 19);
        assertEquals("Zusammenarbeit mit Ärzten", text(posts.get(0), R.id.post_topic_text));
        // The post that was row 1 online is row 0 offline, because the stored page leaves out the
        // live chat's post and so holds 19 posts instead of 20.
        MessageBoardDetailActivity_ stored = open(19, 0, 3);
        assertEquals("Wir haben dafür eine kurze Checkliste.", row(stored, 2, R.id.post_topic_text));
        // another post has no stored replies of its own
        open(19, 1, 0);
    }

    @Test
    public void liveChatTellsWhetherItHasNotStartedIsActiveOrHasEnded() throws Exception {
        offline();
        long now = System.currentTimeMillis();
        // Three windows relative to now: starts in one hour; started an hour ago and ends in one;
        // ended an hour ago.
        long[][] windows = {{now + HOUR, now + 2 * HOUR}, {now - HOUR, now + HOUR}, {now - 2 * HOUR, now - HOUR}};
        // The not-started title names the start's date and time in the app's formats. The active
        // chat shows the plain reply title.
        String[] titles = {string(R.string.live_chat_start, Utils.DATE_ONLY_DATE_FORMAT.format(new Date(now + HOUR)),
                Utils.TIME_ONLY_DATE_FORMAT.format(new Date(now + HOUR))), "Antworten", string(R.string.live_chat_ended)};
        for (int i = 0; i < 3; i++) {
            Post post = new Post();
            // Each pass builds a new live chat around a post with the same id, 26.
            post.setId(26);
            post.setLiveChatPost(true);
            post.setCreationDate(new Date(now));
            LiveChat liveChat = new LiveChat();
            liveChat.setStartDate(new Date(windows[i][0]));
            liveChat.setEndDate(new Date(windows[i][1]));
            liveChat.setPost(post);
            MessageBoardDetailActivity_ detail = start(MessageBoardDetailActivity_.class,
                    MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).liveChat(liveChat).get());
            assertEquals("Live-Chat", detail.getSupportActionBar().getTitle());
            assertEquals(titles[i], row(detail, 0, R.id.replies_title_text));
            // Only the active chat, i == 1, enables the reply field.
            assertEquals(i == 1, detail.findViewById(R.id.reply_text_edittext).isEnabled());
        }
    }
}
