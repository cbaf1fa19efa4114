/*
 * Declares realmGet$ and realmSet$ accessor pairs for a news item's fields: id, date, title,
 * content, link text and URL, an image and an active flag.
 */
package io.realm;

import de.oblenia.vopm.model.CMSFile;

import java.util.Date;

public interface NewsRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$linkText();
    public void realmSet$linkText(String value);
    /**
     * active is an int rather than a boolean.
     */
    public int realmGet$active();
    public void realmSet$active(int value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
    /**
     * The image is a CMSFile object reference, whereas linkUrl is a plain string.
     */
    public CMSFile realmGet$image();
    public void realmSet$image(CMSFile value);
    public String realmGet$linkUrl();
    public void realmSet$linkUrl(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$content();
    public void realmSet$content(String value);
}
