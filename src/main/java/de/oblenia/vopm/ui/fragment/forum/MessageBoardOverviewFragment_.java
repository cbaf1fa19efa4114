/*
 * Subclass of MessageBoardOverviewFragment that inflates the overview layout, finds its views for
 * the inherited fields and attaches the click and touch handlers. onCreate registers the fragment
 * with this instance's notifier. onViewCreated then fires that notifier, and onViewChanged fills
 * the fields before running initRecyclerview. onDestroyView clears the same fields, and
 * FragmentBuilder_ creates instances that carry the builder's arguments.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageBoardOverviewFragment_
    extends MessageBoardOverviewFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after init_, so the static registration in init_
        // reaches only onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before a view exists or after it is destroyed, every lookup yields null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The overview layout is inflated only when the superclass returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_board_overview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Once these are null, setUserVisibleHint skips loading until a new view is bound.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        noPostsFoundText = null;
        liveChatContainer = null;
        liveChatTopicText = null;
        liveChatDateText = null;
        liveChatTimeText = null;
        liveChatExpertText = null;
        liveChatCardView = null;
        liveChatCardViewLeft = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the superclass ensures contentView_ is set when the views are looked up.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageBoardOverviewFragment_ .FragmentBuilder_ builder() {
        return new MessageBoardOverviewFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.message_recycler));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.message_swipe_refresh_layout));
        noPostsFoundText = ((TextView) hasViews.internalFindViewById(R.id.no_mesages_found_text));
        liveChatContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.live_chat_container));
        liveChatTopicText = ((TextView) hasViews.internalFindViewById(R.id.live_chat_topic_text));
        liveChatDateText = ((TextView) hasViews.internalFindViewById(R.id.live_chat_date_text));
        liveChatTimeText = ((TextView) hasViews.internalFindViewById(R.id.live_chat_time_text));
        liveChatExpertText = ((TextView) hasViews.internalFindViewById(R.id.live_chat_expert_text));
        liveChatCardView = ((CardView) hasViews.internalFindViewById(R.id.live_chat_card_view));
        liveChatCardViewLeft = ((CardView) hasViews.internalFindViewById(R.id.live_chat_card_view_left));
        // The new-post card is needed only for its click handler, so it is looked up into a local
        // variable rather than a field.
        View view_new_post_card_view = hasViews.internalFindViewById(R.id.new_post_card_view);
        if (view_new_post_card_view!= null) {
            view_new_post_card_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageBoardOverviewFragment_ .this.openNewPostScreen();
                }
            });
        }
        // The card gets both listeners. Because highlightBackground returns false, a tap recolours
        // the card and still opens the live chat.
        if (liveChatCardView!= null) {
            View.OnClickListener listener = new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageBoardOverviewFragment_ .this.openLiveChat();
                }
            }
            ;
            liveChatCardView.setOnClickListener(listener);
            View.OnTouchListener touchListener = new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return MessageBoardOverviewFragment_ .this.highlightBackground(motionEvent);
                }
            }
            ;
            liveChatCardView.setOnTouchListener(touchListener);
        }
        // Runs after every field is assigned because it uses the recycler, the refresh layout and
        // the live chat views. It runs again for each new view, and the Realm check inside
        // initRecyclerview avoids reopening the Realm.
        initRecyclerview();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageBoardOverviewFragment_.FragmentBuilder_, MessageBoardOverviewFragment>
    {


        @Override
        public MessageBoardOverviewFragment build() {
            MessageBoardOverviewFragment_ fragment_ = new MessageBoardOverviewFragment_();
            // The builder's argument Bundle becomes the fragment's arguments and is kept when the
            // system recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
