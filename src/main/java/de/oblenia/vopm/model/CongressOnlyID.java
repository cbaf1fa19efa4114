package de.oblenia.vopm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Congress object with only the id of the congress as information.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CongressOnlyID extends RealmObject {
    /**
     * Only the id is stored, so a congress can be referenced without keeping its other data.
     */
    @PrimaryKey
    public long id;
}
