/*
 * Declares realmGet$ and realmSet$ accessor pairs for a post: topic, text, author details,
 * creation and last-activity dates, and live-chat linkage.
 */
package io.realm;

import java.util.Date;

public interface PostRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$topic();
    public void realmSet$topic(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public Date realmGet$creationDate();
    public void realmSet$creationDate(Date value);
    /**
     * lastActivityDate has its own accessors apart from creationDate, so the two values can
     * differ.
     */
    public Date realmGet$lastActivityDate();
    public void realmSet$lastActivityDate(Date value);
    public String realmGet$authorName();
    public void realmSet$authorName(String value);
    public String realmGet$authorFunction();
    public void realmSet$authorFunction(String value);
    /**
     * liveChatPost is a boolean, unlike the int flags in the other interfaces here.
     */
    public boolean realmGet$liveChatPost();
    public void realmSet$liveChatPost(boolean value);
    /**
     * liveChatId is a primitive long, so it always holds a number and cannot be null.
     */
    public long realmGet$liveChatId();
    public void realmSet$liveChatId(long value);
}
