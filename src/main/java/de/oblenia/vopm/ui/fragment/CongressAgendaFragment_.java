/*
 * Extends CongressAgendaFragment to inflate fragment_agenda, find its views by id and then call
 * initRecyclerview. onCreate registers the fragment on its own view-change notifier, and
 * onViewCreated fires that notifier, which runs onViewChanged. onDestroyView drops the view
 * references again. builder() creates instances carrying arguments.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CongressAgendaFragment_
    extends CongressAgendaFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Making this fragment's notifier the current one lets init_ register on it; the previous
        // notifier is restored afterwards so outer registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null outside the span between onCreateView and onDestroyView, when no content
        // view is held.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // No superclass supplies a view, so the layout is inflated here without attaching it, and
        // the fragment manager adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_agenda, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the old hierarchy be released; realm is kept and
        // reused for the next view.
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        noAgendaFoundText = null;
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
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.agenda_recycler));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.agenda_swipe_refresh_layout));
        noAgendaFoundText = ((TextView) hasViews.internalFindViewById(R.id.no_agenda_found_text));
        // Runs once per created view, so every new view gets a fresh adapter and refresh listener.
        initRecyclerview();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CongressAgendaFragment>
    {


        @Override
        public CongressAgendaFragment build() {
            CongressAgendaFragment_ fragment_ = new CongressAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
