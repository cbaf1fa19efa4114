/*
 * Extends EventsFragment to bind its three view fields to the fragment_events layout and run
 * initRecyclerview each time a view is created. The lifecycle matches the detail fragment's:
 * onCreate registers the instance on its own notifier, onCreateView inflates and keeps the root,
 * onViewCreated triggers onViewChanged, and onDestroyView clears the references.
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

public final class EventsFragment_ extends EventsFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier makes init_ register this instance on its own notifier; the
        // previous one is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_events, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        // Cleared so the old hierarchy can be released; setUserVisibleHint checks
        // swipeRefreshLayout for null, so this also stops reloads while no view exists.
        noEventsFoundText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.events_recycler);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.events_swipe_refresh_layout);
        noEventsFoundText = (TextView) hasViews.internalFindViewById(R.id.no_events_found_text);
        // Called only after all three fields are assigned, because initRecyclerview uses the
        // recycler and swipe layout right away; on a recreated view it keeps the open Realm and
        // builds a new adapter.
        initRecyclerview();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EventsFragment> {

        @Override
        public EventsFragment build() {
            EventsFragment_ fragment_ = new EventsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
