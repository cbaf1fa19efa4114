/*
 * Flattens an Event into an Android Parcel and rebuilds it, with an IdentityCollection so a
 * repeated instance is written once and afterwards only as an integer key. CREATOR and
 * writeToParcel each start a new collection before calling the static write and read methods.
 * Those methods must list the fields in the same order. Email and phone are not written, since
 * Event always returns null for them.
 */
package de.oblenia.vopm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Event$$Parcelable
        implements Parcelable, ParcelWrapper<Event>
{

    /**
     * Each unparcel starts a new IdentityCollection, so keys stay local to one parcel.
     */
    public static final Parcelable.Creator<Event$$Parcelable> CREATOR = new Parcelable.Creator<Event$$Parcelable>() {
        @Override
        public Event$$Parcelable createFromParcel(Parcel parcel) {
            return new Event$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Event$$Parcelable[] newArray(int i) {
            return new Event$$Parcelable[i];
        }
    };
    private Event event$$0;

    public Event$$Parcelable(Event event$$2) {
        event$$0 = event$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(event$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Event event$$1, Parcel parcel, int i, IdentityCollection identitycollection) {
        // A key other than -1 marks an instance already written here, so only its key goes out.
        int key = identitycollection.getKey(event$$1);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            // The key precedes the fields, and the field order from here on must match read line
            // for line, or every later value lands in the wrong setter.
            parcel.writeInt(identitycollection.put(event$$1));
            CMSFile$$Parcelable.write(event$$1.getImage(), parcel, i, identitycollection);
            parcel.writeString(event$$1.getLinkUrl());
            parcel.writeInt(event$$1.getActive());
            parcel.writeSerializable(event$$1.getEndtime());
            parcel.writeString(event$$1.getLinkText());
            parcel.writeLong(event$$1.getId());
            parcel.writeString(event$$1.getPlace());
            parcel.writeSerializable(event$$1.getStarttime());
            parcel.writeString(event$$1.getTitle());
            parcel.writeString(event$$1.getContent());
            return;
        }
    }

    @Override
    public Event getParcel() {
        return event$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Event read(Parcel parcel, IdentityCollection identitycollection) {
        int i = parcel.readInt();
        if (identitycollection.containsKey(i)) {
            // A reserved slot means the referenced Event is still being filled in, so it cannot be
            // returned yet.
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Event) identitycollection.get(i);
        } else {
            // Takes a slot for the new Event before the nested CMSFile read adds entries to the
            // same collection.
            int reserve = identitycollection.reserve();
            Event event1 = new Event();
            identitycollection.put(reserve, event1);
            event1.setImage(CMSFile$$Parcelable.read(parcel, identitycollection));
            event1.setLinkUrl(parcel.readString());
            event1.setActive(parcel.readInt());
            event1.setEndtime((Date) parcel.readSerializable());
            event1.setLinkText(parcel.readString());
            event1.setId(parcel.readLong());
            event1.setPlace(parcel.readString());
            event1.setStarttime((Date) parcel.readSerializable());
            event1.setTitle(parcel.readString());
            event1.setContent(parcel.readString());
            // Registers the finished Event under the parcel's key so later back-references resolve
            // to it.
            identitycollection.put(i, event1);
            return event1;
        }
    }

}
