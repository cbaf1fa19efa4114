/*
 * Declares the getter and setter for a list wrapper's rows, a RealmList of NewCongressTimeslot
 * objects.
 */
package io.realm;

import de.oblenia.vopm.model.NewCongressTimeslot;

public interface NewCongressTimeslotListWrapperRealmProxyInterface {
    public RealmList<NewCongressTimeslot> realmGet$rows();
    public void realmSet$rows(RealmList<NewCongressTimeslot> value);
}
