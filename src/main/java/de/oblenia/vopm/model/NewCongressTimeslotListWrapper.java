/*
 * Realm object holding a list of NewCongressTimeslot rows; Lombok generates its accessors,
 * equality and string form.
 */
package de.oblenia.vopm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class NewCongressTimeslotListWrapper extends RealmObject {
    RealmList<NewCongressTimeslot> rows;
}
