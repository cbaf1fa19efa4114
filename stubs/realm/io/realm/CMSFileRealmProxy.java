// Stand-in for the CMSFileRealmProxy class that Realm's annotation processor generated (in-memory
// Realm stand-in). Only @Parcel(implementations = ...) on CMSFile names it; the stand-in stores
// and returns plain CMSFile objects.
package io.realm;

public class CMSFileRealmProxy extends de.oblenia.vopm.model.CMSFile {
}
