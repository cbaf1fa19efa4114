/*
 * Congress record stored in Realm and filled from JSON, where Gson maps the snake_case keys
 * through SerializedName. Lombok @Data supplies the getters and setters that Congress$$Parcelable
 * calls. Parceler serializes it as a bean and also accepts the Realm proxy class.
 */
package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.CongressRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;

/**
 * Object representing a congress
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Parcel(analyze = Congress.class, implementations = CongressRealmProxy.class, value = Parcel.Serialization.BEAN)
public class Congress extends RealmObject {
    /**
     * Realm primary key, so storing a congress with an existing id targets that same record.
     */
    @PrimaryKey
    public long id;

    public int active;

    public String name;

    public Date begindate;

    public Date enddate;

    public CMSFile image;

    public CMSFile roomplan;

    public String adress;

    /**
     * Filled from the JSON key organizer_link.
     */
    @SerializedName("organizer_link")
    public String organizerLink;

    @SerializedName("organizer_displaytext")
    public String organizerDisplaytext;
}
