/*
 * Loads one page of post replies: once the base class accepts the response, the returned list is
 * upserted into the default Realm in one transaction, kept in a field, and this callback is posted
 * on the EventBus. The paging arguments and scroll flag only travel with the event, so subscribers
 * can tell which request it answers.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.PostReply;

import io.realm.Realm;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class PostReplyCallback extends DefaultRequestCallback<List<PostReply>> {

    private List<PostReply> postReplies;
    private final int page;
    private final int pageSize;
    private final Long lastId;
    private final boolean scrollToBottom;

    /**
     * The values are stored unchanged; none of them is read inside this class.
     */
    public PostReplyCallback(int page, int pageSize, Long lastId, boolean scrollToBottom) {
        this.page = page;
        this.pageSize = pageSize;
        this.lastId = lastId;
        this.scrollToBottom = scrollToBottom;
    }

    public List<PostReply> getPostReplies() {
        return postReplies;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Long getLastId() {
        return lastId;
    }

    public boolean isScrollToBottom() {
        return scrollToBottom;
    }

    @Override
    public void onResponse(Call<List<PostReply>> call, Response<List<PostReply>> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            postReplies = savePostReplies(response);
            EventBus.getDefault().post(this);
        }
    }

    private List<PostReply> savePostReplies(Response<List<PostReply>> response) {
        List<PostReply> postReplies = response.body();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Inserts new replies and overwrites stored ones with the same primary key, so reloading a
        // page does not duplicate rows.
        realm.copyToRealmOrUpdate(postReplies);
        realm.commitTransaction();
        realm.close();
        return postReplies;
    }
}
