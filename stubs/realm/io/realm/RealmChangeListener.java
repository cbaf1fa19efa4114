// Stand-in for Realm Java's io.realm.RealmChangeListener (in-memory Realm stand-in): called on
// the main thread after a commit.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
