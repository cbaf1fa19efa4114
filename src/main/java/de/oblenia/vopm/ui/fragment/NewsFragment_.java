/*
 * Wraps NewsFragment. It inflates fragment_news when the parent supplies no view, and on every
 * onViewCreated it binds the recycler, the swipe layout and the empty-state text before calling
 * initRecyclerview. onCreate registers the fragment on its own notifier while the parent's
 * onCreate runs. onDestroyView drops the view and the bound fields. The builder makes instances of
 * this subclass with the builder's arguments.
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

/**
 * Subclass that binds NewsFragment's views and then runs its after-views setup.
 */
public final class NewsFragment_ extends NewsFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_news, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing these fields lets the destroyed view be released while the fragment lives on.
        // Until the next onViewChanged, dereferencing them throws a NullPointerException.
        recyclerView = null;
        swipeRefreshLayout = null;
        noNewsFoundText = null;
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
        // All three must be bound before initRecyclerview, which dereferences the recycler and the
        // swipe layout. Since this runs on each view creation, a recreated view gets a fresh
        // adapter and, when online, a new load.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.news_recycler);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.news_swipe_refresh_layout);
        noNewsFoundText = (TextView) hasViews.internalFindViewById(R.id.no_news_found_text);
        initRecyclerview();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NewsFragment> {

        @Override
        public NewsFragment build() {
            NewsFragment_ fragment_ = new NewsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
