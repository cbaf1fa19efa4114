/*
 * Lets a CMSFile travel inside an Android Parcel through Parceler. write stores an identity key
 * and then eleven fields, and read consumes them in the same order to rebuild the object. An
 * IdentityCollection is shared across one write or one read. Within a single parcel, an instance
 * seen before is written as its key alone, and read hands back the object it already rebuilt.
 */
package de.oblenia.vopm.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CMSFile$$Parcelable implements Parcelable, ParcelWrapper<de.oblenia.vopm.model.CMSFile> {

private de.oblenia.vopm.model.CMSFile file$$0;

public CMSFile$$Parcelable(de.oblenia.vopm.model.CMSFile file$$2) {
    file$$0 = file$$2;
}

@Override
public int describeContents() {
    // No file descriptors are written, so there are no special contents to report.
    return 0;
}

@Override
public void writeToParcel(Parcel parcel$$0, int flags) {
        write(file$$0, parcel$$0, flags, new IdentityCollection());
        }

    public static void write(de.oblenia.vopm.model.CMSFile file$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written in this parcel.
        int identity = identityMap.getKey(file$$1);
        if (identity != -1) {
            parcel$$1.writeInt(identity);
        }    else    {
            // The new key is written before the fields, which is the same position read expects
            // its identity int.
            parcel$$1.writeInt(identityMap.put(file$$1));
            // The field order from here down must match read exactly. Swapping two writes of
            // different types, such as a long and a String, misaligns every later read.
            parcel$$1.writeLong(file$$1.getSize());
            parcel$$1.writeString(file$$1.getName());
    parcel$$1.writeLong(file$$1.getWidth());
            parcel$$1.writeInt(file$$1.getActive());
    parcel$$1.writeLong(file$$1.getId());
    parcel$$1.writeString(file$$1.getTitle());
            parcel$$1.writeString(file$$1.getType());
            parcel$$1.writeString(file$$1.getUrl());
    parcel$$1.writeString(file$$1.getTags());
            parcel$$1.writeLong(file$$1.getHeight());
    parcel$$1.writeString(file$$1.getThumbnailUrl());
        }
    }

    @Override
    public de.oblenia.vopm.model.CMSFile getParcel() {
        return file$$0;
    }

    public static final Parcelable.Creator<CMSFile$$Parcelable> CREATOR = new Parcelable.Creator<CMSFile$$Parcelable>() {

    @Override
    public CMSFile$$Parcelable[] newArray(int size) {
        return new CMSFile$$Parcelable[size];
    }

    @Override
    public CMSFile$$Parcelable createFromParcel(Parcel parcel$$1) {
        // Each top-level read starts with an empty identity map, so keys only resolve within one
        // parcel.
        return new CMSFile$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }
};

    public static de.oblenia.vopm.model.CMSFile read(Parcel parcel$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$2.readInt();
        // A key that is already known means the object was rebuilt earlier, or is still being
        // rebuilt if it is only reserved, in which case reading throws instead of returning a
        // half-built object.
        if (identityMap$$0.containsKey(identity$$0)) {
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (de.oblenia.vopm.model.CMSFile) identityMap$$0.get(identity$$0);
        }
        // Reserving a key and registering the new object before its fields are filled gives any
        // nested reference to it something to resolve to.
        int realIdentity$$0 = identityMap$$0.reserve();
        de.oblenia.vopm.model.CMSFile file$$3 = new de.oblenia.vopm.model.CMSFile();
        identityMap$$0.put(realIdentity$$0, file$$3);
        file$$3.setSize(parcel$$2.readLong());
        file$$3.setName(parcel$$2.readString());
        file$$3.setWidth(parcel$$2.readLong());
        file$$3.setActive(parcel$$2.readInt());
    file$$3.setId(parcel$$2.readLong());
    file$$3.setTitle(parcel$$2.readString());
        file$$3.setType(parcel$$2.readString());
        file$$3.setUrl(parcel$$2.readString());
    file$$3.setTags(parcel$$2.readString());
        file$$3.setHeight(parcel$$2.readLong());
    file$$3.setThumbnailUrl(parcel$$2.readString());
        // Also maps the key read from the parcel to the object, so a later back-reference carrying
        // that key returns this same instance.
        identityMap$$0.put(identity$$0, file$$3);
        return file$$3;
    }

}
