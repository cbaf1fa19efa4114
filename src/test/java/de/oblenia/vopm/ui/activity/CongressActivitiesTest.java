/*
 * Drives the congress screens the way a user walks through them. The list screen starts from a
 * plain intent, a row tap yields the detail intent, and the detail's buttons yield the agenda,
 * room-plan, maps and web intents, each of which can then be started in turn. The helpers row,
 * text, tapCongress, openDetail and click return a view or the next started intent, so each test
 * chains one screen into the next. The chooser field holds the list activity from the last
 * tapCongress call and is read only after that call. Titles, counts and ids come from the back
 * end's seed data.
 */
package de.oblenia.vopm.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.ShellTestBase;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The congress screens as the user walks through them: list, detail, agenda, room plan, against
 * the back-end stand-in and its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class CongressActivitiesTest extends ShellTestBase {

    /** The row shown at the given position, scrolled into view and laid out as the user sees it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first makes the RecyclerView bind the row. Without it, a position outside the
        // visible area has no view holder, and findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        // Running the main looper's pending tasks lets the scroll and layout finish before the
        // holder is looked up.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView's text as a String. The cast throws ClassCastException if the id belongs to
     * another kind of view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Set by tapCongress and read afterwards by the test that called it.
     */
    private Activity chooser;

    /** Opens the congress list from its menu entry's plain intent and taps the given row. */
    private Intent tapCongress(int position) throws Exception {
        chooser = start(CongressChooseActivity.class, new Intent(RuntimeEnvironment.getApplication(), CongressChooseActivity.class));
        RecyclerView list = chooser.findViewById(R.id.congress_recycler);
        // The adapter can still be empty right after start, so the tap waits until it holds at
        // least one item.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        row(list, position).findViewById(R.id.list_item_container).performClick();
        // Under Robolectric the tap starts no real screen. The intent it would have started is
        // returned for the caller to inspect or start.
        return shadowOf(chooser).getNextStartedActivity();
    }

    private CongressDetailActivity_ openDetail() throws Exception {
        // Row 0 holds congress 31, so every test that uses openDetail works on that same congress.
        return start(CongressDetailActivity_.class, tapCongress(0));
    }

    /**
     * Returns the intent the click would start, or null when the click starts nothing.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsActiveCongressesNewestFirstAndOpensTheTappedOne() throws Exception {
        // Tapping row 1 rather than row 0 shows that the intent carries the tapped congress and
        // not simply the first one.
        Intent detail = tapCongress(1);
        assertEquals("Kongresse", ((AppCompatActivity) chooser).getSupportActionBar().getTitle());
        RecyclerView list = chooser.findViewById(R.id.congress_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("Pflegekongress Nord", text(first, R.id.congress_title_text));
        // A date range is shown as start, then " bis ", then end.
        assertTrue(text(first, R.id.congress_date_text).contains(" bis "));
        assertEquals("Fachtagung Intensivpflege", text(row(list, 1), R.id.congress_title_text));

        // the row, now shown for the same congress without an image, keeps no picture
        ImageView image = first.findViewById(R.id.congress_image_view);
        // The image must have loaded first; otherwise a null drawable after the update would prove
        // nothing.
        waitFor(() -> image.getDrawable() != null);
        Realm realm = Realm.getDefaultInstance();
        Congress withoutImage = realm.where(Congress.class).equalTo("id", 31).findFirst();
        withoutImage.setImage(null);
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(withoutImage));
        // The row is fetched again because the update can rebind it to a different view holder.
        assertNull(((ImageView) row(list, 0).findViewById(R.id.congress_image_view)).getDrawable());

        assertEquals(CongressDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The congress travels as a Parceler-wrapped extra. Unwrapping it gives an object whose id
        // identifies the tapped row: 32 for row 1.
        Congress congress = Parcels.unwrap(detail.getParcelableExtra(CongressDetailActivity_.CONGRESS_EXTRA));
        assertEquals(32, congress.getId());
    }

    @Test
    public void detailShowsTheCongressAndItsButtonsOpenTheirTargets() throws Exception {
        CongressDetailActivity_ detail = openDetail();
        assertEquals("Kongress", detail.getSupportActionBar().getTitle());
        assertEquals("Pflegekongress Nord", text(detail.getWindow().getDecorView(), R.id.congress_name));
        assertEquals("Veranstalter: Landesverband Pflege Nord",
                text(detail.getWindow().getDecorView(), R.id.congress_organizer_button));

        // The location button sends ACTION_VIEW with the plain address as its data string, with no
        // geo: scheme.
        Intent maps = click(detail, R.id.congress_location_button);
        assertEquals(Intent.ACTION_VIEW, maps.getAction());
        assertEquals("Messeplatz 1, 30521 Hannover", maps.getDataString());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1:18080/cms/files/congress1.png"));
        handled(detail, web);
        assertEquals(web.getData(), click(detail, R.id.congress_organizer_button).getData());

        // The agenda and rooms buttons start the generated activity classes, and the congress goes
        // along as an extra.
        Intent agenda = click(detail, R.id.congress_agenda_button);
        assertEquals(CongressAgendaActivity_.class.getName(), agenda.getComponent().getClassName());
        Intent rooms = click(detail, R.id.congress_rooms_buton);
        assertEquals(RoomPlanActivity_.class.getName(), rooms.getComponent().getClassName());
        Congress congress = Parcels.unwrap(rooms.getParcelableExtra(RoomPlanActivity_.CONGRESS_EXTRA));
        assertEquals("files/roomplan1.png", congress.getRoomplan().getUrl());

        // Clearing the room plan on the unwrapped congress and starting a new detail from it makes
        // the rooms button start nothing, so click returns null.
        congress.setRoomplan(null);
        CongressDetailActivity_ withoutPlan = start(CongressDetailActivity_.class,
                CongressDetailActivity_.intent(detail).congress(congress).get());
        assertNull(click(withoutPlan, R.id.congress_rooms_buton));
    }

    @Test
    public void agendaShowsOnlyThisCongressSectionsInTimeOrderWithSlides() throws Exception {
        CongressAgendaActivity_ agenda = start(CongressAgendaActivity_.class,
                click(openDetail(), R.id.congress_agenda_button));
        RecyclerView list = agenda.findViewById(R.id.agenda_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // congress 31: two sections with 4 and 2 timeslots; congress 32's section is not shown
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("Eröffnung und Grundsatzfragen", text(row(list, 0), R.id.section_title_text));
        assertEquals("Wundversorgung", text(row(list, 5), R.id.section_title_text));
        // null marks a header position, which the loop skips.
        String[] slots = {null, "Begrüßung", "Pflege im Wandel", "Kaffeepause", "Personalbemessung in der Praxis",
                null, "Chronische Wunden", "Fallbeispiele"};
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                View slot = row(list, i);
                assertEquals(slots[i], text(slot, R.id.timeslot_title_text));
                // Only position 3 is bold and only position 2 has slides, so its PDF icon is the
                // one visible icon.
                assertEquals(i == 3, ((TextView) slot.findViewById(R.id.timeslot_title_text)).getTypeface() == Typeface.DEFAULT_BOLD);
                assertEquals(i == 2 ? View.VISIBLE : View.GONE, slot.findViewById(R.id.pdf_icon).getVisibility());
            }
        }

        row(list, 2).findViewById(R.id.pdf_icon).performClick();
        Intent slide = shadowOf(agenda).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, slide.getAction());
        // The slide's path is appended to the CMS base URL to form the viewed address.
        assertEquals(BackendClient.getCMSBaseUrl() + "files/folien_pflegepraxis.pdf", slide.getDataString());
    }

    @Test
    public void roomPlanShowsTheCongressRoomPlanImage() throws Exception {
        RoomPlanActivity_ rooms = start(RoomPlanActivity_.class, click(openDetail(), R.id.congress_rooms_buton));
        ImageView image = rooms.findViewById(R.id.room_plan_image);
        // The image loads after the activity starts, so the drawable is checked only once it is
        // set.
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals("Raumplan", rooms.getSupportActionBar().getTitle());
    }
}
