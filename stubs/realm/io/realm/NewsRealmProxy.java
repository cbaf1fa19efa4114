// Stand-in for the NewsRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on News names it; the stand-in stores
// and returns plain News objects.
package io.realm;

public class NewsRealmProxy extends de.oblenia.vopm.model.News {
}
