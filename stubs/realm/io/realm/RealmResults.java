// Stand-in for Realm Java (before 5.0)'s io.realm.RealmResults (in-memory Realm stand-in): a
// live, read-only list. It re-runs its query when the thread reading it has taken in a new
// commit (the main thread does so from its looper, then calls the change listeners), and
// between commits it hands out the same row objects.
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmStore store;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;
    private long rowsVersion;
    private boolean observed;

    RealmResults(RealmStore store, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.store = store;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    private List<E> rows() {
        // Other threads see each commit at once; in Realm Java a thread without a looper waits for
        // refresh.
        long version = store.visibleVersion();
        if (rows == null || version != rowsVersion) {
            rowsVersion = version;
            rows = query.run(sortField, sortOrder);
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!observed) {
            observed = true;
            store.observe(this);
        }
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : listeners) {
            listener.onChange(this);
        }
    }
}
