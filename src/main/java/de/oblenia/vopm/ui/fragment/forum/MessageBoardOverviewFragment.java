/*
 * Fragment that lists forum posts in a paged RecyclerView below a card for the current live chat.
 * Once views are bound, initRecyclerview opens a Realm, builds the adapter and an endless-scroll
 * listener, then loads page 0 and the live chat. When online, loads clear the stored Realm data
 * and enqueue backend calls, whose results come back to the EventBus subscribers onPostsLoaded,
 * onLiveChatLoaded and onEvent. When offline, loads read Realm directly. currentPage and
 * isLastPage are shared between the scroll listener, the loaders and those subscribers. Resume,
 * swipe refresh, becoming visible and several sticky events restart loading from page 0.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.LiveChatCallback;
import de.oblenia.vopm.controller.backend.callback.NewPostCallback;
import de.oblenia.vopm.controller.backend.callback.PostsCallback;
import de.oblenia.vopm.model.FieldNameConstants;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.event.ReloadDataMessage;
import de.oblenia.vopm.model.event.UserNameSetEvent;
import de.oblenia.vopm.ui.activity.MessageBoardDetailActivity_;
import de.oblenia.vopm.ui.activity.MessageBoardNewPostActivity_;
import de.oblenia.vopm.ui.activity.SetUserNameActivity_;
import de.oblenia.vopm.ui.adapter.PostAdapter;
import de.oblenia.vopm.ui.animation.BounceInterpolator;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;
import de.oblenia.vopm.util.Utils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows all posts and the live chat.
 */
@EFragment(R.layout.fragment_message_board_overview)
public class MessageBoardOverviewFragment extends AbstractBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept as a field because the scroll listener reads visible positions from it on every scroll.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Opened in initRecyclerview and closed in onDestroy; every local read and delete in this
     * fragment goes through it.
     */
    private Realm realm;
    private PostAdapter postAdapter;
    /**
     * Null whenever no chat is known, which hides the whole live chat container.
     */
    private LiveChat liveChat;

    @ViewById(R.id.message_recycler)
    protected RecyclerView recyclerView;
    @ViewById(R.id.message_swipe_refresh_layout)
    protected SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.no_mesages_found_text)
    protected TextView noPostsFoundText;
    @ViewById(R.id.live_chat_container)
    protected RelativeLayout liveChatContainer;
    @ViewById(R.id.live_chat_topic_text)
    protected TextView liveChatTopicText;
    @ViewById(R.id.live_chat_date_text)
    protected TextView liveChatDateText;
    @ViewById(R.id.live_chat_time_text)
    protected TextView liveChatTimeText;
    @ViewById(R.id.live_chat_expert_text)
    protected TextView liveChatExpertText;
    @ViewById(R.id.live_chat_card_view)
    protected CardView liveChatCardView;
    @ViewById(R.id.live_chat_card_view_left)
    protected CardView liveChatCardViewLeft;

    /**
     * Index of the last page whose response arrived; the scroll listener asks for currentPage + 1.
     */
    private int currentPage = 0;
    /**
     * Posts per backend request. A response shorter than this, e.g. 13 posts, marks the last page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Set when offline or when a page returns fewer than PAGE_SIZE posts; reset whenever page 0
     * is requested online.
     */
    private boolean isLastPage;

    @AfterViews
    protected void initRecyclerview() {
        // initRecyclerview runs each time a view is bound, so an open Realm is reused rather than
        // opened again.
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        recyclerView.setHasFixedSize(true);

        // Starts empty; the list is filled only through loadPosts and the subscribers.
        postAdapter = new PostAdapter(new ArrayList<Post>(), this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requests the next page once the last item is on screen. For example, with 5
                // children visible from position 15 of 20 items, 5 + 15 >= 20 triggers page
                // currentPage + 1. isLoadingDown blocks a second request while one is pending.
                // pastVisibleItems >= 0 excludes the -1 returned when no item is laid out.
                if (dy > 0) { //user scrolled down
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                    if (!postAdapter.isLoadingDown() && !isLastPage) {
                        if ((visibleItemCount + pastVisibleItems) >= totalItemCount && pastVisibleItems >= 0) {
                            // The footer stays until onPostsLoaded or onEvent removes it.
                            postAdapter.addProgressFooter();
                            loadPosts(currentPage + 1);
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(postAdapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Run before any load, so a liveChat kept from an earlier view is shown at once, or the
        // card is hidden when it is null.
        setupLiveChatView();
        loadPosts(0);
        loadLiveChat();
    }

    /**
     * Loads a specific page of posts from the remote library or from realm if the user is offline.
     *
     * @param page
     *         The page to load.
     */
    private void loadPosts(int page) {
        // Offline, page is ignored and every stored post is shown at once. isLastPage is then set
        // so that scrolling asks for nothing more.
        if (!getBaseActivity().internetConnectionAvailable()) {
            RealmResults<Post> posts = getPostsFromRealm();
            postAdapter.updateListItems(posts);
            isLastPage = true;
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // The cache is wiped only when page 0 is requested online, so the page-0 response
            // replaces rather than extends the stored posts, and paging starts over.
            if (page == 0) {
                isLastPage = false;
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(Post.class);
                    }
                });
            }
            // The PostsCallback carries page and size, so onPostsLoaded can tell a first page from
            // a later one. The spinner stays on until that subscriber or onEvent turns it off.
            BackendClient.getBackendApiClient().getPosts(page, PAGE_SIZE).enqueue(new PostsCallback(page, PAGE_SIZE));
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Loads the live chat from remote library or from realm if the user is offline.
     */
    private void loadLiveChat() {
        // If nothing is stored, liveChat becomes null here and the card is hidden.
        if (!getBaseActivity().internetConnectionAvailable()) {
            liveChat = getLiveChatFromRealm();
            setupLiveChatView();
        } else {
            // Deletes all local live chats; there may be only one.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.delete(LiveChat.class);
                }
            });
            // The result reaches onLiveChatLoaded; until then the previously held liveChat keeps
            // being shown.
            BackendClient.getBackendApiClient().getActiveLiveChat().enqueue(new LiveChatCallback());
        }
    }

    private LiveChat getLiveChatFromRealm() {
        // Returns null when no chat is stored.
        return realm.where(LiveChat.class).findFirst();
    }

    /**
     * Get the posts from realm.
     */
    private RealmResults<Post> getPostsFromRealm() {
        LiveChat dbLiveChat = getLiveChatFromRealm();
        RealmQuery<Post> query = realm.where(Post.class);
        // only when the live chat is not already over yet, it should appear at the top,
        // otherwise it is just another topic.
        if (dbLiveChat != null && dbLiveChat.getEndDate().after(new Date())) {
            // The post linked to the still-running chat is left out because the card above the
            // list already shows it. A chat whose end date has passed stays in the list like any
            // other post.
            query = query.notEqualTo(FieldNameConstants.FIELD_LIVE_CHAT_ID, dbLiveChat.getId());
        }
        // Most recent activity first.
        return query.findAllSorted(FieldNameConstants.FIELD_LAST_ACTIVITY_DATE, Sort.DESCENDING);
    }

    /**
     * Gets called when the posts are loaded.
     *
     * @param callback
     *         The result of the call, containing the loaded posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostsLoaded(PostsCallback callback) {
        // currentPage advances only when a response arrives, so after a failure the next scroll
        // asks for the same page again.
        currentPage = callback.getPage();
        swipeRefreshLayout.setRefreshing(false);
        postAdapter.removeProgressFooter();
        // Page 0 replaces the list, so a refresh does not duplicate posts; later pages are
        // appended.
        if (callback.getPage() == 0) {
            postAdapter.updateListItems(callback.getPosts());
        } else {
            postAdapter.addListItemsEnd(callback.getPosts());
        }
        // For example, a page of 20 posts leaves paging open and a page of 19 ends it. A final
        // page of exactly 20 is detected only by one further, empty response.
        if (callback.getPosts().size() < PAGE_SIZE) {
            isLastPage = true;
        }
        // Checked after the footer was removed, so the count reflects posts only.
        showTextIfNoPostsFound();
    }

    /**
     * Gets called when the live chat is loaded.
     *
     * @param callback
     *         The result of the call, containing the loaded live chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatLoaded(LiveChatCallback callback) {
        // May be null, which hides the card.
        liveChat = callback.getLiveChat();
        setupLiveChatView();
    }

    /**
     * Show, or hide if no live chat is available, the live chat or highlight the live chat when it is active.
     */
    private void setupLiveChatView() {
        if (liveChat != null) {
            liveChatContainer.setVisibility(View.VISIBLE);
            // The time line shows start and end in time-only format. The date line reads "today"
            // when the chat starts today, and otherwise shows the start date.
            liveChatTimeText.setText(getString(R.string.live_chat_date,
                    Utils.TIME_ONLY_DATE_FORMAT.format(liveChat.getStartDate()),
                    Utils.TIME_ONLY_DATE_FORMAT.format(liveChat.getEndDate())));
            liveChatDateText.setText(DateUtils.isToday(liveChat.getStartDate().getTime()) ?
                    getString(R.string.today) : Utils.DATE_ONLY_DATE_FORMAT.format(liveChat.getStartDate()));
            liveChatTopicText.setText(liveChat.getTopic());
            liveChatExpertText.setText(liveChat.getExpert());
            highlightLiveChatWhenActive();
        } else {
            liveChatContainer.setVisibility(View.GONE);
        }
    }

    private void highlightLiveChatWhenActive() {
        Date now = new Date();
        // The card bounces only while the current time lies strictly between the chat's start and
        // end.
        if (liveChat.getStartDate().before(now) && liveChat.getEndDate().after(now)) {
            Animation bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
            double amplitude = 1;
            double frequency = 20;
            BounceInterpolator interpolator = new BounceInterpolator(amplitude, frequency);
            bounceAnimation.setInterpolator(interpolator);
            liveChatCardView.startAnimation(bounceAnimation);
        }
    }

    /**
     * Shows a text when no posts were found.
     */
    private void showTextIfNoPostsFound() {
        // Called after each posts response, so an empty page 0 shows the hint.
        if (postAdapter.getItemCount() == 0) {
            noPostsFoundText.setVisibility(View.VISIBLE);
        } else {
            noPostsFoundText.setVisibility(View.GONE);
        }
    }

    /**
     * Gets called when a backend call failed.
     *
     * @param exception
     *         The failed callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException exception) {
        // Every failed backend call clears the loading indicators. isLastPage and currentPage are
        // left as they were, so scrolling or refreshing can retry.
        swipeRefreshLayout.setRefreshing(false);
        postAdapter.removeProgressFooter();
    }

    @Override
    public void onRefresh() {
        refreshPosts();
        loadLiveChat();
    }

    private void refreshPosts() {
        // Paging state is reset and the adapter emptied before page 0 is requested, so stale posts
        // are not shown while the response is pending.
        currentPage = 0;
        isLastPage = false;
        postAdapter.clear();
        loadPosts(currentPage);
    }

    @Override
    public void onDestroy() {
        // realm is still null if no view was ever bound.
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Click(R.id.new_post_card_view)
    protected void openNewPostScreen() {
        // Users missing a name or privacy consent go to SetUserNameActivity_ first, started with
        // sendEvent(true). onUserNameSet then continues to the new-post screen.
        if (Utils.isUsernameAndPrivacyMissing()) {
            SetUserNameActivity_.intent(getContext()).sendEvent(true).start();
        } else {
            MessageBoardNewPostActivity_.intent(getContext()).start();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserNameSet(UserNameSetEvent event) {
        // EventBus redelivers sticky events when a subscriber registers, so this one is removed on
        // receipt to avoid opening the screen twice.
        EventBus.getDefault().removeStickyEvent(event);
        // Checked again because the name screen may have been left without filling every field.
        if (Utils.isUsernameAndPrivacyMissing()) {
            getBaseActivity().displayInfoToUser(R.string.set_user_name_fill_all_fields_text);
        } else {
            MessageBoardNewPostActivity_.intent(getContext()).start();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPostCreated(NewPostCallback callback) {
        // Removed so that a later registration does not trigger another refresh for the same post.
        EventBus.getDefault().removeStickyEvent(callback);
        refreshPosts();
    }

    @Touch(R.id.live_chat_card_view)
    public boolean highlightBackground(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the click listener on the same card
        // still fires.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            liveChatCardView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_blue));
            liveChatCardViewLeft.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_blue));

        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            liveChatCardView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.live_chat_blue));
            liveChatCardViewLeft.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.live_chat_blue));
        }
        return false;
    }

    @Click(R.id.live_chat_card_view)
    protected void openLiveChat() {
        // Hands the chat currently shown in the card to the detail screen.
        MessageBoardDetailActivity_.intent(getActivity()).liveChat(liveChat).start();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // swipeRefreshLayout is null before views are bound and after onDestroyView, so loads
            // run only while a view exists.
            if (swipeRefreshLayout != null) {
                loadPosts(0);
                loadLiveChat();
                // This turns the spinner off right after loadPosts turned it on, so this reload
                // runs without the indicator.
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void reload(ReloadDataMessage message) {
        // Messages not meant for the forum are neither removed nor acted on, so they stay sticky.
        if (message.isShowForum()) {
            EventBus.getDefault().removeStickyEvent(message);
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads posts from page 0 and reloads the live chat.
        onRefresh();
    }
}
