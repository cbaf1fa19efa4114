/*
 * Realm record holding congress sections in rows, so a whole list can be stored as one object.
 */
package de.oblenia.vopm.model;

import io.realm.RealmList;
import io.realm.RealmObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class NewCongressSectionListWrapper extends RealmObject {

    RealmList<NewCongressSection> rows;

}
