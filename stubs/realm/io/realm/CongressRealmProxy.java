// Stand-in for the CongressRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on Congress names it; the stand-in stores
// and returns plain Congress objects.
package io.realm;

public class CongressRealmProxy extends de.oblenia.vopm.model.Congress {
}
