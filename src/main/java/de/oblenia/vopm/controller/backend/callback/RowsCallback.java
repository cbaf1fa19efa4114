package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.response.RowResponse;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A callback containing the list of one or more rows resulting from the invoked service.
 * <p/>
 * The {@code Class<T>} of the rows is kept.
 *
 * @param <T> the type of the rows
 */
public class RowsCallback<T extends RealmObject> extends DefaultRequestCallback<RowResponse<T>> {

    /**
     * Starts as an empty list so getRows never returns null before a successful response.
     */
    private List<T> rows = new ArrayList<>();
    /**
     * Kept so subscribers of this generic event can tell which row type a posted callback holds.
     */
    private final Class<T> clazz;

    public RowsCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public List<T> getRows() {
        return rows;
    }

    @Override
    public void onResponse(Call<RowResponse<T>> call, Response<RowResponse<T>> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            // Replaces the initial empty list only on success; on failure getRows still returns
            // the empty list.
            rows = saveRows(response);
            EventBus.getDefault().post(this);
        }
    }

    private List<T> saveRows(Response<RowResponse<T>> response) {
        RowResponse<T> rowResponse = response.body();
        // The body is dereferenced without a check, so an empty body on a success code throws
        // here.
        List<T> rows = rowResponse.getRows();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Rows are upserted by primary key inside one transaction, so the whole list is written
        // together.
        realm.copyToRealmOrUpdate(rows);
        realm.commitTransaction();
        realm.close();
        return rows;
    }

}
