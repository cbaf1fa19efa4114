// Stand-in for Realm Java's io.realm.RealmList (in-memory Realm stand-in): a plain list of
// models, stored with the object that holds it. Being an ArrayList, Gson reads it from JSON.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
