// Stand-in for the EventRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on Event names it; the stand-in stores
// and returns plain Event objects.
package io.realm;

public class EventRealmProxy extends de.oblenia.vopm.model.Event {
}
