/*
 * Partner is a Realm-stored record that Gson fills from JSON and Parceler moves between
 * components, with Lombok supplying the getters and setters both rely on. It also serves as a
 * DetailInterface, where the title is the name, the image is the logo and the link text is the
 * link URL. Listing PartnerRealmProxy under implementations lets a Realm-managed instance be
 * parcelled as a plain Partner.
 */
package de.oblenia.vopm.model;

import com.google.gson.annotations.SerializedName;

import io.realm.PartnerRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import lombok.Getter;

import org.parceler.Parcel;

@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@Parcel(value = Parcel.Serialization.BEAN,
        analyze = Partner.class,
        implementations = PartnerRealmProxy.class)
public class Partner extends RealmObject implements DetailInterface {

    @Ignore public static final int VIEWTYPE_PARTNER = 0;
    @Ignore public static final int VIEWTYPE_PARTNER_SEPARATOR = 1;

    /**
     * View type of the partner
     */
    public int viewType = VIEWTYPE_PARTNER;

    /**
     * Realm keeps one Partner per id value.
     */
    @PrimaryKey
    public long id;
    /**
     * active and isAssociation are ints, parcelled with writeInt and readInt.
     */
    public int active;
    public String name;
    public CMSFile logo;
    @Getter(onMethod = @__(@Override))
    public String place;
    /**
     * JSON field link_url fills this field.
     */
    @SerializedName("link_url")
    @Getter(onMethod = @__(@Override))
    public String linkUrl;
    @Getter(onMethod = @__(@Override))
    public String phone;
    @Getter(onMethod = @__(@Override))
    public String email;
    @Getter(onMethod = @__(@Override))
    public String content;
    public int isAssociation;

    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public CMSFile getImage() {
        return getLogo();
    }

    @Override
    public Date getStarttime() {
        // Partners carry no times, so callers of DetailInterface must handle null here and in
        // getEndtime.
        return null;
    }

    @Override
    public Date getEndtime() {
        return null;
    }

    @Override
    public String getLinkText() {
        return getLinkUrl();
    }

}
