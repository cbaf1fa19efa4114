package de.oblenia.vopm.controller.backend.callback;

/**
 * Some status codes for use in {@link de.oblenia.vopm.controller.backend.BackendException}s.
 */
public class StatusCodes {

    /**
     * Used for failures with no HTTP response, so it lies outside the HTTP status range.
     */
    public static final int NO_STATUS_CODE = -1;
    public static final int STATUS_CODE_OK = 200;
    /**
     * Not an error code: 202 is an HTTP success status and is already counted as successful by the
     * response check.
     */
    public static final int STATUS_CODE_VALID = 202;

    /**
     * 400 corresponds to an invalid request error.
     */
    public static final int STATUS_CODE_BAD_REQUEST = 400;

    /**
     * 401 corresponds to an unauthorized error.
     */
    public static final int STATUS_CODE_UNAUTHORIZED = 401;

    /**
     * 403 corresponds to a permission error.
     */
    public static final int STATUS_CODE_PERMISSION_DENIED = 403;

    /**
     * 404 corresponds to an not found error.
     */
    public static final int STATUS_CODE_NOT_FOUND = 404;

    /**
     * 406 corresponds to an invalid error.
     */
    public static final int STATUS_CODE_INVALID = 406;

    /**
     * 409 corresponds to an entity conflict error.
     */
    public static final int STATUS_CODE_CONFLICT = 409;

    /**
     * 412 corresponds to a precondition failed error.
     */
    public static final int STATUS_CODE_PRECONDITION_FAILED = 412;

    /**
     * 422 corresponds to an invalid user details error.
     */
    public static final int STATUS_CODE_INVALID_USER_DETAILS = 422;

    /**
     * 423 corresponds to a user already exists error.
     */
    public static final int STATUS_CODE_USER_ALREADY_EXISTS = 423;
}
