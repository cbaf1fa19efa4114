package de.oblenia.vopm.controller.backend;

import de.oblenia.vopm.controller.backend.callback.DefaultRequestCallback;
import de.oblenia.vopm.controller.backend.callback.StatusCodes;

/**
 * Posted through the EventBus when a backend request failed.
 */
public class BackendException extends Exception {

    /**
     * The HTTP status of the answer, or {@link StatusCodes#NO_STATUS_CODE} if there was none.
     */
    private final int status;

    public BackendException(DefaultRequestCallback<?> callback, int status, Throwable cause) {
        // Example: status 401 gives the message "Backend request failed with status 401". The
        // cause stays reachable through getCause.
        super("Backend request failed with status " + status, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
