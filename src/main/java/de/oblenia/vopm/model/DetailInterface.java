/*
 * Read-only accessors a detail view needs; Event implements it and returns null for email and
 * phone.
 */
package de.oblenia.vopm.model;

import java.util.Date;

/**
 * Interface for detail views in the app
 *
 */
public interface DetailInterface {

    String getTitle();

    String getPlace();

    Date getStarttime();

    Date getEndtime();

    String getContent();

    String getLinkUrl();

    String getLinkText();

    CMSFile getImage();

    String getEmail();

    String getPhone();
}
