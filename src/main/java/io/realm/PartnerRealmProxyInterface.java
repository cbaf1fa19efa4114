/*
 * Declares realmGet$ and realmSet$ accessor pairs for a partner's fields: identity, contact
 * details, place, content, a CMSFile logo and integer flags.
 */
package io.realm;

import de.oblenia.vopm.model.CMSFile;

public interface PartnerRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$linkUrl();
    public void realmSet$linkUrl(String value);
    /**
     * The logo is held as a CMSFile reference.
     */
    public CMSFile realmGet$logo();
    public void realmSet$logo(CMSFile value);
    public String realmGet$email();
    public void realmSet$email(String value);
    /**
     * isAssociation and active are int-typed despite their yes-or-no names, so callers compare
     * numbers rather than booleans.
     */
    public int realmGet$isAssociation();
    public void realmSet$isAssociation(int value);
    public int realmGet$active();
    public void realmSet$active(int value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$place();
    public void realmSet$place(String value);
    /**
     * viewType is a plain int, and this interface puts no limit on its values.
     */
    public int realmGet$viewType();
    public void realmSet$viewType(int value);
}
