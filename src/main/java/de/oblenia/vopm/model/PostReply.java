/*
 * Reply to a post that Realm stores, linked to its post only through the numeric postId; Lombok
 * generates accessors, toString, equality that includes the RealmObject superclass, and the
 * no-argument constructor Realm needs.
 */
package de.oblenia.vopm.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class PostReply extends RealmObject {
    /**
     * Realm enforces one stored reply per id.
     */
    @PrimaryKey
    private long id;
    private Date creationDate;
    private long postId;
    private String authorName;
    private String authorFunction;
    /**
     * Ignore leaves this field out of the Realm schema, so its value is never persisted.
     */
    @Ignore
    private String authorClientUUID;
    private String text;
    private String authorColor;
    private String authorLetter;
    private boolean expert;
}
