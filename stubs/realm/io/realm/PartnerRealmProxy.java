// Stand-in for the PartnerRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on Partner names it; the stand-in stores
// and returns plain Partner objects.
package io.realm;

public class PartnerRealmProxy extends de.oblenia.vopm.model.Partner {
}
