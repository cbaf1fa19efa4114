/*
 * Shows the agenda sections of one congress in a pull-to-refresh list backed by the default Realm.
 * setDetailCongress takes the congress and fills the list from local data; when online, it also
 * starts a backend fetch and shows the spinner. The fetch outcome arrives on the event bus. A
 * RowsCallback for NewCongressSection re-runs the local query and toggles the empty-state text,
 * while a BackendException only stops the spinner. The Realm opened in initRecyclerview stays open
 * until onDestroy.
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
import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.ui.adapter.AgendaAdapter;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_agenda)
public class CongressAgendaFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private Realm realm;
    private AgendaAdapter agendaAdapter;
    private Congress agendaCongress;

    @ViewById(R.id.agenda_recycler)
    protected RecyclerView recyclerView;

    @ViewById(R.id.agenda_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.no_agenda_found_text)
    protected TextView noAgendaFoundText;

    @AfterViews
    protected void initRecyclerview() {
        // The view can be rebuilt several times for one fragment, so this keeps a single Realm
        // instance, which onDestroy closes.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }

        recyclerView.setHasFixedSize(true);
        agendaAdapter = new AgendaAdapter(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(agendaAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadAgenda() {
        BackendClient.getCMSAPIClient().getCongressSections().enqueue(new RowsCallback<>(NewCongressSection.class));

        swipeRefreshLayout.setRefreshing(true);
    }

    private void setAdapterData() {
        // Selects only active sections (active = 1) of the chosen congress, earliest start time
        // first; agendaCongress must already be set.
        RealmResults<NewCongressSection> sections = realm.where(NewCongressSection.class).
                equalTo(FieldNameConstants.FIELD_ACTIVE, 1).
                equalTo(FieldNameConstants.FIELD_CONGRESS_ID, agendaCongress.getId()).
                findAllSorted(FieldNameConstants.FIELD_STARTTIME, Sort.ASCENDING);
        agendaAdapter.setSections(sections);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSectionsLoaded(RowsCallback<NewCongressSection> rCallback) {
        // Generic types are erased at runtime, so RowsCallback events for other models also land
        // here; the class check keeps only section results.
        if (rCallback.getClazz().equals(NewCongressSection.class)) {
            swipeRefreshLayout.setRefreshing(false);
            setAdapterData();
            showTextIfNoAgendaFound();
        }
    }

    private void showTextIfNoAgendaFound() {
        // Reads the adapter after setAdapterData, so the text reflects the local query rather than
        // the size of the backend reply.
        if (agendaAdapter.getItemCount() == 0) {
            noAgendaFoundText.setVisibility(View.VISIBLE);
        } else {
            noAgendaFoundText.setVisibility(View.GONE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException backendException) {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadAgenda();
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Uses realm, agendaAdapter and an attached AbstractBaseActivity, so it must run after
     * initRecyclerview has bound the views.
     */
    public void setDetailCongress(Congress detailCongress) {
        agendaCongress = detailCongress;
        setAdapterData();
        if (getBaseActivity().internetConnectionAvailable()) {
            loadAgenda();
        }
    }
}
