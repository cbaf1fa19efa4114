/*
 * Extends CongressFragment to inflate fragment_congress, look up its views by id and attach the
 * click handlers. onCreate registers this fragment on its own notifier, onViewCreated fires that
 * notifier into onViewChanged, and onDestroyView clears the view fields. builder() returns a
 * builder that creates instances with its arguments.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CongressFragment_
    extends CongressFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // registerOnViewChangedListener targets the current notifier, so this fragment's notifier
        // is made current for init_ and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since no content view is held
        // then.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclasses supply no view, so the layout is inflated without attaching, and the
        // fragment manager adds it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_congress, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the old hierarchy can be released; detailCongress is kept.
        contentView_ = null;
        organizerBtn = null;
        roomsBtn = null;
        congressTitle = null;
    }

    private void init_(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        organizerBtn = ((Button) hasViews.internalFindViewById(R.id.congress_organizer_button));
        roomsBtn = ((Button) hasViews.internalFindViewById(R.id.congress_rooms_buton));
        congressTitle = ((TextView) hasViews.internalFindViewById(R.id.congress_name));
        // The agenda and location buttons are needed only for their listeners, so they stay local
        // instead of becoming fields.
        View view_congress_agenda_button = hasViews.internalFindViewById(R.id.congress_agenda_button);
        View view_congress_location_button = hasViews.internalFindViewById(R.id.congress_location_button);
        // Each listener is attached only if its view exists in the layout; a missing button is
        // skipped rather than causing a failure.
        if (view_congress_agenda_button != null) {
            view_congress_agenda_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openAgenda();
                }

            });
        }
        // roomsBtn and organizerBtn reuse the fields just bound, so their clicks call openRooms
        // and openWeb.
        if (roomsBtn!= null) {
            roomsBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openRooms();
                }

            });
        }
        if (view_congress_location_button!= null) {
            view_congress_location_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openMaps();
                }

            });
        }
        if (organizerBtn!= null) {
            organizerBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    openWeb();
                }

            });
        }
    }

    /**
     * build() always creates this subclass, so the view binding above is applied to every built
     * fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CongressFragment>
    {


        @Override
        public CongressFragment build() {
            CongressFragment_ fragment_ = new CongressFragment_();
            // args holds whatever was put on the builder before build().
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
