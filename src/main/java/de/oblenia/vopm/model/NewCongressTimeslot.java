/*
 * Realm-stored timeslot keyed by id, with start and end times, title, speaker, a break flag kept
 * as an int, and a linked CMSFile slide.
 */
package de.oblenia.vopm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class NewCongressTimeslot extends RealmObject {
    @PrimaryKey
    public long id;
    public int active;
    private Date starttime;
    private Date endtime;
    private String title;
    private String speaker;
    private int break_timeslot;
    private CMSFile slide;
}
