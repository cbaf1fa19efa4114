// Stand-in for Realm Java's io.realm.RealmObject (in-memory Realm stand-in): the base class
// of the models. It has no instance fields, so Gson and Parceler see only the model's own.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
