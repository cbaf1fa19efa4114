/*
 * Holds the app's single encrypted preference store, backed by SecurePreferences, and exposes
 * named getters and setters for the forum tokens, the user name and function, the privacy consent,
 * the intro and notification flags, and a batch id. The instance is created lazily from the
 * application context on the first getInstance call. Every value goes through the base class
 * helpers. Unset strings read as null, unset privacy reads as false, and unset intro and
 * notification flags read as true.
 */
package de.oblenia.vopm.controller.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.securepreferences.SecurePreferences;

import de.oblenia.vopm.controller.BaseApplication;

public class EncryptedSharedPrefController extends AbstractSharedPrefController {

    private static final String SHARED_PREFS_PW = "SHARED_PREFS_PASSWORD_PLACEHOLDER";
    /**
     * Selects the file the values live in; renaming it leaves earlier values unread in the old
     * file.
     */
    private static final String SHARED_PREFS_NAME = "ENCRYPTED_SHARED_PREFS_VOPM.xml";

    /**
     * Each key string names stored data, so changing one makes the value saved under the old name
     * invisible.
     */
    private static final String PREFS_KEY_FORUM_ACCESS_TOKEN = "PREFS_KEY_FORUM_ACCESS_TOKEN";
    private static final String PREFS_KEY_FORUM_REFRESH_TOKEN = "PREFS_KEY_FORUM_REFRESH_TOKEN";
    private static final String PREFS_KEY_USER_NAME = "PREFS_KEY_USER_NAME";
    private static final String PREFS_KEY_USER_FUNCTION = "PREFS_KEY_USER_FUNCTION";
    private static final String PREFS_KEY_USER_PRIVACY = "PREFS_KEY_USER_PRIVACY";
    private static final String PREFS_KEY_SHOW_INTRO = "PREFS_KEY_SHOW_INTRO";
    private static final String PREFS_KEY_SHOW_PUSH = "PREFS_KEY_SHOW_PUSH";
    private static final String PREFS_KEY_BATCH_ID = "PREFS_KEY_BATCH_ID";
    private static EncryptedSharedPrefController instance;

    private EncryptedSharedPrefController(Context context) {
        sharedPreferences = new SecurePreferences(context, SHARED_PREFS_PW, SHARED_PREFS_NAME);
    }

    /**
     * The first caller creates the instance, so BaseApplication.getAppContext() must already
     * return a context at that point.
     */
    public static EncryptedSharedPrefController getInstance() {
        if (instance == null) {
            instance = new EncryptedSharedPrefController(BaseApplication.getAppContext());
        }
        return instance;
    }

    public String getForumAccessToken() {
        return getString(PREFS_KEY_FORUM_ACCESS_TOKEN, null);
    }

    public void setForumAccessToken(String accessToken) {
        storeString(PREFS_KEY_FORUM_ACCESS_TOKEN, accessToken);
    }

    public String getForumRefreshToken() {
        return getString(PREFS_KEY_FORUM_REFRESH_TOKEN, null);
    }

    public void setForumRefreshToken(String forumRefreshToken) {
        storeString(PREFS_KEY_FORUM_REFRESH_TOKEN, forumRefreshToken);
    }

    public String getUserName() {
        return getString(PREFS_KEY_USER_NAME, null);
    }

    public void setUserName(String displayName) {
        storeString(PREFS_KEY_USER_NAME, displayName);
    }

    public String getUserFunction() {
        return getString(PREFS_KEY_USER_FUNCTION, null);
    }

    public void setUserFunction(String userFunction) {
        storeString(PREFS_KEY_USER_FUNCTION, userFunction);
    }

    /**
     * Reads false until setPrivacyAccepted has stored a value.
     */
    public boolean isPrivacyAccepted() {
        return getBoolean(PREFS_KEY_USER_PRIVACY, false);
    }

    public void setPrivacyAccepted(boolean isPrivacyAccepted) {
        storeBoolean(PREFS_KEY_USER_PRIVACY, isPrivacyAccepted);
    }

    @SuppressLint("CommitPrefEdits")
    public void dispose() {
        // clear() removes every key in this file, not just the user data, so afterwards
        // isShowIntro and isShowNotifications fall back to true again.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Removes only the two tokens; the user name, function, consent and flags stay in place.
     */
    public void deleteForumTokens() {
        removeKey(PREFS_KEY_FORUM_ACCESS_TOKEN);
        removeKey(PREFS_KEY_FORUM_REFRESH_TOKEN);
    }

    public boolean isShowIntro() {
        // The default of true makes the intro appear on a fresh install or after dispose.
        return getBoolean(PREFS_KEY_SHOW_INTRO, true);
    }

    public void setShowIntro(boolean showIntro) {
        storeBoolean(PREFS_KEY_SHOW_INTRO, showIntro);
    }

    public boolean isShowNotifications() {
        // Defaults to true, so notifications are shown until the user turns them off.
        return getBoolean(PREFS_KEY_SHOW_PUSH, true);
    }

    public void setShowNotifications(boolean showPush) {
        storeBoolean(PREFS_KEY_SHOW_PUSH, showPush);
    }

    public String getBatchUuid() {
        // Null until setBatchUuid has been called or after dispose.
        return getString(PREFS_KEY_BATCH_ID, null);
    }

    public void setBatchUuid(String uuid) {
        storeString(PREFS_KEY_BATCH_ID, uuid);
    }
}
