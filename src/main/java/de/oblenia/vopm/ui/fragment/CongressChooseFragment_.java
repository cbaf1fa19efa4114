/*
 * Extends CongressChooseFragment to inflate fragment_congress_choose, look up its three views by
 * id and call initRecyclerview, which also starts the first load when online. A per-fragment
 * notifier links the steps: onCreate registers this fragment on it, onViewCreated fires it into
 * onViewChanged, and onDestroyView clears the view fields. builder() returns a builder that
 * creates instances carrying its arguments.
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

public final class CongressChooseFragment_
    extends CongressChooseFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // init_ registers on whichever notifier is current, so this fragment's notifier is swapped
        // in for the call and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null while no content view is held, that is, before onCreateView or after
        // onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // No superclass supplies a view, so the layout is inflated unattached and returned for the
        // fragment manager to add.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_congress_choose, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this, setUserVisibleHint sees a null swipeRefreshLayout and skips its refetch
        // until a new view is bound.
        swipeRefreshLayout = null;
        recyclerView = null;
        noCongressesFoundText = null;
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
        // These fields must be set before initRecyclerview, which uses the list and the refresh
        // layout.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.congress_swipe_refresh_layout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.congress_recycler));
        noCongressesFoundText = ((TextView) hasViews.internalFindViewById(R.id.no_congress_found_text));
        initRecyclerview();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CongressChooseFragment>
    {


        @Override
        public CongressChooseFragment build() {
            CongressChooseFragment_ fragment_ = new CongressChooseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
