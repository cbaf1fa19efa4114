/*
 * Robolectric tests that drive the forum tab by typing and clicking in its views, then check which
 * fragment or activity follows, what the preferences hold and which toast appears. One private
 * helper submits the login form of whatever fragment the tab shows. The other reads the post
 * models out of the overview's recycler adapter, so assertions see fields rather than row views.
 * Expected topics, counts and names are fixed values, so the tests depend on the forum data the
 * app gets during the run.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.ForumTestBase;
import de.oblenia.vopm.ui.activity.ImpressumActivity;
import de.oblenia.vopm.ui.activity.ImpressumActivity_;
import de.oblenia.vopm.ui.activity.MessageBoardNewPostActivity_;
import de.oblenia.vopm.ui.activity.SetUserNameActivity_;
import de.oblenia.vopm.ui.adapter.PostAdapter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum tab: login form until logged in, then the posts, their pages and new posts. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest extends ForumTestBase {

    /**
     * Uses a fixed e-mail and only clicks the button; nothing here waits for the login's answer,
     * so each caller checks the outcome itself.
     */
    private View login(String password) {
        View form = forum().getView();
        type(form, R.id.login_email_edittext, "test@example.org");
        type(form, R.id.login_password_edittext, password);
        form.findViewById(R.id.login_button).performClick();
        return form;
    }

    /**
     * Takes the fragment on each call because the tab swaps fragments. It throws
     * NullPointerException before the fragment has a view, and ClassCastException if the adapter
     * is not a PostAdapter.
     */
    private static List<Post> posts(Fragment overview) {
        return ((PostAdapter) ((RecyclerView) overview.getView().findViewById(R.id.message_recycler)).getAdapter()).getListItems();
    }

    @Test
    public void tabShowsLoginFormUntilLoggedInThenPostsNewestActivityFirstAndTheActiveLiveChat() throws Exception {
        assertTrue(forum() instanceof ForumLoginFragment_);
        login("secret123");
        // The switch is polled for rather than checked at once; the stored token then shows the
        // login reached the preferences.
        waitFor(() -> forum() instanceof MessageBoardOverviewFragment_);
        assertNotNull(prefs().getForumAccessToken());

        View overview = forum().getView();
        List<View> rows = rows(overview.findViewById(R.id.message_recycler), 20);
        assertEquals("Live-Chat: Pflege bei Hitze", text(rows.get(0), R.id.post_topic_text));
        assertEquals("Zusammenarbeit mit Ärzten", text(rows.get(1), R.id.post_topic_text));
        assertEquals("Notfallmanagement", text(rows.get(2), R.id.post_topic_text));
        // The live chat also fills a separate container, whose topic lacks the "Live-Chat: "
        // prefix of its list row.
        assertEquals(View.VISIBLE, overview.findViewById(R.id.live_chat_container).getVisibility());
        assertEquals("Pflege bei Hitze", text(overview, R.id.live_chat_topic_text));
        assertEquals("Dr. Erik Experte", text(overview, R.id.live_chat_expert_text));
    }

    @Test
    public void loginSendsNothingWithAnEmptyFieldAndShowsAnErrorForAWrongPassword() throws Exception {
        // An empty password must send nothing: no dialog exists yet, unlike with the wrong
        // password below.
        login("");
        assertNull(ShadowDialog.getLatestDialog());

        login("falsch123");
        waitFor(() -> toast() != null);
        assertEquals(string(R.string.general_error_message), toast());
        // The latest dialog is non-null here, so the request opened one, and the failure closed it
        // again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(forum() instanceof ForumLoginFragment_);
        assertNull(prefs().getForumAccessToken());
    }

    @Test
    public void scrollingDownLoadsTheNextPageAndAShortPageEndsThePaging() throws Exception {
        logIn();
        RecyclerView list = forum().getView().findViewById(R.id.message_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        // the 27 seeded posts: a second page of 7
        waitFor(() -> list.getAdapter().getItemCount() == 27);
        assertEquals("Dienstplan und Überstunden", posts(forum()).get(26).getTopic());
        // The second page held 7 rows, fewer than 20, so this scroll must load nothing more and
        // the count stays 27.
        list.scrollBy(0, 100000);
        // no progress footer and no request for a third page
        assertEquals(27, list.getAdapter().getItemCount());

        // shown again, the first page reloads and paging starts over
        forum().setUserVisibleHint(true);
        // Falling from 27 back to 20 shows the reload replaces the list instead of adding to it.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Page two must load again, which shows the reload also cleared the end of list reached
        // through the short page.
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        waitFor(() -> list.getAdapter().getItemCount() == 27);
    }

    @Test
    public void newPostAsksForTheUserNameFirstThenAppearsAtTheTop() throws Exception {
        logIn();
        forum().getView().findViewById(R.id.new_post_card_view).performClick();
        SetUserNameActivity_ userName = next(tab, SetUserNameActivity_.class);
        assertTrue(userName.getIntent().getBooleanExtra(SetUserNameActivity_.SEND_EVENT_EXTRA, false));

        userName.findViewById(R.id.privacy_text).performClick();
        Intent privacy = shadowOf(userName).getNextStartedActivity();
        assertEquals(ImpressumActivity_.class.getName(), privacy.getComponent().getClassName());
        assertEquals(ImpressumActivity.TYPE_DATENSCHUTZ, privacy.getIntExtra(ImpressumActivity.INTENT_EXTRA_TYPE, -1));

        type(userName.getWindow().getDecorView(), R.id.user_name_edittext, "Tina Test");
        type(userName.getWindow().getDecorView(), R.id.user_function_edittext, "Stationsleitung");
        // Both text fields are filled, yet with the privacy switch off the screen stays open with
        // the fill-all-fields toast.
        userName.findViewById(R.id.set_user_name_button).performClick();
        assertEquals(string(R.string.set_user_name_fill_all_fields_text), toast());
        assertFalse(userName.isFinishing());
        userName.<SwitchCompat>findViewById(R.id.privacy_switch).setChecked(true);
        userName.findViewById(R.id.set_user_name_button).performClick();
        assertTrue(userName.isFinishing());
        assertEquals("Stationsleitung", prefs().getUserFunction());
        back(tab);

        // The new-post screen follows the finished name screen without a second click on the card.
        MessageBoardNewPostActivity_ newPost = next(tab, MessageBoardNewPostActivity_.class);
        newPost.findViewById(R.id.new_post_send_button).performClick();
        assertEquals(string(R.string.new_post_fill_all_fields), toast());
        type(newPost.getWindow().getDecorView(), R.id.new_post_topic_edittext, "Neue Schichtmodelle");
        type(newPost.getWindow().getDecorView(), R.id.new_post_text_edittext, "Wer hat Erfahrung damit?");
        newPost.findViewById(R.id.new_post_send_button).performClick();
        waitFor(newPost::isFinishing);
        assertEquals(string(R.string.post_created_message), toast());
        back(tab);

        // Checks emptiness before get(0), so the poll does not throw while the list is empty.
        waitFor(() -> !posts(forum()).isEmpty() && "Neue Schichtmodelle".equals(posts(forum()).get(0).getTopic()));
        // Name and function were not typed in the post form; they come from the name screen filled
        // above.
        assertEquals("Tina Test", posts(forum()).get(0).getAuthorName());
        assertEquals("Stationsleitung", posts(forum()).get(0).getAuthorFunction());
    }
}
