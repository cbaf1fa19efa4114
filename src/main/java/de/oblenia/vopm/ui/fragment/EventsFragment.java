package de.oblenia.vopm.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.RowsCallback;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.model.event.ReloadDataMessage;
import de.oblenia.vopm.ui.adapter.EventsAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment fetching and displaying all relevant Event-Data
 */
@EFragment(R.layout.fragment_events)
public class EventsFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.events_recycler)
    protected RecyclerView recyclerView;

    @ViewById(R.id.events_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.no_events_found_text)
    protected TextView noEventsFoundText;

    private EventsAdapter eventsAdapter;

    private LinearLayoutManager layoutManager;

    private Realm realm;

    @AfterViews
    protected void initRecyclerview() {
        // Opened on the first view creation, kept when the view is recreated, closed in onDestroy.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        // Fixed size lets the list skip relayout when the adapter contents change.
        recyclerView.setHasFixedSize(true);
        eventsAdapter = new EventsAdapter(getEventsAdapterQueryResult(), this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(eventsAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Without a connection, only the locally stored results are shown and no refresh spinner
        // starts.
        if (getBaseActivity().internetConnectionAvailable()) {
            loadEvents();
        }
    }

    /**
     * Returns realm-result for adapter
     *
     * @return all active events newer than 14 days before now, sorted by starttime in ascending-order
     */
    private RealmResults<Event> getEventsAdapterQueryResult() {
        Calendar minEventTime = Calendar.getInstance();
        // Example: now is the 20th, so the cutoff is the 6th at the same time of day; events
        // starting up to two weeks ago stay listed.
        minEventTime.add(Calendar.DAY_OF_MONTH, -14);
        // Events are filtered with active == 1 and a start time after the cutoff.
        return realm.where(Event.class).equalTo(FieldNameConstants.FIELD_ACTIVE, 1).greaterThan(FieldNameConstants.FIELD_STARTTIME, minEventTime.getTime()).findAllSorted(FieldNameConstants.FIELD_STARTTIME, Sort.ASCENDING);
    }

    private void loadEvents() {
        BackendClient.getCMSAPIClient().getEvents().enqueue(new RowsCallback<>(Event.class));
        // Shows the spinner until a RowsCallback or BackendException is received.
        swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * This method reacts to a ready RowsCallback and handles the response
     * if it was a Event-RowsCallback-response.
     *
     * @param rowsCallback RowsCallback object
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventsLoaded(RowsCallback<Event> rowsCallback) {
        // All RowsCallback posts arrive here; only the one created for Event is handled.
        if (rowsCallback.getClazz().equals(Event.class)) {
            swipeRefreshLayout.setRefreshing(false);
            eventsAdapter.removeProgressFooter();
            // Jumps to the position the adapter reports for today, not to the top.
            recyclerView.scrollToPosition(eventsAdapter.getTodaysPosition());
            showTextIfNoEventsFound(rowsCallback);
        }
    }

    /**
     * Checks if there are any events to display.
     *
     * @param rowsCallback Callback object that was called;
     */
    private void showTextIfNoEventsFound(RowsCallback<Event> rowsCallback) {
        // The empty text shows only if both the local list and the fetched rows are empty.
        if (eventsAdapter.getItemCount() == 0 && rowsCallback.getRows().isEmpty()) {
            noEventsFoundText.setVisibility(View.VISIBLE);
        } else {
            noEventsFoundText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException backendException) {
        // Any BackendException stops the spinner, including ones from other requests.
        swipeRefreshLayout.setRefreshing(false);
        eventsAdapter.removeProgressFooter();
    }

    @Override
    public void onRefresh() {
        loadEvents();
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Will automatically reload the events when this instance can be seen by the user.
     *
     * @param isVisibleToUser TRUE if user can see this fragment, otherwise FALSE.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null swipe layout means the views are not bound yet; the initial load then happens in
        // initRecyclerview.
        if (isVisibleToUser && swipeRefreshLayout != null) {
            loadEvents();
            // Clears the spinner that loadEvents just turned on, so this reload runs without a
            // visible indicator.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * This method will reload events if a ReloadDataMessage occurred.
     *
     * @param reloadDataMessage occurred Message.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(ReloadDataMessage reloadDataMessage) {
        if (reloadDataMessage.isShowEvents()) {
            // Removed only when it asks for events, so other subscribers can still receive it.
            EventBus.getDefault().removeStickyEvent(reloadDataMessage);
            loadEvents();
        }
    }

}
