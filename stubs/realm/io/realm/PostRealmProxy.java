// Stand-in for the PostRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on Post names it; the stand-in stores
// and returns plain Post objects.
package io.realm;

public class PostRealmProxy extends de.oblenia.vopm.model.Post {
}
