package com.onesignal;

import org.json.JSONObject;

/** Test helper: the tags the SDK holds for this device, read from its package. */
public final class OneSignalTags {

    public static JSONObject current() {
        // A null result becomes an empty object, so callers can query it without a null check.
        JSONObject tags = OneSignalStateSynchronizer.getTags(false).result;
        return tags == null ? new JSONObject() : tags;
    }
}
