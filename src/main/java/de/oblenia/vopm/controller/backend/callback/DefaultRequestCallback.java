package de.oblenia.vopm.controller.backend.callback;

import android.util.Log;

import de.oblenia.vopm.controller.backend.BackendException;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An abstract default request callback. Can be extended to create custom callbacks for request responses.
 */
public abstract class DefaultRequestCallback<T> implements Callback<T> {

    /**
     * Taken from the runtime class, so log entries carry the concrete subclass name rather than
     * this base class.
     */
    private final String LOG_TAG = getClass().getSimpleName();
    /**
     * Meaningful only after onResponse has run; isRequestOK refuses to return it before then.
     */
    private boolean requestOK;
    /**
     * A boolean indicating whether or not {@code super.onResponse} was called
     */
    private boolean wasCalled;

    protected DefaultRequestCallback() {
    }

    /**
     * Checks whether a response has an error and if not the response code is contained in the {@link #treatAsSuccessCodes()}.
     * <p>
     * If there is an error an {@link BackendException} will be posted through the {@link EventBus}.
     * <p>
     * If there was an error the field {@link #requestOK} will be set to <code>false</code>, otherwise to <code>true</code>.
     * <p>
     * <b>Important: If your subclass overrides this method you MUST CALL THE SUPER METHOD!</b>
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d(LOG_TAG, "Received response for request: " + call);
        // Set before the status check so isRequestOK works for both the success and the failure
        // path.
        wasCalled = true;

        // a missing response counts as failure
        if (response == null || (!response.isSuccessful() && !treatAsSuccessCodes().contains(response.code()))) {
            requestOK = false;
            // don't forget to report failure through the event bus
            int status = response == null ? StatusCodes.NO_STATUS_CODE : response.code();
            postBackendException(new BackendException(this, status, null));
        } else {
            // everything okay
            requestOK = true;
        }
    }

    /**
     * Returns a set of status codes which mean success but not OK (e.g. 201 - Created)
     *
     * @return the set of success status codes
     */
    protected Set<Integer> treatAsSuccessCodes() {
        // A fresh empty set on every call, so by default only responses Retrofit itself reports as
        // successful count as OK.
        return new HashSet<>();
    }

    /**
     * Logs the fact that an unknown failure occurred while processing the request. A {@link BackendException} will be created wit a
     * NO_STATUS_CODE state and the cause of the failure. Posts the {@code BackendException} through the
     * {@link EventBus}.
     *
     * @param call the call of the request which was processed at the time the failure occurred
     * @param t    the throwable which caused a failure in processing
     */
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e(LOG_TAG, "Failure while processing request: " + call, t);
        postBackendException(new BackendException(this, StatusCodes.NO_STATUS_CODE, t));
    }

    /**
     * All failures from every callback go to the default EventBus, so subscribers there see errors
     * from every request type.
     */
    private void postBackendException(BackendException e) {
        EventBus.getDefault().post(e);
    }

    public boolean isRequestOK() {
        // Guards subclasses that override onResponse without calling super; a failed request still
        // sets this flag, so only a missing super call throws.
        if (!wasCalled) {
            throw new RuntimeException("Forgot to call success super method!");
        }
        return requestOK;
    }
}
