/*
 * Wraps a LiveChat so Android can pass it through a Parcel, writing and reading its fields in one
 * fixed order. write and read each share an identity collection, so an object met twice is stored
 * once and later referred to by an integer key. The nested Post goes through Post$$Parcelable with
 * that same collection. The field order in write must match read exactly, or every later value is
 * read into the wrong field.
 */
package de.oblenia.vopm.model;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class LiveChat$$Parcelable implements Parcelable, ParcelWrapper<de.oblenia.vopm.model.LiveChat> {

private de.oblenia.vopm.model.LiveChat liveChat$$0;

public LiveChat$$Parcelable(de.oblenia.vopm.model.LiveChat liveChat$$2) {
    liveChat$$0 = liveChat$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(liveChat$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
}

public static void write(de.oblenia.vopm.model.LiveChat liveChat$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // getKey gives -1 for an object not yet written in this parcel; otherwise only its key is
    // written, so a repeated reference costs one int.
    int identity$$0 = identityMap$$0.getKey(liveChat$$1);
    if (identity$$0 != -1) {
        parcel$$1.writeInt(identity$$0);
    } else {
        // The new key is written before the fields, since read takes the key first to decide
        // whether fields follow.
        parcel$$1.writeInt(identityMap$$0.put(liveChat$$1));
        parcel$$1.writeString(liveChat$$1.getExpert());
        // Passing the same identity collection lets references inside the Post that point back to
        // already written objects become keys.
        de.oblenia.vopm.model.Post$$Parcelable.write(liveChat$$1.getPost(), parcel$$1, flags$$0, identityMap$$0);
        parcel$$1.writeSerializable(liveChat$$1.getEndDate());
        parcel$$1.writeString(liveChat$$1.getTopic());
        parcel$$1.writeLong(liveChat$$1.getId());
        parcel$$1.writeString(liveChat$$1.getText());
        parcel$$1.writeString(liveChat$$1.getExpertFunction());
        parcel$$1.writeSerializable(liveChat$$1.getStartDate());
    }
}

@Override
public de.oblenia.vopm.model.LiveChat getParcel() {
    return liveChat$$0;
}

@SuppressWarnings("unchecked")
public static de.oblenia.vopm.model.LiveChat read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityMap$$1) {
    // Mirrors write: the key comes first, and fields follow only if the key is new.
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
        // A key that is reserved but not yet filled refers to an object still being built, which
        // cannot be handed out.
        if (identityMap$$1.isReserved(identity$$1)) {
            throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        return (de.oblenia.vopm.model.LiveChat) identityMap$$1.get(identity$$1);
    } else {
        // The empty instance is registered before its fields are read, so a nested Post that
        // refers back to this key gets this same object.
        int key$$0 = identityMap$$1.reserve();
        de.oblenia.vopm.model.LiveChat liveChat$$2 = new de.oblenia.vopm.model.LiveChat();
        identityMap$$1.put(key$$0, liveChat$$2);
        liveChat$$2.setExpert(parcel$$2.readString());
        liveChat$$2.setPost(de.oblenia.vopm.model.Post$$Parcelable.read(parcel$$2, identityMap$$1));
        liveChat$$2.setEndDate((java.util.Date) parcel$$2.readSerializable());
        liveChat$$2.setTopic(parcel$$2.readString());
        liveChat$$2.setId(parcel$$2.readLong());
        liveChat$$2.setText(parcel$$2.readString());
        liveChat$$2.setExpertFunction(parcel$$2.readString());
        liveChat$$2.setStartDate((java.util.Date) parcel$$2.readSerializable());
        // Also stores the object under the key from the stream, so later occurrences of that key
        // in this parcel return it.
        identityMap$$1.put(identity$$1, liveChat$$2);
        return liveChat$$2;
    }
}

@Override
public int describeContents() {
    // 0 declares no file descriptors among the written contents.
    return 0;
}

public static final android.os.Parcelable.Creator<de.oblenia.vopm.model.LiveChat$$Parcelable> CREATOR = new android.os.Parcelable.Creator<de.oblenia.vopm.model.LiveChat$$Parcelable>() {

    @Override
    public de.oblenia.vopm.model.LiveChat$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        // A fresh collection per parcel, because keys only mean something within the stream that
        // wrote them.
        return new de.oblenia.vopm.model.LiveChat$$Parcelable(de.oblenia.vopm.model.LiveChat$$Parcelable.read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    @Override
    public de.oblenia.vopm.model.LiveChat$$Parcelable[] newArray(int size) {
        // The array's slots start as null.
        return new de.oblenia.vopm.model.LiveChat$$Parcelable[size];
    }
};
}
