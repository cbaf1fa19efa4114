// Stand-in for Realm Java's io.realm.OrderedRealmCollection (in-memory Realm stand-in): the
// list type that RealmRecyclerViewAdapter shows.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E extends RealmModel> extends List<E> {
}
