/*
 * Drives the app's Retrofit clients from BackendClient against the local BackendServer. It checks
 * what their callbacks leave behind: events on the default EventBus, tokens in the encrypted
 * preferences, and error statuses wrapped in BackendException. Asynchronous calls are enqueued
 * with a callback, and await then idles the main looper until the Recorder holds an event of the
 * wanted type, consuming it. The other tests call execute synchronously after logIn has stored an
 * access token.
 */
package de.oblenia.vopm.controller.backend;

import android.os.Looper;

import de.oblenia.vopm.backendstub.BackendServer;
import de.oblenia.vopm.controller.UserController;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.controller.backend.callback.MyUserCallback;
import de.oblenia.vopm.controller.backend.callback.NewPostCallback;
import de.oblenia.vopm.controller.backend.callback.PostsCallback;
import de.oblenia.vopm.controller.backend.callback.RegisterCallback;
import de.oblenia.vopm.controller.backend.callback.StatusCodes;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.model.request.NewUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's back-end calls and callbacks against the running back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendClientTest {

    /** Keeps every event posted on the default bus. */
    public static class Recorder {
        /**
         * A copy-on-write list, so await iterates a snapshot and can remove a match while the
         * subscriber keeps adding events.
         */
        final List<Object> events = new CopyOnWriteArrayList<>();

        /**
         * Subscribing to Object catches every posted type, since EventBus by default delivers
         * events to subscribers of their supertypes.
         */
        @Subscribe
        public void on(Object event) {
            events.add(event);
        }
    }

    private final Recorder recorder = new Recorder();
    private EncryptedSharedPrefController prefs;

    @Before
    public void setUp() {
        // The server is reset before each test, and tokens and sticky events are cleared before
        // the recorder registers, so no earlier state satisfies a check.
        BackendServer.ensureStarted();
        BackendServer.reset();
        prefs = EncryptedSharedPrefController.getInstance();
        prefs.deleteForumTokens();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() {
        // Each test gets a new instance and recorder, so the old one leaves the bus instead of
        // collecting later tests' events.
        EventBus.getDefault().unregister(recorder);
        EventBus.getDefault().removeAllStickyEvents();
        prefs.deleteForumTokens();
    }

    /** Runs the main looper, where the callbacks are delivered, until an event of the type came. */
    private <T> T await(Class<T> type) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep, so a missing event fails after roughly five seconds
        // plus idling time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : recorder.events) {
                if (type.isInstance(event)) {
                    // Removing the match means a later await for the same type cannot return this
                    // event again.
                    recorder.events.remove(event);
                    return type.cast(event);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " posted");
    }

    /**
     * Fetches tokens synchronously and stores only the access token, bypassing the callback, so no
     * login events are posted and no refresh token is kept.
     */
    private void logIn() throws Exception {
        prefs.setForumAccessToken(BackendClient.getOAuthClient()
                .getTokens("password", "test@example.org", "secret123").execute().body().getAccessToken());
    }

    /**
     * Collects reply ids in order so the tests can compare them through List.toString, for example
     * "[1, 2, 3]".
     */
    private static List<Long> replyIds(List<PostReply> replies) {
        List<Long> ids = new ArrayList<>();
        for (PostReply reply : replies) {
            ids.add(reply.getId());
        }
        return ids;
    }

    @Test
    public void loginStoresTheTokensTellsTheForumAndLoadsTheUserWithThem() throws Exception {
        BackendClient.getOAuthClient().getTokens("password", "test@example.org", "secret123")
                .enqueue(new LoginRequestCallback("test@example.org"));

        LoginRequestCallback login = await(LoginRequestCallback.class);
        assertEquals(login.getTokenResponse().getAccessToken(), prefs.getForumAccessToken());
        assertEquals(login.getTokenResponse().getRefreshToken(), prefs.getForumRefreshToken());
        // The login state change is posted sticky, so it is read from the bus rather than awaited.
        assertNotNull(EventBus.getDefault().getStickyEvent(UserController.LoginStateChangedEvent.class));
        // the forum answers "me" only with the stored token
        assertEquals("test@example.org", await(MyUserCallback.class).getOpmUser().getUsername());
    }

    @Test
    public void aRefusedLoginReachesSubscribersWithItsStatus() throws Exception {
        BackendClient.getOAuthClient().getTokens("password", "test@example.org", "falsch")
                .enqueue(new LoginRequestCallback("test@example.org"));

        // With a wrong password the server answers 400, and the callback posts a BackendException
        // with that status instead of storing tokens, so the token cleared in setUp stays null.
        BackendException refused = await(BackendException.class);
        assertEquals(StatusCodes.STATUS_CODE_BAD_REQUEST, refused.getStatus());
        assertNull(prefs.getForumAccessToken());
    }

    @Test
    public void forumCallsWithoutATokenAreRefusedWith401() throws Exception {
        // setUp deleted the tokens, so this page request goes out without authorization.
        BackendClient.getBackendApiClient().getPosts(0, 20).enqueue(new PostsCallback(0, 20));

        assertEquals(StatusCodes.STATUS_CODE_UNAUTHORIZED, await(BackendException.class).getStatus());
    }

    @Test
    public void noServerGivesABackendExceptionWithoutStatus() throws Exception {
        // A client built by hand for port 1 on the loopback address, where the connection is
        // expected to fail before any HTTP response exists.
        BackendClient.OAuthClient nowhere = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(BackendClient.OAuthClient.class);
        nowhere.getTokens("password", "test@example.org", "secret123").enqueue(new LoginRequestCallback("x"));

        BackendException failure = await(BackendException.class);
        // Without a response there is no status, so the exception carries NO_STATUS_CODE and keeps
        // the transport failure as its cause.
        assertEquals(StatusCodes.NO_STATUS_CODE, failure.getStatus());
        assertNotNull(failure.getCause());
    }

    @Test
    public void aRegistrationSucceedsOnceThenTheEmailIsAConflict() throws Exception {
        NewUser user = new NewUser("nina@example.org", "Nina Neu", "Klinik Süd", "geheim123");
        BackendClient.getBackendApiClient().register(user).enqueue(new RegisterCallback(user));
        assertSame(user, await(RegisterCallback.class).getNewUser());

        BackendClient.getBackendApiClient().register(user).enqueue(new RegisterCallback(user));
        // The same user object is sent again, so its e-mail already exists and the server answers
        // 409.
        BackendException conflict = await(BackendException.class);
        assertEquals(StatusCodes.STATUS_CODE_CONFLICT, conflict.getStatus());
    }

    @Test
    public void postsComePagedByLastActivityAndRepliesAfterLastId() throws Exception {
        logIn();
        BackendClient.BackendApiClient api = BackendClient.getBackendApiClient();
        // Page 0 is expected full and page 1 to hold the remaining 7, 27 in all; the loop then
        // checks that no post is more recent than the one before it, across both pages.
        List<Post> posts = new ArrayList<>(api.getPosts(0, 20).execute().body());
        assertEquals(20, posts.size());
        posts.addAll(api.getPosts(1, 20).execute().body());
        assertEquals(27, posts.size());
        for (int i = 1; i < posts.size(); i++) {
            assertFalse(posts.get(i).getLastActivityDate().after(posts.get(i - 1).getLastActivityDate()));
        }

        // Integer.MAX_VALUE as page size fetches every reply of post 25 in one page, while the
        // latest-replies call with last id 2 returns only the reply after it.
        assertEquals("[1, 2, 3]", replyIds(api.getRepliesOfPost(25, 0, Integer.MAX_VALUE).execute().body()).toString());
        assertEquals("[3]", replyIds(api.getLatestRepliesOfPost(25, 0, Integer.MAX_VALUE, 2L).execute().body()).toString());

        PostReply reply = new PostReply();
        reply.setText("Gern, ich schicke sie euch.");
        reply.setAuthorName("nina");
        PostReply created = api.replyToPost(25, reply).execute().body();
        // The server fills in the author letter and creation date; the expected letter is the
        // upper-cased first letter of the author name.
        assertEquals("N", created.getAuthorLetter());
        assertNotNull(created.getCreationDate());
        assertEquals("[" + created.getId() + "]",
                replyIds(api.getLatestRepliesOfPost(25, 0, Integer.MAX_VALUE, 3L).execute().body()).toString());
        // the reply made its post the most recent one
        assertEquals(25, api.getPosts(0, 20).execute().body().get(0).getId());
    }

    @Test
    public void aNewPostIsPostedStickyAndListedFirst() throws Exception {
        logIn();
        Post post = new Post();
        post.setTopic("Neue Frage");
        post.setText("Wer kennt sich mit Kompressionsstrümpfen aus?");
        BackendClient.getBackendApiClient().createPost(post).enqueue(new NewPostCallback());

        NewPostCallback callback = await(NewPostCallback.class);
        assertSame(callback, EventBus.getDefault().getStickyEvent(NewPostCallback.class));
        assertEquals("Neue Frage", BackendClient.getBackendApiClient().getPosts(0, 20).execute().body().get(0).getTopic());
    }

    @Test
    public void cmsListsArriveWithTheirDatesAndNestedRows() throws Exception {
        // The CMS calls need no login; their bodies wrap the list in rows, and each section nests
        // its timeslots in a further rows wrapper.
        List<Event> events = BackendClient.getCMSAPIClient().getEvents().execute().body().getRows();
        assertFalse(events.isEmpty());
        for (Event event : events) {
            assertNotNull(event.getStarttime());
        }
        NewCongressSection section = BackendClient.getCMSAPIClient().getCongressSections().execute().body().getRows().get(0);
        assertEquals(31, section.getCongress().getId());
        assertFalse(section.getCongressTimeslotListWrapper().getRows().isEmpty());
    }
}
