/*
 * Flattens a Congress into an Android Parcel and rebuilds it, using an IdentityCollection so each
 * object instance is written once and any later reference to it becomes a plain integer key.
 * CREATOR and writeToParcel each start a new collection and then hand off to the static write and
 * read methods. Those two methods must visit the fields in exactly the same order. Image and room
 * plan go through CMSFile$$Parcelable with the same collection, so nested objects share one key
 * space.
 */
package de.oblenia.vopm.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Congress$$Parcelable
        implements Parcelable, ParcelWrapper<Congress>
{

    /**
     * Rebuilds the wrapper from a parcel; each unparcel starts its own IdentityCollection, so keys
     * from one parcel are not seen by another.
     */
    public static final Parcelable.Creator<Congress$$Parcelable> CREATOR = new Parcelable.Creator<Congress$$Parcelable>() {
        @Override
        public Congress$$Parcelable createFromParcel(Parcel parcel) {
            return new Congress$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Congress$$Parcelable[] newArray(int i) {
            return new Congress$$Parcelable[i];
        }
    };
    private Congress congress$$0;

    public Congress$$Parcelable(Congress congress$$2) {
        congress$$0 = congress$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(congress$$0, parcel, i, new IdentityCollection());
    }

    public static void write(Congress congress$$1, Parcel parcel, int i, IdentityCollection identitycollection) {
        // Any key other than -1 means this instance was already written into this parcel, so only
        // that key is written and read hands back the existing instance.
        int key = identitycollection.getKey(congress$$1);
        if (key != -1) {
            parcel.writeInt(key);
            return;
        } else {
            // Registers the instance and writes its new key before the fields. Moving any line
            // below without the same move in read would shift every later value onto the wrong
            // setter.
            parcel.writeInt(identitycollection.put(congress$$1));
            CMSFile$$Parcelable.write(congress$$1.getImage(), parcel, i, identitycollection);
            parcel.writeSerializable(congress$$1.getBegindate());
            parcel.writeSerializable(congress$$1.getEnddate());
            parcel.writeString(congress$$1.getName());
            parcel.writeInt(congress$$1.getActive());
            parcel.writeString(congress$$1.getAdress());
            parcel.writeLong(congress$$1.getId());
            parcel.writeString(congress$$1.getOrganizerLink());
            CMSFile$$Parcelable.write(congress$$1.getRoomplan(), parcel, i, identitycollection);
            parcel.writeString(congress$$1.getOrganizerDisplaytext());
            return;
        }
    }

    @Override
    public Congress getParcel() {
        return congress$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static Congress read(Parcel parcel, IdentityCollection identitycollection) {
        int i = parcel.readInt();
        // A known key is a back-reference. If its slot is still only reserved, that object is
        // still being filled in, and this path cannot hand out a half-built instance, so it stops.
        if (identitycollection.containsKey(i)) {
            if (identitycollection.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Congress) identitycollection.get(i);
        } else {
            // Takes a slot for the new Congress before the nested CMSFile reads add their own
            // entries to the same collection.
            int reserve = identitycollection.reserve();
            Congress congress1 = new Congress();
            identitycollection.put(reserve, congress1);
            congress1.setImage(CMSFile$$Parcelable.read(parcel, identitycollection));
            congress1.setBegindate((Date) parcel.readSerializable());
            congress1.setEnddate((Date) parcel.readSerializable());
            congress1.setName(parcel.readString());
            congress1.setActive(parcel.readInt());
            congress1.setAdress(parcel.readString());
            congress1.setId(parcel.readLong());
            congress1.setOrganizerLink(parcel.readString());
            congress1.setRoomplan(CMSFile$$Parcelable.read(parcel, identitycollection));
            congress1.setOrganizerDisplaytext(parcel.readString());
            // Registers the finished object under the key read from the parcel, so later
            // back-references to that key return this instance.
            identitycollection.put(i, congress1);
            return congress1;
        }
    }

}
