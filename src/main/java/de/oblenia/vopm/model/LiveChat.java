/*
 * Stores a live chat as a Realm record keyed by id. Lombok generates its accessors, equals,
 * hashCode and the no-argument constructor that the parcel wrapper uses. isActive and isOver
 * compare its start and end dates with the current time.
 */
package de.oblenia.vopm.model;

import io.realm.LiveChatRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@lombok.Data
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
@Parcel(value = Parcel.Serialization.BEAN, analyze = {LiveChat.class}, implementations = {LiveChatRealmProxy.class})

public class LiveChat extends RealmObject {
    @PrimaryKey
    private long id;
    private Date startDate, endDate;
    private String topic, text, expert, expertFunction;
    private Post post;

    // Inclusive at both ends: true when start <= now <= end. A null startDate throws here.
    public boolean isActive() {
        Date now = new Date();
        if ((startDate.equals(now) || startDate.before(now)) && (endDate.after(now) || endDate.equals(now))) {
            return true;
        }
        return false;
    }

    // Strictly after the end: at exactly the end instant isActive is true and isOver is false.
    public boolean isOver() {
        Date now = new Date();
        if (endDate.before(now)) {
            return true;
        }
        return false;
    }
}
