// Stand-in for Realm Java (before 5.0)'s io.realm.Realm: an in-memory Realm. Every instance,
// on every thread, works on the one shared RealmStore; a commit makes the writes visible and
// lets live RealmResults and their listeners follow on the main thread.
package io.realm;

import android.content.Context;

import java.io.Closeable;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile RealmStore store = new RealmStore();

    private final RealmStore realmStore;

    private Realm(RealmStore realmStore) {
        this.realmStore = realmStore;
    }

    /** Starts with an empty store, as an in-memory Realm does on each application start. */
    public static void init(Context context) {
        store = new RealmStore();
    }

    public static Realm getDefaultInstance() {
        return new Realm(store);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(realmStore, clazz);
    }

    /** Writes go straight into the store; commitTransaction publishes them. */
    public void beginTransaction() {
    }

    public void commitTransaction() {
        realmStore.commit();
    }

    /**
     * If execute throws, Realm Java cancels the transaction; here the writes already made stay in
     * the store, uncommitted.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    /** Stores a copy of the object graph, replacing the row with the same primary key. */
    public void copyToRealmOrUpdate(RealmModel object) {
        realmStore.upsert(object);
    }

    public void copyToRealmOrUpdate(Iterable<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            realmStore.upsert(object);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        realmStore.delete(clazz);
    }

    /** Nothing to free: the store lives as long as the process. */
    @Override
    public void close() {
    }
}
