package de.oblenia.vopm.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Static helpers: string checks, browser, keyboard, forum user check and the German date formats.
 */
public class Utils {

    /** e.g. 05.03.2018 */
    public static final SimpleDateFormat DATE_ONLY_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY);
    /** e.g. 09:30 */
    public static final SimpleDateFormat TIME_ONLY_DATE_FORMAT = new SimpleDateFormat("HH:mm", Locale.GERMANY);
    /** e.g. 05.03.2018 09:30 */
    public static final SimpleDateFormat DATE_AND_TIME_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.GERMANY);
    /** e.g. Montag, 05.03.2018; holds no time, so two dates of one day give the same text. */
    public static final SimpleDateFormat DATE_ONLY_WITH_DAY_DATE_FORMAT = new SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.GERMANY);
    /** e.g. Montag, 05.03.2018 09:30 */
    public static final SimpleDateFormat DATE_AND_TIME_WITH_DAY_DATE_FORMAT = new SimpleDateFormat("EEEE, dd.MM.yyyy HH:mm", Locale.GERMANY);
    /** e.g. Montag, 5. März 2018 */
    public static final SimpleDateFormat DATE_FULL_DAY_AND_MONTH_DATE_FORMAT = new SimpleDateFormat("EEEE, d. MMMM yyyy", Locale.GERMANY);
    /** e.g. 05 */
    public static final SimpleDateFormat DAY_OF_MONTH_ONLY_DATE_FORMAT = new SimpleDateFormat("dd", Locale.GERMANY);
    /** e.g. März 2018, Dez. 2018 */
    public static final SimpleDateFormat MONTH_AND_YEAR_ONLY_DATE_FORMAT = new SimpleDateFormat("MMM yyyy", Locale.GERMANY);

    /**
     * Null-safe; whitespace counts as content.
     */
    public static boolean isEmpty(String text) {
        // For example, " " returns false.
        return text == null || text.isEmpty();
    }

    /**
     * Opens the url in the browser.
     */
    public static void openURL(String url, Activity activity) {
        // Uri.parse does not check the text. startActivity throws ActivityNotFoundException when
        // no app handles the url.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void closeKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token. Flag 0 hides the keyboard however it was
        // opened.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True while no user name is stored or the privacy terms are not accepted; posting needs both.
     */
    public static boolean isUsernameAndPrivacyMissing() {
        EncryptedSharedPrefController prefs = EncryptedSharedPrefController.getInstance();
        // Uses isEmpty, so a name made only of spaces counts as present.
        return isEmpty(prefs.getUserName()) || !prefs.isPrivacyAccepted();
    }
}
