/*
 * Lists active congresses from the default Realm, newest begin date first, in a pull-to-refresh
 * list. Once the views are bound, the adapter is built on the query and, when online, a backend
 * fetch starts; pull-to-refresh and becoming visible start it again. Results arrive on the event
 * bus. A RowsCallback for Congress or a BackendException stops the spinner and removes the
 * adapter's progress footer, and only the former updates the empty-state text. The Realm stays
 * open until onDestroy.
 */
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
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.ui.adapter.CongressChooseAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_congress_choose)
public class CongressChooseFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Realm realm;
    private CongressChooseAdapter congressAdapter;

    private LinearLayoutManager layoutManager;

    @ViewById(R.id.congress_recycler)
    protected RecyclerView recyclerView;

    @ViewById(R.id.congress_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.no_congress_found_text)
    protected TextView noCongressesFoundText;

    @AfterViews
    protected void initRecyclerview() {
        // Keeps one Realm instance across view rebuilds; onDestroy closes it.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        recyclerView.setHasFixedSize(true);
        congressAdapter = new CongressChooseAdapter(getCongressAdapterQueryResults(), this);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(congressAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // getBaseActivity must be non-null here; when offline, the list shows only what the Realm
        // already holds.
        if (getBaseActivity().internetConnectionAvailable()) {
            loadCongresses();
        }
    }

    private RealmResults<Congress> getCongressAdapterQueryResults() {
        return realm.where(Congress.class).
                equalTo(FieldNameConstants.FIELD_ACTIVE, 1).
                findAllSorted(FieldNameConstants.FIELD_BEGIN_DATE, Sort.DESCENDING);
    }

    private void loadCongresses() {
        BackendClient.getCMSAPIClient().getCongresses().enqueue(new RowsCallback<>(Congress.class));

        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        loadCongresses();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCongressesLoaded(RowsCallback<Congress> rCallback) {
        // Erased generics route every RowsCallback to this method, so results for other models are
        // filtered out by class.
        if (rCallback.getClazz().equals(Congress.class)) {
            swipeRefreshLayout.setRefreshing(false);
            congressAdapter.removeProgressFooter();
            showTextIfNoCongressFound(rCallback);
        }
    }

    private void showTextIfNoCongressFound(RowsCallback<Congress> rCallback) {
        // The text shows only when both the list and the backend reply are empty; for example, an
        // empty list with a 3-row reply keeps it hidden.
        if (congressAdapter.getItemCount() == 0 && rCallback.getRows().isEmpty()) {
            noCongressesFoundText.setVisibility(View.VISIBLE);
        } else {
            noCongressesFoundText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException backendException) {
        swipeRefreshLayout.setRefreshing(false);
        congressAdapter.removeProgressFooter();
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the views exist or after onDestroyView cleared them, and the
        // null check covers both cases. The refetch is silent: loadCongresses turns the spinner on
        // and the next line turns it off at once, while onCongressesLoaded still handles the
        // reply.
        if (isVisibleToUser && swipeRefreshLayout != null) {
            loadCongresses();
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
