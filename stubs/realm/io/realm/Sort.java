// Stand-in for Realm Java's io.realm.Sort (in-memory Realm stand-in): the sort order of
// RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
