package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.request.NewUser;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A callback for the registration of a new user. Keeps the new user, so its credentials can be
 * used for the login that follows.
 */
public class RegisterCallback extends DefaultRequestCallback<Void> {

    /**
     * Holds the submitted user data until this callback is released, so the login that follows can
     * reuse it.
     */
    private final NewUser newUser;

    public RegisterCallback(NewUser newUser) {
        this.newUser = newUser;
    }

    public NewUser getNewUser() {
        return newUser;
    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            // Posted only on success. Subscribers take the credentials from getNewUser.
            EventBus.getDefault().post(this);
        }
    }
}
