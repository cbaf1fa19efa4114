package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.RowsCallback;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.ui.adapter.PartnerAdapter;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment listing the stored partners, associations before partners with a separator row
 * between the two groups; loads them from the CMS when online.
 */
public class PartnerFragment extends AbstractBaseFragment {

    private PartnerAdapter partnerAdapter;

    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partner, container, false);
        // Closed in onDestroy.
        realm = Realm.getDefaultInstance();
        partnerAdapter = new PartnerAdapter(getPartnerListItems(), this);
        RecyclerView recyclerView = view.findViewById(R.id.partner_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(partnerAdapter);
        // Without a connection, only the locally stored partners are shown.
        if (getBaseActivity().internetConnectionAvailable()) {
            // The response comes back through onPartnersLoaded.
            BackendClient.getCMSAPIClient().getPartners().enqueue(new RowsCallback<>(Partner.class));
        }
        return view;
    }

    /**
     * @return the active partners sorted by isAssociation, with a separator row (a Partner of
     * VIEWTYPE_PARTNER_SEPARATOR) where isAssociation changes.
     */
    private List<Partner> getPartnerListItems() {
        List<Partner> items = new ArrayList<>();
        // Sorting on isAssociation keeps each group together. For example, association,
        // association, partner becomes association, association, separator, partner.
        for (Partner partner : realm.where(Partner.class).equalTo(FieldNameConstants.FIELD_ACTIVE, 1)
                .findAllSorted(FieldNameConstants.FIELD_IS_ASSOCIATION, Sort.DESCENDING)) {
            // Compares with the previous real entry. A separator is always followed at once by a
            // partner, so the last item is never a separator here, and the first entry never gets
            // one.
            if (!items.isEmpty() && items.get(items.size() - 1).getIsAssociation() != partner.getIsAssociation()) {
                Partner separator = new Partner();
                separator.setViewType(Partner.VIEWTYPE_PARTNER_SEPARATOR);
                items.add(separator);
            }
            items.add(partner);
        }
        return items;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPartnersLoaded(RowsCallback<Partner> rowsCallback) {
        // All RowsCallback posts arrive here; only the one created for Partner is handled.
        if (rowsCallback.getClazz().equals(Partner.class)) {
            // Rebuilds the whole list from Realm instead of using the rows carried by the
            // callback.
            partnerAdapter.updateListItems(getPartnerListItems());
        }
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
