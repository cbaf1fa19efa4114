/*
 * Stores two replies through a PostReplyCallback for page 0, then opens
 * MessageBoardDetailActivity_ for the matching post while offline and reads the adapter's items.
 * Stored replies are expected back ordered by creation date and without the client UUID. One
 * online opening is expected to clear the store, so the next offline opening shows nothing.
 */
package de.oblenia.vopm.controller.backend.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.ui.activity.MessageBoardDetailActivity_;
import de.oblenia.vopm.ui.adapter.PostReplyAdapter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Replies stored by a PostReplyCallback are what a post shows offline. */
@RunWith(RobolectricTestRunner.class)
public class PostReplyCallbackTest {

    /**
     * Shared by the stored replies and the opened post, so the activity looks up exactly these
     * replies.
     */
    private static final long POST_ID = 900007;

    private static PostReply reply(long id, long created, String text) {
        PostReply reply = new PostReply();
        reply.setId(id);
        reply.setPostId(POST_ID);
        reply.setCreationDate(new Date(created));
        reply.setText(text);
        reply.setAuthorClientUUID("client-uuid");
        return reply;
    }

    /**
     * Builds the activity with the post through the generated intent builder and runs it through
     * setup, so its list and adapter exist when the items are read.
     */
    private static List<PostReply> openPost() {
        Post post = new Post();
        post.setId(POST_ID);
        post.setCreationDate(new Date(0));
        MessageBoardDetailActivity_ activity = Robolectric.buildActivity(MessageBoardDetailActivity_.class,
                MessageBoardDetailActivity_.intent(RuntimeEnvironment.getApplication()).post(post).get())
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.post_replies_recycler);
        return ((PostReplyAdapter) list.getAdapter()).getListItems();
    }

    @Test
    public void offlinePostShowsStoredRepliesUntilAnOnlineLoadDropsThem() {
        // The callback is fed a successful response directly, without a network call; reply 1 is
        // created at 2000 ms and reply 2 at 1000 ms.
        new PostReplyCallback(0, 20, null, false).onResponse(null,
                Response.success(Arrays.asList(reply(1, 2000, "später"), reply(2, 1000, "früher"))));
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting it to null makes
        // the device look offline.
        NetworkInfo online = manager.getActiveNetworkInfo();
        ShadowConnectivityManager connectivity = shadowOf(manager);
        connectivity.setActiveNetworkInfo(null);

        List<PostReply> shown = openPost();
        // Reply 2, created at 1000 ms, comes first although it was stored second, so the list is
        // ordered by creation date.
        assertEquals("früher", shown.get(0).getText());
        assertEquals("später", shown.get(1).getText());
        // the client UUID is @Ignore'd: the store does not keep it
        assertNull(shown.get(0).getAuthorClientUUID());

        // online, page 0 drops every cached reply before it asks the back end
        connectivity.setActiveNetworkInfo(online);
        openPost();
        connectivity.setActiveNetworkInfo(null);
        assertTrue(openPost().isEmpty());
    }
}
