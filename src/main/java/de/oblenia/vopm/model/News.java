/*
 * Realm-stored news item keyed by id, parcelable through Parceler using bean accessors, with
 * Realm's proxy class listed as an implementation so proxied instances can be parcelled too. Gson
 * maps link_url and link_text onto the link fields.
 */
package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.NewsRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.parceler.Parcel;

@Parcel(implementations = {NewsRealmProxy.class},
        value = Parcel.Serialization.BEAN,
        analyze = {News.class})
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class News extends RealmObject implements DetailInterface {
    @PrimaryKey
    public long id;
    public int active;
    public String title;
    public Date date;
    public CMSFile image;
    public String content;
    @SerializedName("link_url")
    public String linkUrl;
    @SerializedName("link_text")
    public String linkText;

    // News carries no start, end, phone, email or place, so these DetailInterface getters all
    // return null and callers must handle that.
    @Override
    public Date getStarttime() {
        return null;
    }

    @Override
    public Date getEndtime() {
        return null;
    }

    @Override
    public String getPhone() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getPlace() {
        return null;
    }
}
