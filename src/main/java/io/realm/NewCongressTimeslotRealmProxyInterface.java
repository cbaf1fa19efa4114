/*
 * Declares a getter and setter pair for each timeslot field, named realmGet$ or realmSet$ plus the
 * field name, with matching value types.
 */
package io.realm;

import de.oblenia.vopm.model.CMSFile;

import java.util.Date;

public interface NewCongressTimeslotRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public Date realmGet$starttime();
    public void realmSet$starttime(Date value);
    public Date realmGet$endtime();
    public void realmSet$endtime(Date value);
    public String realmGet$speaker();
    public void realmSet$speaker(String value);
    /**
     * break_timeslot and active are typed int rather than boolean, so callers pass and read
     * integers for them.
     */
    public int realmGet$break_timeslot();
    public void realmSet$break_timeslot(int value);
    public int realmGet$active();
    public void realmSet$active(int value);
    /**
     * The slide is a CMSFile object reference, not a plain value.
     */
    public CMSFile realmGet$slide();
    public void realmSet$slide(CMSFile value);
    public String realmGet$title();
    public void realmSet$title(String value);
}
