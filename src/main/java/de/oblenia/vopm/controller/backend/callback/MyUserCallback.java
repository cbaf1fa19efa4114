/*
 * Receives the current user's profile; on success it keeps the body and posts itself as a sticky
 * EventBus event, so subscribers registering later still get the latest result.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.OpmUser;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A callback containing the data for the current user.
 */
public class MyUserCallback extends DefaultRequestCallback<OpmUser> {

    private OpmUser opmUser;

    public OpmUser getOpmUser() {
        return opmUser;
    }

    @Override
    public void onResponse(Call<OpmUser> call, Response<OpmUser> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            opmUser = response.body();
            EventBus.getDefault().postSticky(this);
        }
    }
}
