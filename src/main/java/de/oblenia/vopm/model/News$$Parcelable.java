/*
 * Wraps a News so it can travel in an Android Parcel. write emits the fields in a fixed order and
 * read must consume them in that same order. Both share an IdentityCollection, so an object
 * already written is sent again only as its integer key, and on read that key returns the instance
 * already built. CREATOR starts each top-level read with a fresh collection, and getParcel hands
 * back the wrapped News.
 */
package de.oblenia.vopm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class News$$Parcelable implements Parcelable, ParcelWrapper<de.oblenia.vopm.model.News> {

    private de.oblenia.vopm.model.News news$$0;

    public News$$Parcelable(News news$$2) {
        news$$0 = news$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(news$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(de.oblenia.vopm.model.News news$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identitySet$$0) {
        // getKey gives -1 when this News has not been written in this pass; otherwise only its key
        // is written, so repeated references share one instance.
        int identity$$0 = identitySet$$0.getKey(news$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns a new key, written first so read can tell a new object from a
            // back-reference; the field order after it must match read.
            parcel$$1.writeInt(identitySet$$0.put(news$$1));
            parcel$$1.writeSerializable(news$$1.getDate());
            // The image goes through CMSFile's wrapper with the same identity set, so objects
            // shared across both types are tracked together.
            CMSFile$$Parcelable.write(news$$1.getImage(), parcel$$1, flags$$0, identitySet$$0);
            parcel$$1.writeString(news$$1.getLinkUrl());
            parcel$$1.writeInt(news$$1.getActive());
            parcel$$1.writeString(news$$1.getLinkText());
            parcel$$1.writeLong(news$$1.getId());
            parcel$$1.writeString(news$$1.getTitle());
            parcel$$1.writeString(news$$1.getContent());
        }
    }

    public de.oblenia.vopm.model.News getParcel() {
        return news$$0;
    }

    public static de.oblenia.vopm.model.News read(Parcel parcel$$2, IdentityCollection identitySet$$1) {
        int identity$$1 = parcel$$2.readInt();
        if (identitySet$$1.containsKey(identity$$1)) {
            // A reserved key means that object is still being built, so a reference back to it
            // cannot be resolved here.
            if (identitySet$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.oblenia.vopm.model.News) identitySet$$1.get(identity$$1);
        } else {
            // The new instance is registered under a reserved slot before its fields are read, so
            // nested reads can detect a reference back to it.
            int reserved$$0 = identitySet$$1.reserve();
            de.oblenia.vopm.model.News news$$4;

            news$$4 = new de.oblenia.vopm.model.News();
            identitySet$$1.put(reserved$$0, news$$4);

            news$$4.setDate((java.util.Date)parcel$$2.readSerializable());
            news$$4.setImage(CMSFile$$Parcelable.read(parcel$$2, identitySet$$1));
            news$$4.setLinkUrl(parcel$$2.readString());
            news$$4.setActive(parcel$$2.readInt());
            news$$4.setLinkText(parcel$$2.readString());
            news$$4.setId(parcel$$2.readLong());
            news$$4.setTitle(parcel$$2.readString());
            news$$4.setContent(parcel$$2.readString());

            // Mapping the key read from the parcel lets later back-references written with that
            // key resolve to this instance.
            identitySet$$1.put(identity$$1, news$$4);
            return news$$4;
        }
    }

    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<News$$Parcelable> CREATOR = new Parcelable.Creator<News$$Parcelable>() {

        public News$$Parcelable createFromParcel(Parcel parcel$$3) {
            // A fresh IdentityCollection per top-level read keeps keys from different parcels
            // apart.
            return new News$$Parcelable(News$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        public News$$Parcelable[] newArray(int size) {
            return new News$$Parcelable[size];
        }
    }

    ;
}
