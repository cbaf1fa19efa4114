package de.oblenia.vopm.controller.validation;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Validates forum registration details.
 *
 */
public class RegistrationValidator {

    /*
     * The EMAIL_REGEX_PATTERN describes a pattern of a valid email address.
     */
    private final static String EMAIL_REGEX_PATTERN =
            "^[_\\u00C0-\\u017FA-Za-z0-9-\\+]+(\\.[_\\u00C0-\\u017FA-Za-z0-9-]+)*@"
                    + "[\\u00C0-\\u017FA-Za-z0-9-]+(\\.[\\u00C0-\\u017FA-Za-z0-9]+)*"
                    + "(\\.[A-Za-z]{2,})$";

    /**
     * find() with "^\\S" only checks that the first character is not whitespace. Later spaces are
     * still allowed.
     */
    private static final String PASSWORD_REGEX_PATTERN = "^\\S";
    /**
     * Length bounds are inclusive: 6 to 32 characters.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final int MAX_PASSWORD_LENGTH = 32;

    /**
     * Validates a emailAddress.
     *
     * @param emailAddress the given emailAddress
     * @return true if the emailAddress is valid, otherwise false
     */
    public static boolean isValidEmailAddress(String emailAddress) {
        return matchesPattern(emailAddress, EMAIL_REGEX_PATTERN);
    }

    public static boolean isValidPassword(String password) {
        return matchesPattern(password, PASSWORD_REGEX_PATTERN)
                && (password.length() >= MIN_PASSWORD_LENGTH && password.length() <= MAX_PASSWORD_LENGTH);
    }

    /**
     * Returns false for null or empty input, so callers need no null check. The pattern is
     * compiled again on every call.
     */
    private static boolean matchesPattern(String checkString, String regex) {
        if (!TextUtils.isEmpty(checkString)) {
            return Pattern.compile(regex).matcher(checkString).find();
        }

        return false;
    }
}
