/*
 * Declares a getter and setter pair for each stored field of a congress section record, using
 * Realm's realmGet$/realmSet$ accessor naming, so an implementing class exposes every field
 * through matching methods.
 */
package io.realm;

import de.oblenia.vopm.model.CongressOnlyID;
import de.oblenia.vopm.model.NewCongressTimeslotListWrapper;

public interface NewCongressSectionRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public int realmGet$active();
    public void realmSet$active(int value);
    public java.util.Date realmGet$starttime();
    public void realmSet$starttime(java.util.Date value);
    public java.util.Date realmGet$endtime();
    public void realmSet$endtime(java.util.Date value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$chairperson();
    public void realmSet$chairperson(String value);
    /**
     * This pair reads and writes a reference to another model object, not a plain value.
     */
    public NewCongressTimeslotListWrapper realmGet$congressTimeslotListWrapper();
    public void realmSet$congressTimeslotListWrapper(NewCongressTimeslotListWrapper value);
    /**
     * This is also a model object reference, separate from the section's own long id.
     */
    public CongressOnlyID realmGet$congress();
    public void realmSet$congress(CongressOnlyID value);
}
