package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.Post;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NewPostCallback extends DefaultRequestCallback<Post> {

    @Override
    public void onResponse(Call<Post> call, Response<Post> response) {
        // super runs first, so isRequestOK reflects this response.
        super.onResponse(call, response);

        // A sticky event stays until it is removed, so each later registration of a subscriber
        // receives it again.
        if (isRequestOK()) {
            // Posted sticky, because the post list is shown again only after the new-post screen
            // has closed.
            EventBus.getDefault().postSticky(this);
        }
    }
}
