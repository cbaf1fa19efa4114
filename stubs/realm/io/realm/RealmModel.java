// Stand-in for Realm Java's io.realm.RealmModel (in-memory Realm stand-in): the marker of
// classes that can be stored.
package io.realm;

public interface RealmModel {
}
