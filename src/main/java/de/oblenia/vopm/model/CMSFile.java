/*
 * Holds one CMS file record stored in Realm and keyed by id. Lombok supplies the accessors and an
 * equals/hashCode that includes the RealmObject state, and Parceler copies the object through
 * those getters and setters; the Realm proxy class is listed so proxy instances can be parcelled
 * too.
 */
package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.CMSFileRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.parceler.Parcel;

@Data
@EqualsAndHashCode(callSuper = true)
@Parcel(
        analyze = CMSFile.class,
        implementations = CMSFileRealmProxy.class,
        value = Parcel.Serialization.BEAN
)
public class CMSFile extends RealmObject {

    @PrimaryKey
    public long id;
    public int active;
    public String name;
    public String tags;
    public String title;
    public String type;
    public long width;
    public long height;
    public long size;
    public String url;
    /**
     * Gson fills this field from the JSON key thumbnail_url instead of the field name.
     */
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
}
