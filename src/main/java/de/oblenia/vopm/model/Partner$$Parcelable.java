/*
 * Lets a Partner travel inside an Android Parcel by writing its fields in one fixed order and
 * reading them back in the same order. Both write and read carry an IdentityCollection for the
 * whole parcel, so an object met a second time goes out as just its identity number and comes back
 * as the same instance. The logo is handed to CMSFile$$Parcelable with that same map, so sharing
 * holds across nested objects too. writeToParcel and CREATOR each start a fresh map, which keeps
 * the writing and reading sides numbered alike.
 */
package de.oblenia.vopm.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Partner$$Parcelable
    implements Parcelable, ParcelWrapper<de.oblenia.vopm.model.Partner>
{

  private de.oblenia.vopm.model.Partner partner$$0;

  public Partner$$Parcelable (de.oblenia.vopm.model.Partner partner$$2) {
    partner$$0 = partner$$2;
  }

  @Override public void writeToParcel (android.os.Parcel parcel$$0, int flags) {
    // A new map per top-level write makes identities start afresh, matching the new map CREATOR
    // hands to read.
    write(partner$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write (de.oblenia.vopm.model.Partner partner$$1,
      android.os.Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
    // getKey gives -1 when this instance has not yet been written into the current parcel.
    int identity$$0 = identityMap$$0.getKey(partner$$1);
    if (identity$$0 != -1) {
      // Already written earlier in this parcel, so only its identity is sent and read returns the
      // instance it built before.
      parcel$$1.writeInt(identity$$0);
    } else {
      // put registers the instance and returns its new identity, which is written first so read
      // can key the rebuilt object by it.
      parcel$$1.writeInt(identityMap$$0.put(partner$$1));
      // These writes must stay in exactly the order read uses; adding or moving a field on one
      // side only shifts every later value.
      parcel$$1.writeString(partner$$1.getPhone());
      parcel$$1.writeInt(partner$$1.getViewType());
      parcel$$1.writeString(partner$$1.getName());
      parcel$$1.writeString(partner$$1.getLinkUrl());
      parcel$$1.writeInt(partner$$1.getActive());
      // The logo shares the identity map, so a CMSFile referenced twice is written in full once.
      de.oblenia.vopm.model.CMSFile$$Parcelable.write(partner$$1.getLogo(), parcel$$1, flags, identityMap$$0);
      parcel$$1.writeInt(partner$$1.getIsAssociation());
      // id is a long, so it must pair with readLong; an int here would misalign everything after
      // it.
      parcel$$1.writeLong(partner$$1.getId());
      parcel$$1.writeString(partner$$1.getPlace());
      parcel$$1.writeString(partner$$1.getEmail());
      parcel$$1.writeString(partner$$1.getContent());
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public de.oblenia.vopm.model.Partner getParcel() {
    return partner$$0;
  }

  public static de.oblenia.vopm.model.Partner read (android.os.Parcel parcel$$2,
      IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$2.readInt();
    if (identityMap$$1.containsKey(identity$$1)) {
      // A reserved key marks an instance still being built further up this same read, so it cannot
      // be returned yet.
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (de.oblenia.vopm.model.Partner) identityMap$$1.get(identity$$1);
    }
    // The new Partner sits under a reserved key while its fields are read, and is put under its
    // parcel identity only once complete.
    int reservation$$0 = identityMap$$1.reserve();
    de.oblenia.vopm.model.Partner partner$$3 = new de.oblenia.vopm.model.Partner();
    identityMap$$1.put(reservation$$0, partner$$3);
    partner$$3.setPhone(parcel$$2.readString());
    partner$$3.setViewType(parcel$$2.readInt());
    partner$$3.setName(parcel$$2.readString());
    partner$$3.setLinkUrl(parcel$$2.readString());
    partner$$3.setActive(parcel$$2.readInt());
    partner$$3.setLogo(de.oblenia.vopm.model.CMSFile$$Parcelable.read(parcel$$2, identityMap$$1));
    partner$$3.setIsAssociation(parcel$$2.readInt());
    partner$$3.setId(parcel$$2.readLong());
    partner$$3.setPlace(parcel$$2.readString());
    partner$$3.setEmail(parcel$$2.readString());
    partner$$3.setContent(parcel$$2.readString());
    // From here on, any later reference to this identity in the parcel returns this very instance.
    identityMap$$1.put(identity$$1, partner$$3);
    return partner$$3;
  }

  public static final Parcelable.Creator<Partner$$Parcelable> CREATOR = new Parcelable.Creator<Partner$$Parcelable>() {
    @Override public de.oblenia.vopm.model.Partner$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
      // Each incoming parcel gets its own identity map, matching the fresh one used by
      // writeToParcel.
      return new de.oblenia.vopm.model.Partner$$Parcelable(read(parcel$$3, new IdentityCollection()));
    }

    @Override public de.oblenia.vopm.model.Partner$$Parcelable[] newArray(int size) {
      // The array holds only nulls of the requested size.
      return new de.oblenia.vopm.model.Partner$$Parcelable[size];
    }
  };
}
