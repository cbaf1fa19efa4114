/*
 * Packs a Post into an Android Parcel and rebuilds it, using the same identity-map scheme as the
 * Partner wrapper, so a Post met twice in one parcel goes out once and comes back as one shared
 * instance. Dates travel as serialized objects and the boolean as an int. write and read must list
 * the fields in the same order.
 */
package de.oblenia.vopm.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Post$$Parcelable
    implements Parcelable, ParcelWrapper<de.oblenia.vopm.model.Post>
{

  private de.oblenia.vopm.model.Post post$$0;

  public Post$$Parcelable (de.oblenia.vopm.model.Post post$$2) {
    post$$0 = post$$2;
  }

  @Override public void writeToParcel (android.os.Parcel parcel$$0, int flags) {
    write(post$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write (de.oblenia.vopm.model.Post post$$1,
      android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // -1 means this Post is not yet in the current parcel.
    int identity$$0 = identityMap$$0.getKey(post$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The new identity goes first, so read can register the rebuilt Post under it.
      parcel$$1.writeInt(identityMap$$0.put(post$$1));
      // Date is Serializable, so it travels whole; read casts it back to Date.
      parcel$$1.writeSerializable(post$$1.getLastActivityDate());
      parcel$$1.writeString(post$$1.getAuthorName());
      parcel$$1.writeLong(post$$1.getLiveChatId());
      parcel$$1.writeString(post$$1.getTopic());
      // The flag is sent as 1 or 0, and read counts only 1 as true.
      parcel$$1.writeInt(post$$1.isLiveChatPost() ? 1 : 0);
      parcel$$1.writeLong(post$$1.getId());
      parcel$$1.writeString(post$$1.getText());
      parcel$$1.writeSerializable(post$$1.getCreationDate());
      parcel$$1.writeString(post$$1.getAuthorFunction());
      // Although Realm ignores authorClientUUID, it is still parcelled, so it survives a trip
      // between components.
      parcel$$1.writeString(post$$1.getAuthorClientUUID());
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public de.oblenia.vopm.model.Post getParcel() {
    return post$$0;
  }

  public static de.oblenia.vopm.model.Post read (android.os.Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key means this Post is still being built higher up in the same read.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.oblenia.vopm.model.Post) identityMap$$1.get(identity$$1);
    }
    int reservation$$0 = identityMap$$1.reserve();
    // The empty Post is held under a reserved key until all fields are read.
    de.oblenia.vopm.model.Post post$$3 = new de.oblenia.vopm.model.Post();
    identityMap$$1.put(reservation$$0, post$$3);
    post$$3.setLastActivityDate((java.util.Date) (parcel$$2.readSerializable()));
    post$$3.setAuthorName(parcel$$2.readString());
    post$$3.setLiveChatId(parcel$$2.readLong());
    post$$3.setTopic(parcel$$2.readString());
    post$$3.setLiveChatPost(parcel$$2.readInt() == 1);
    post$$3.setId(parcel$$2.readLong());
    post$$3.setText(parcel$$2.readString());
    post$$3.setCreationDate((java.util.Date) (parcel$$2.readSerializable()));
    post$$3.setAuthorFunction(parcel$$2.readString());
    post$$3.setAuthorClientUUID(parcel$$2.readString());
    // Registered under its parcel identity only once complete, so later references return it.
    identityMap$$1.put(identity$$1, post$$3);
    return post$$3;
  }

  public static final Parcelable.Creator<Post$$Parcelable> CREATOR = new Parcelable.Creator<Post$$Parcelable>() {
    @Override public de.oblenia.vopm.model.Post$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each parcel is read with a fresh identity map.
      return new de.oblenia.vopm.model.Post$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override public de.oblenia.vopm.model.Post$$Parcelable[] newArray(int size) {
      return new de.oblenia.vopm.model.Post$$Parcelable[size];
    }
  };
}
