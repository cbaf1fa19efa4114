package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.Post;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NewPostCallback extends DefaultRequestCallback<Post> {

    private Post post;

    public Post getPost() {
        return post;
    }

    @Override
    public void onResponse(Call<Post> call, Response<Post> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            post = response.body();
            // Posted sticky, because the post list is shown again only after the new-post screen
            // has closed.
            EventBus.getDefault().postSticky(this);
        }
    }
}
