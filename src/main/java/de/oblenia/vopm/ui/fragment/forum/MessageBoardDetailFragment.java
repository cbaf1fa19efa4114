/*
 * Shows the replies of one forum post or live chat, lets the user reply, and keeps the list in
 * step with the backend and a local Realm cache. setData must run after the views are bound: it
 * fixes the post, creates the Realm instance, adapter and scroll listener, then loads page 0.
 * Requests are asynchronous and their results come back as EventBus events on the main thread.
 * PostReplyCallback fills or extends the list, NewPostReplyCallback finishes a send, and
 * BackendException clears the loading state. Offline, replies come from Realm. Pushes,
 * pull-to-refresh and a sent reply each trigger a reload.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.NewPostReplyCallback;
import de.oblenia.vopm.controller.backend.callback.PostReplyCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.controller.push.PushService;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.model.event.UserNameSetEvent;
import de.oblenia.vopm.ui.activity.SetUserNameActivity_;
import de.oblenia.vopm.ui.adapter.PostReplyAdapter;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;
import de.oblenia.vopm.util.Utils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EFragment(R.layout.fragment_message_board_detail)
public class MessageBoardDetailFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @ViewById(R.id.post_replies_recycler)
    protected RecyclerView recyclerView;

    @ViewById(R.id.new_messages_button)
    protected Button newMessagesButton;

    @ViewById(R.id.scroll_down_button)
    protected ImageView scrollDownButton;

    @ViewById(R.id.replies_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.reply_text_edittext)
    protected EditText replyEditText;

    @ViewById(R.id.reply_to_post_btn)
    protected CardView replyToPostButton;

    /**
     * Opened by initRecyclerview and closed in onDestroy.
     */
    private Realm realm;

    private Post post;

    private LiveChat liveChat;

    private PostReplyAdapter postReplyAdapter;

    /**
     * Page of the last full load. loadNewReplies sends it along when asking for newer replies.
     */
    private int currentPage = 0;

    /**
     * Set once a page returns fewer than PAGE_SIZE replies, or when offline. This stops the scroll
     * listener from requesting more pages.
     */
    private boolean isLastPage = false;

    private LinearLayoutManager layoutManager;

    /**
     * With Integer.MAX_VALUE each request asks for all replies. Any real result is smaller, for
     * example 37 < MAX_VALUE, so the first online load also sets isLastPage.
     */
    private static final int PAGE_SIZE = Integer.MAX_VALUE;

    /**
     * A non-null liveChat wins and its post replaces any post passed in. At least one argument
     * must be non-null on the first call, because loadReplies reads post.getId().
     */
    public void setData(Post post, LiveChat liveChat) {
        if (post != null) {
            this.post = post;
        }
        if (liveChat != null) {
            this.liveChat = liveChat;
            this.post = liveChat.getPost();
        }
        initRecyclerview();
        enableDisableReplyFunction();
        loadReplies(0, false);
    }

    private void initRecyclerview() {
        realm = Realm.getDefaultInstance();
        recyclerView.setHasFixedSize(true);
        postReplyAdapter = new PostReplyAdapter(new ArrayList<PostReply>(), this, post, liveChat);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pagination runs only on downward scrolls, when no footer load is running and
                // more pages may exist. Example: 10 visible rows from position 30 of 40 items
                // gives 30 + 10 >= 40, so page currentPage + 1 is requested.
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    if (!postReplyAdapter.isLoadingDown() && !isLastPage) {
                        if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                            postReplyAdapter.addProgressFooter();
                            loadReplies(currentPage + 1, false);
                        }
                    }
                }

                // At the end of the list both buttons hide. Otherwise the scroll-down arrow
                // appears, unless the new-messages button is already showing, in which case it is
                // left as is.
                if (isAtEndOfList()) {
                    newMessagesButton.setVisibility(View.GONE);
                    scrollDownButton.setVisibility(View.GONE);
                } else if (newMessagesButton.getVisibility() == View.GONE) {
                    newMessagesButton.setVisibility(View.GONE);
                    scrollDownButton.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setAdapter(postReplyAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void loadReplies(int page, boolean scrollToBottom) {
        if (!getBaseActivity().internetConnectionAvailable()) {
            // Offline the list shows the cached replies for this post sorted by creation date, and
            // is marked complete because no further pages can be fetched.
            RealmResults<PostReply> postReplies = getRepliesFromRealm();
            postReplyAdapter.updateListItems(postReplies);
            isLastPage = true;
            swipeRefreshLayout.setRefreshing(false);
            if (scrollToBottom) {
                scrollToBottom();
            }
        } else {
            // Before the first online page, every PostReply row in Realm is deleted, not only this
            // post's.
            if (page == 0) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(PostReply.class);
                    }
                });
            }
            // A null lastId in the callback marks this as a full load for onRepliesLoaded.
            BackendClient.getBackendApiClient().getRepliesOfPost(post.getId(), page, PAGE_SIZE).
                    enqueue(new PostReplyCallback(page, PAGE_SIZE, null, scrollToBottom));
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Asks only for replies after the adapter's last id and does nothing offline. The id travels
     * in the callback so onRepliesLoaded can check it against the list's end.
     */
    public void loadNewReplies(boolean scrollToBottom) {
        if (getBaseActivity().internetConnectionAvailable()) {
            Long lastId = postReplyAdapter.getLastId();
            BackendClient.getBackendApiClient().getLatestRepliesOfPost(post.getId(), currentPage, PAGE_SIZE, lastId).
                    enqueue(new PostReplyCallback(currentPage, PAGE_SIZE, lastId, scrollToBottom));
        }
    }

    private RealmResults<PostReply> getRepliesFromRealm() {
        return realm.where(PostReply.class).equalTo("postId", post.getId()).findAllSorted(FieldNameConstants.FIELD_CREATION_DATE, Sort.ASCENDING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRepliesLoaded(PostReplyCallback repliesCallback) {
        // Full load: replaces the adapter contents, records the page and clears both the footer
        // and the pull-to-refresh spinner.
        if (repliesCallback.getLastId() == null) {
            postReplyAdapter.updateListItems(repliesCallback.getPostReplies());
            currentPage = repliesCallback.getPage();
            postReplyAdapter.removeProgressFooter();
            swipeRefreshLayout.setRefreshing(false);
            if (repliesCallback.getPostReplies().size() < PAGE_SIZE) {
                isLastPage = true;
            }
            if (repliesCallback.isScrollToBottom()) {
                scrollToBottom();
            }
        } else {
            // An incremental result is applied only if the list still ends with the id the request
            // was based on. A response that arrives after a refresh or another append is therefore
            // ignored rather than appended twice.
            if (!repliesCallback.getPostReplies().isEmpty() && repliesCallback.getLastId().equals(postReplyAdapter.getLastId())) {
                // Measured before appending, because once the new rows are added the last visible
                // position falls short of the end.
                boolean wasAtEndOfList = isAtEndOfList();
                postReplyAdapter.addListItemsEnd(repliesCallback.getPostReplies());
                if (repliesCallback.isScrollToBottom() || wasAtEndOfList) {
                    scrollToBottom();
                } else {
                    // The user is reading earlier replies, so the position is kept and the
                    // new-messages button replaces the arrow.
                    newMessagesButton.setVisibility(View.VISIBLE);
                    scrollDownButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivedDataPush(PostReply postReply) {
        loadNewReplies(false);
    }

    @Click({R.id.new_messages_button, R.id.scroll_down_button})
    protected void onClickNewMessagesButton() {
        scrollToBottom();
    }

    private boolean isAtEndOfList() {
        int lastItem = layoutManager.findLastVisibleItemPosition();
        // True when the last visible position is the adapter's final index. With an empty adapter
        // this gives -1 >= -1, which is also true.
        return lastItem >= postReplyAdapter.getItemCount() - 1;
    }

    private void scrollToBottom() {
        recyclerView.smoothScrollToPosition(layoutManager.getItemCount() - 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException exception) {
        // Any BackendException posted on the bus stops the spinner and removes the footer, so a
        // later scroll can request the page again.
        swipeRefreshLayout.setRefreshing(false);
        postReplyAdapter.removeProgressFooter();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 0 without scrolling and re-reads the live chat's
        // active flag.
        refreshReplies(false);
        enableDisableReplyFunction();
    }

    public void enableDisableReplyFunction() {
        // Replies are blocked only for an inactive live chat; a plain post always allows replying.
        if (liveChat != null && !liveChat.isActive()) {
            replyEditText.setEnabled(false);
            replyToPostButton.setEnabled(false);
        } else {
            replyEditText.setEnabled(true);
            replyToPostButton.setEnabled(true);
        }
    }

    public void refreshReplies(boolean scrollToBottom) {
        // Resetting the page and the last-page flag lets the scroll listener paginate again after
        // the reload.
        currentPage = 0;
        isLastPage = false;
        postReplyAdapter.clear();
        loadReplies(currentPage, scrollToBottom);
    }

    @Override
    public void onDestroy() {
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Click(R.id.reply_to_post_btn)
    void replyToPost() {
        String text = replyEditText.getText().toString();
        if (!Utils.isEmpty(text)) {
            // Without a user name and privacy consent, SetUserNameActivity opens first. The text
            // stays in replyEditText, which onUserNameSet reads when a UserNameSetEvent arrives.
            if (Utils.isUsernameAndPrivacyMissing()) {
                SetUserNameActivity_.intent(getContext()).sendEvent(true).start();
            } else {
                createPostReply(text);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserNameSet(UserNameSetEvent event) {
        // The sticky event is removed so it triggers only one reply, even if the fragment
        // registers again.
        EventBus.getDefault().removeStickyEvent(event);

        if (Utils.isUsernameAndPrivacyMissing()) {
            getBaseActivity().displayInfoToUser(R.string.set_user_name_fill_all_fields_text);
        } else {
            createPostReply(replyEditText.getText().toString());
        }
    }

    private void createPostReply(String text) {
        // Author name, function and client UUID are read from the encrypted preferences at send
        // time.
        PostReply postReply = new PostReply();
        postReply.setText(text);
        postReply.setAuthorName(EncryptedSharedPrefController.getInstance().getUserName());
        postReply.setAuthorFunction(EncryptedSharedPrefController.getInstance().getUserFunction());
        postReply.setAuthorClientUUID(EncryptedSharedPrefController.getInstance().getBatchUuid());

        BackendClient.getBackendApiClient().replyToPost(post.getId(), postReply).enqueue(new NewPostReplyCallback());
        getBaseActivity().showLoadingIndicator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyCreated(NewPostReplyCallback newPostReplyCallback) {
        // Registers the post with PushService using the id from the created reply, then clears the
        // input and the loading indicator.
        PushService.subscribeToPost(newPostReplyCallback.getPostReply().getPostId());
        replyEditText.setText("");
        getBaseActivity().dismissLoadingIndicator();
        Toast.makeText(getContext(), R.string.post_created_message, Toast.LENGTH_SHORT).show();
        // Passing true scrolls to the user's own new reply even if the list was scrolled up.
        loadNewReplies(true);
    }
}
