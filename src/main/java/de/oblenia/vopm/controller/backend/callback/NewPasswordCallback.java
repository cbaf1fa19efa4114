package de.oblenia.vopm.controller.backend.callback;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Callback of a new password request; posted on the event bus when the request succeeded.
 */
public class NewPasswordCallback extends DefaultRequestCallback<Void> {

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // super runs first, so isRequestOK reflects this response before anything is posted.
        super.onResponse(call, response);

        if (isRequestOK()) {
            // Not sticky: only subscribers registered at this moment receive it.
            EventBus.getDefault().post(this);
        }
    }
}
