/*
 * Holds the field-name strings used to refer to model fields by name, for example in Realm queries
 * and sorting.
 */
package de.oblenia.vopm.model;

/**
 * Constants with field names of objects
 *
 */
public class FieldNameConstants {
    // Congress
    public static final String FIELD_BEGIN_DATE = "begindate";
    public static final String FIELD_ACTIVE = "active";
    /**
     * A dotted path that reaches the id of a linked congress object, not a field of the queried
     * type itself.
     */
    public static final String FIELD_CONGRESS_ID = "congress.id";

    public static final String FIELD_STARTTIME = "starttime";
    public static final String FIELD_DATE = "date";
    public static final String FIELD_IS_ASSOCIATION = "isAssociation";

    public static final String FIELD_CREATION_DATE = "creationDate";
    public static final String FIELD_LAST_ACTIVITY_DATE = "lastActivityDate";

    public static final String FIELD_LIVE_CHAT_ID = "liveChatId";
}
