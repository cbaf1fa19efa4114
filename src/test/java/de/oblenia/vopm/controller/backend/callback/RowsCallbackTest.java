/*
 * Feeds Event rows to a RowsCallback from a separate thread and checks the titles that an already
 * open EventsFragment_ shows. The Host activity holds just that fragment and is opened with no
 * network, so only these callbacks fill the store. respond waits for the thread and idles the main
 * looper, and shownTitles reads the laid-out rows.
 */
package de.oblenia.vopm.controller.backend.callback;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.response.RowResponse;
import de.oblenia.vopm.ui.activity.AbstractBaseActivity;
import de.oblenia.vopm.ui.fragment.EventsFragment_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rows stored by a RowsCallback on a Retrofit thread show up in an open events list, which
 * never queries again after it was built.
 */
@RunWith(RobolectricTestRunner.class)
public class RowsCallbackTest {

    /** Holds only the events fragment, as its tab does. */
    public static class Host extends AbstractBaseActivity {
        /**
         * The app theme is applied before super.onCreate, and commitNow adds the fragment
         * synchronously, so its list exists as soon as setup returns.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(R.id.forum_fragment_container);
            setContentView(container);
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), EventsFragment_.builder().build()).commitNow();
        }
    }

    private Activity host;

    @Before
    public void openOfflineEventList() {
        // offline the fragment loads nothing itself: only the callbacks below fill the store
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * The start time is inDays whole days from now, with the L keeping the product a long; for
     * example, 2 days gives now plus 172800000 ms. The end time equals the start.
     */
    private static Event event(long id, String title, int active, int inDays) {
        Event event = new Event();
        event.setId(id);
        event.setTitle(title);
        event.setActive(active);
        event.setStarttime(new Date(System.currentTimeMillis() + inDays * 86400000L));
        event.setEndtime(event.getStarttime());
        return event;
    }

    private static void respond(Event... events) throws InterruptedException {
        final RowResponse<Event> body = new RowResponse<>();
        body.setRows(Arrays.asList(events));
        Thread retrofitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                new RowsCallback<>(Event.class).onResponse(null, Response.success(body));
            }
        });
        // Joining waits until the callback has stored the rows, and idling then runs whatever it
        // queued on the main thread so the list can update.
        retrofitThread.start();
        retrofitThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> shownTitles() {
        RecyclerView list = host.findViewById(R.id.events_recycler);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so the titles come in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.event_title_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void openListShowsStoredActiveRecentEventsByStartTime() throws Exception {
        // Event 3 is inactive and event 4 started 20 days ago, so neither is expected; A starts in
        // 1 day and B in 2, so A comes first although it was sent second.
        respond(event(1, "B", 1, 2), event(2, "A", 1, 1), event(3, "inaktiv", 0, 1), event(4, "alt", 1, -20));

        assertEquals(Arrays.asList("A", "B"), shownTitles());
    }

    @Test
    public void storingAnExistingIdReplacesItsRow() throws Exception {
        respond(event(1, "B", 1, 2), event(2, "A", 1, 1));
        // Event 1 comes again as C, starting now, so it replaces B instead of adding a row and now
        // sorts before A.
        respond(event(1, "C", 1, 0));

        assertEquals(Arrays.asList("C", "A"), shownTitles());
    }
}
