// Stand-in for the LiveChatRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on LiveChat names it; the stand-in stores
// and returns plain LiveChat objects.
package io.realm;

public class LiveChatRealmProxy extends de.oblenia.vopm.model.LiveChat {
}
