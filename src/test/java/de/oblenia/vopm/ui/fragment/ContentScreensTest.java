/*
 * Checks the content screens reached from the tab screen: the news and events tabs, the partner
 * screen from the menu, and the shared detail screen each of them opens. Tests read rows through
 * list, which passes an expected count to rows, then tap a row and resolve the detail activity.
 * click returns the intent a detail button would start, and handled is called beforehand with each
 * intent a detail is expected to send. Further tests cover stored lists with no network, the event
 * date text, and the events adapter's position when no event lies ahead.
 */
package de.oblenia.vopm.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.ui.ShellTestBase;
import de.oblenia.vopm.ui.activity.DetailActivity_;
import de.oblenia.vopm.ui.activity.PartnerActivity;
import de.oblenia.vopm.ui.activity.TabActivity_;
import de.oblenia.vopm.ui.adapter.EventsAdapter;

import io.realm.Realm;
import io.realm.Sort;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest extends ShellTestBase {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Same as the View overload, searched over the activity's whole window.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The cast assumes the id names a RecyclerView.
     */
    private static List<View> list(Activity activity, int id, int count) throws Exception {
        return rows((RecyclerView) activity.findViewById(id), count);
    }

    /** Clicks the button and returns what it started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newsTabListsActiveNewsNewestFirstAndOpensTheirDetail() throws Exception {
        TabActivity_ tabs = launch();
        // Three news items, newest first.
        List<View> rows = list(tabs, R.id.news_recycler, 3);
        assertEquals("Neue Pflegeleitlinie veröffentlicht", text(rows.get(0), R.id.news_title_text));
        assertEquals("Mitgliederversammlung im Frühjahr", text(rows.get(1), R.id.news_title_text));
        assertEquals("Fortbildungsprogramm für das zweite Halbjahr", text(rows.get(2), R.id.news_title_text));

        rows.get(0).findViewById(R.id.list_item_container).performClick();
        DetailActivity_ detail = next(tabs, DetailActivity_.class);
        assertEquals("Neue Pflegeleitlinie veröffentlicht", text(detail, R.id.titleTextView));
        assertTrue(text(detail, R.id.contentTextView).contains("Dekubitusprophylaxe"));
        assertEquals("Zur Leitlinie", text(detail, R.id.linkTextView));
        // The link's target comes back as the intent's data.
        assertEquals(Uri.parse("http://127.0.0.1:18080/cms/files/news1.png"), click(detail, R.id.linkTextView).getData());
    }

    @Test
    public void eventsTabListsEventsFromTwoWeeksBackAndTheirDetailAddsToCalendarAndOpensMaps() throws Exception {
        TabActivity_ tabs = launch();
        // Four events in list order; row 2 is the one opened below.
        List<View> rows = list(tabs, R.id.events_recycler, 4);
        assertEquals("Workshop Wundversorgung", text(rows.get(0), R.id.event_title_text));
        assertEquals("Stammtisch Süd", text(rows.get(3), R.id.event_title_text));

        rows.get(2).findViewById(R.id.list_item_container).performClick();
        DetailActivity_ detail = next(tabs, DetailActivity_.class);
        assertEquals("Fachtag Pflegepraxis", text(detail, R.id.titleTextView));
        // The calendar insert and maps view intents are passed to handled before the clicks that
        // send them.
        handled(detail, new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI));
        // The place goes into a geo: query, with the comma and spaces percent-escaped.
        Uri maps = Uri.parse("geo:0,0?q=Hannover%2C%20Congress%20Centrum");
        handled(detail, new Intent(Intent.ACTION_VIEW, maps));
        Intent insert = click(detail, R.id.dateImageButton);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The calendar intent carries the event title as an extra.
        assertEquals("Fachtag Pflegepraxis", insert.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(maps, click(detail, R.id.placeImageButton).getData());
    }

    @Test
    public void partnerScreenListsAssociationsAndPartnersApartAndTheirDetailOffersDialMailMapsAndWebsite() throws Exception {
        TabActivity_ tabs = launch();
        shadowOf(tabs).clickMenuItem(R.id.menu_partners);
        PartnerActivity partners = next(tabs, PartnerActivity.class);
        List<View> rows = list(partners, R.id.partner_recycler, 5);
        RecyclerView.Adapter<?> adapter = ((RecyclerView) partners.findViewById(R.id.partner_recycler)).getAdapter();
        int[] types = new int[5];
        for (int i = 0; i < 5; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        // Position 2 alone has view type 1, and its separator is visible, which splits the
        // associations from the partners.
        assertArrayEquals(new int[]{0, 0, 1, 0, 0}, types);
        assertEquals(View.VISIBLE, rows.get(2).findViewById(R.id.separator_text).getVisibility());

        rows.get(0).findViewById(R.id.list_item_container).performClick();
        DetailActivity_ detail = next(partners, DetailActivity_.class);
        assertEquals("Landesverband Pflege Nord", text(detail, R.id.titleTextView));
        Uri tel = Uri.parse("tel:+49 40 1234567");
        Uri maps = Uri.parse("geo:0,0?q=Musterstra%C3%9Fe%201%2C%2020095%20Hamburg");
        // The dial, mail and maps intents are passed to handled before the buttons are clicked.
        handled(detail, new Intent(Intent.ACTION_DIAL, tel));
        handled(detail, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
        handled(detail, new Intent(Intent.ACTION_VIEW, maps));
        assertEquals(tel, click(detail, R.id.phoneImageButton).getData());
        // The email button puts the address into EXTRA_EMAIL as a one-element array.
        assertArrayEquals(new String[]{"info@landesverband-nord.example"},
                click(detail, R.id.emailImageButton).getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(maps, click(detail, R.id.placeImageButton).getData());
        // Tapping the header image opens the website URL.
        assertEquals(Uri.parse("http://127.0.0.1:18080/cms/files/partner1.png"), click(detail, R.id.headerImageView).getData());
    }

    @Test
    public void withoutNetworkTheListsShowWhatWasStored() throws Exception {
        TabActivity_ tabs = launch();
        // Every list is loaded once online first, so the later offline launch has stored rows to
        // show.
        list(tabs, R.id.news_recycler, 3);
        list(tabs, R.id.events_recycler, 4);
        shadowOf(tabs).clickMenuItem(R.id.menu_partners);
        list(next(tabs, PartnerActivity.class), R.id.partner_recycler, 5);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // A fresh launch without an active network must show the same counts.
        TabActivity_ offline = launch();
        list(offline, R.id.news_recycler, 3);
        list(offline, R.id.events_recycler, 4);
        // Offline, the news refresh indicator does not stay on.
        assertFalse(((SwipeRefreshLayout) offline.findViewById(R.id.news_swipe_refresh_layout)).isRefreshing());
        shadowOf(offline).clickMenuItem(R.id.menu_partners);
        list(next(offline, PartnerActivity.class), R.id.partner_recycler, 5);
    }

    private DetailActivity_ eventDetail(Date start, Date end) {
        Event event = new Event();
        event.setTitle("Termin");
        event.setStarttime(start);
        event.setEndtime(end);
        // The event goes straight into the intent, so the detail needs no back-end data.
        return start(DetailActivity_.class, DetailActivity_.intent(RuntimeEnvironment.getApplication()).event(event).get());
    }

    @Test
    public void eventDateNamesTheDayOnceWhenStartAndEndShareItElseBothInFull() {
        // Start 09:00 and end 17:00 on the same day; adding one day gives 17:00 on the next day.
        Calendar calendar = new GregorianCalendar(2018, Calendar.MARCH, 5, 9, 0);
        Date start = calendar.getTime();
        calendar.set(Calendar.HOUR_OF_DAY, 17);
        Date sameDay = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        // Same day: one weekday-and-date line, then "09:00 - 17:00". Different days: start and end
        // each in full, on either side of a line holding only a dash.
        assertEquals("Montag, 05.03.2018\n09:00 - 17:00", text(eventDetail(start, sameDay), R.id.dateContentTextView));
        assertEquals("Montag, 05.03.2018 09:00\n-\nDienstag, 06.03.2018 17:00",
                text(eventDetail(start, calendar.getTime()), R.id.dateContentTextView));
    }

    @Test
    public void withNoUpcomingEventTheEventsListScrollsToItsLastRow() {
        // Two events stored directly: id 1 starts one day ago and id 2 two days ago (86400000 ms
        // per day), so none lies ahead.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int id = 1; id <= 2; id++) {
            Event event = new Event();
            event.setId(id);
            event.setStarttime(new Date(System.currentTimeMillis() - id * 86400000L));
            realm.copyToRealmOrUpdate(event);
        }
        realm.commitTransaction();

        // Sorted ascending, id 2 is position 0 and id 1 is position 1. With nothing upcoming,
        // getTodaysPosition gives the last index, 1.
        assertEquals(1, new EventsAdapter(realm.where(Event.class).findAllSorted("starttime", Sort.ASCENDING), null).getTodaysPosition());
    }
}
