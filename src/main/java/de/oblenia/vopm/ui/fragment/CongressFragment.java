/*
 * Shows one congress's name and organizer text and routes its buttons. Agenda and room plan open
 * in their own activities, while the address and the organizer link open through ACTION_VIEW
 * intents. Every handler reads detailCongress, so setDetailCongress must run after the views are
 * bound and before any click.
 */
package de.oblenia.vopm.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.activity.CongressAgendaActivity_;
import de.oblenia.vopm.ui.activity.RoomPlanActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_congress)
public class CongressFragment extends AbstractBaseFragment {

    @ViewById(R.id.congress_organizer_button)
    protected Button organizerBtn;

    @ViewById(R.id.congress_rooms_buton)
    protected Button roomsBtn;

    @ViewById(R.id.congress_name)
    protected TextView congressTitle;

    private Congress detailCongress;

    @Click(R.id.congress_agenda_button)
    protected void openAgenda() {
        CongressAgendaActivity_.intent(getContext())
                .congress(detailCongress)
                .start();
    }

    @Click(R.id.congress_rooms_buton)
    protected void openRooms() {
        // Without a room plan, the click does nothing.
        if (detailCongress.getRoomplan() != null) {
            RoomPlanActivity_.intent(getContext())
                    .congress(detailCongress)
                    .start();
        }
    }

    @Click(R.id.congress_location_button)
    protected void openMaps() {
        // The address string is parsed as a URI and handed to whatever app handles ACTION_VIEW for
        // it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailCongress.getAdress()));
        startActivity(intent);
    }

    @Click(R.id.congress_organizer_button)
    protected void openWeb() {
        Uri uri = Uri.parse(detailCongress.getOrganizerLink());
        Intent web = new Intent(Intent.ACTION_VIEW, uri);
        // If no app can open the link, the click is ignored instead of startActivity throwing
        // ActivityNotFoundException.
        if (web.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(web);
        }
    }

    public void setDetailCongress(Congress detailCongress) {
        this.detailCongress = detailCongress;
        // organizerBtn and congressTitle are bound only while the view exists.
        organizerBtn.setText(this.detailCongress.getOrganizerDisplaytext());
        congressTitle.setText(this.detailCongress.getName());
    }
}
