/*
 * Receives a newly created post reply; on success the body is kept and this callback is posted
 * sticky, staying available to EventBus subscribers that register after delivery.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.PostReply;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class NewPostReplyCallback extends DefaultRequestCallback<PostReply> {

    private PostReply postReply;

    public PostReply getPostReply() {
        return postReply;
    }

    @Override
    public void onResponse(Call<PostReply> call, Response<PostReply> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            postReply = response.body();
            EventBus.getDefault().postSticky(this);
        }
    }
}
