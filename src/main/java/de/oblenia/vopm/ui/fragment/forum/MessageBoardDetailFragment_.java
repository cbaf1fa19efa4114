/*
 * Subclass of MessageBoardDetailFragment that inflates the detail layout, finds its views for the
 * inherited fields and attaches the click handlers. onCreate puts this instance's notifier in
 * place while init_ registers the fragment as its listener. Later, onViewCreated fires that
 * notifier, and onViewChanged looks up the recycler, refresh layout, reply field and three
 * buttons. onDestroyView clears those references again, and FragmentBuilder_ creates instances
 * that carry the builder's arguments.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MessageBoardDetailFragment_
    extends MessageBoardDetailFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registerOnViewChangedListener call in init_ attaches to whichever notifier is
        // current, so this instance's notifier is swapped in first and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, so every lookup
        // then yields null instead of throwing.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence, and the detail layout is inflated
        // only when it returns null. attachToRoot is false because the fragment manager adds the
        // view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_message_board_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets a discarded view tree be collected while the fragment
        // instance lives on. onViewChanged fills them again for the next view.
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        replyEditText = null;
        replyToPostButton = null;
        newMessagesButton = null;
        scrollDownButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires only after the superclass step, when the content view that
        // internalFindViewById searches is already set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageBoardDetailFragment_ .FragmentBuilder_ builder() {
        return new MessageBoardDetailFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.post_replies_recycler));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.replies_swipe_refresh_layout));
        replyEditText = ((EditText) hasViews.internalFindViewById(R.id.reply_text_edittext));
        replyToPostButton = ((CardView) hasViews.internalFindViewById(R.id.reply_to_post_btn));
        newMessagesButton = ((Button) hasViews.internalFindViewById(R.id.new_messages_button));
        scrollDownButton = ((ImageView) hasViews.internalFindViewById(R.id.scroll_down_button));
        // Each listener is attached only when its view exists in the layout, so a missing id
        // leaves the field null rather than crashing here.
        if (newMessagesButton!= null) {
            newMessagesButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageBoardDetailFragment_ .this.onClickNewMessagesButton();
                }
            });
        }
        // The scroll-down image calls the same handler as the new-messages button.
        if (scrollDownButton!= null) {
            scrollDownButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageBoardDetailFragment_ .this.onClickNewMessagesButton();
                }
            });
        }
        if (replyToPostButton!= null) {
            replyToPostButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MessageBoardDetailFragment_ .this.replyToPost();
                }
            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MessageBoardDetailFragment_.FragmentBuilder_, MessageBoardDetailFragment>
    {


        @Override
        public MessageBoardDetailFragment build() {
            MessageBoardDetailFragment_ fragment_ = new MessageBoardDetailFragment_();
            // args is the Bundle filled through the builder. Set as the fragment's arguments, it
            // is kept when the system recreates the fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
