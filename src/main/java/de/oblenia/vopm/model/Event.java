package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.EventRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;

/**
 * The cms returns events in json format. This is the java class representing this type of object.
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Parcel(analyze = Event.class, implementations = EventRealmProxy.class, value = Parcel.Serialization.BEAN)
public class Event extends RealmObject implements DetailInterface {
    // cms id
    @PrimaryKey
    public long id;

    /**
     * An int as sent by the cms, not a boolean.
     */
    public int active;

    public String title;

    public CMSFile image;

    public String content;

    /**
     * Gson maps the snake_case json keys onto these fields.
     */
    @SerializedName("link_url")
    public String linkUrl;

    @SerializedName("link_text")
    public String linkText;

    public String place;

    public Date starttime;

    public Date endtime;

    /**
     * Event has no email or phone; callers of DetailInterface must handle null here.
     */
    @Override
    public String getEmail() {
        return null; // Not used in this class
    }

    @Override
    public String getPhone() {
        return null; // Not used in this class
    }
}
