/*
 * Loads one page of posts: once the base class accepts the response, the list is upserted into the
 * default Realm within a single transaction, and this callback, holding the list plus the page and
 * page size it was built with, is posted on the EventBus.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.Post;

import io.realm.Realm;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class PostsCallback extends DefaultRequestCallback<List<Post>> {

    private List<Post> posts;
    private final int page;
    private final int pageSize;

    public PostsCallback(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    public List<Post> getPosts() {
        return posts;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onResponse(Call<List<Post>> call, Response<List<Post>> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            posts = savePosts(response);
            EventBus.getDefault().post(this);
        }
    }

    private List<Post> savePosts(Response<List<Post>> response) {
        List<Post> posts = response.body();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(posts);
        realm.commitTransaction();
        // Closing releases this thread's Realm instance; the returned list is the deserialized
        // body itself rather than the managed copies, so it stays usable after the close.
        realm.close();
        return posts;
    }
}
