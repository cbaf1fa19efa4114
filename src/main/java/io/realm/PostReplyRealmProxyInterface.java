/*
 * Declares realmGet$ and realmSet$ accessor pairs for a reply: its id, the id of its parent post,
 * text, creation date and author details.
 */
package io.realm;

import java.util.Date;

public interface PostReplyRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * postId ties the reply to a post by numeric id rather than by an object reference.
     */
    public long realmGet$postId();
    public void realmSet$postId(long value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public Date realmGet$creationDate();
    public void realmSet$creationDate(Date value);
    public String realmGet$authorName();
    public void realmSet$authorName(String value);
    /**
     * authorLetter and authorColor are plain strings, and this interface fixes no format for them.
     */
    public String realmGet$authorLetter();
    public void realmSet$authorLetter(String value);
    public String realmGet$authorColor();
    public void realmSet$authorColor(String value);
    /**
     * expert is a boolean, so it always reads true or false.
     */
    public boolean realmGet$expert();
    public void realmSet$expert(boolean value);
    public String realmGet$authorFunction();
    public void realmSet$authorFunction(String value);
}
