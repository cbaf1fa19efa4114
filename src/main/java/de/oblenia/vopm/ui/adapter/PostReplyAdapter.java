/*
 * Backs the post-detail list. Position 0 is a header that describes the post and, for live chat
 * posts, the chat's timing. One row per reply follows, with a possible loading row at the end for
 * paging. Every position is shifted by one: getItemCount adds one, getItem subtracts one, and
 * getHeaderOffset reports 1. onBindViewHolder dispatches on holder type. Headers read the post and
 * liveChat given to the constructor, reply rows read listItems, and positions past the replies
 * show the progress bar when shouldPageDown returns true.
 */
package de.oblenia.vopm.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;
import de.oblenia.vopm.util.Utils;

import java.util.Date;
import java.util.List;

public class PostReplyAdapter
    extends AbstractListAdapter<PostReply, AbstractViewHolder> {

    /**
     * getItemViewType returns these and onCreateViewHolder tests them. Any type other than
     * TYPE_ITEM yields a header.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final AbstractBaseFragment fragment;
    private final Post post;
    /**
     * This may be null. bindHeaderHolder then labels a live chat post as an archive and skips the
     * timing messages.
     */
    private final LiveChat liveChat;

    public PostReplyAdapter(List<PostReply> listItems, AbstractBaseFragment fragment,
                            Post post, LiveChat liveChat) {
        super(listItems, true, false);
        this.fragment = fragment;
        this.post = post;
        this.liveChat = liveChat;
    }

    public class HeaderHolder extends AbstractViewHolder {

        @BindView(R.id.post_detail_topic_text)
        protected TextView topicText;

        @BindView(R.id.post_detail_text_text)
        protected TextView textText;

        @BindView(R.id.post_detail_author_text)
        protected TextView authorText;

        @BindView(R.id.post_detail_date_text)
        protected TextView dateText;

        @BindView(R.id.post_detail_author_organization_text)
        protected TextView authorOrganizationText;

        @BindView(R.id.replies_title_text)
        protected TextView repliesText;

        @BindView(R.id.post_icon)
        protected ImageView postIcon;

        @BindView(R.id.type_text)
        protected TextView typeText;

        public HeaderHolder(ViewGroup view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder extends AbstractViewHolder {

        @BindView(R.id.post_author_text)
        protected TextView authorText;

        @BindView(R.id.post_topic_text)
        protected TextView topicText;

        @BindView(R.id.posts_progress_bar)
        protected View progressBar;

        @BindView(R.id.list_item_container)
        protected View listItemContainer;

        @BindView(R.id.post_date_text)
        protected TextView dateText;

        @BindView(R.id.post_author_function_text)
        protected TextView authorFunctionText;

        @BindView(R.id.post_reply_author_icon)
        protected View authorIcon;

        @BindView(R.id.post_author_name_prefix)
        protected TextView authorLetterText;

        public ViewHolder(ViewGroup view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Only TYPE_ITEM gets a reply row; everything else, meaning position 0, gets the header
        // layout.
        if (viewType == TYPE_ITEM) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.listitem_post_replies, parent, false);
            return new PostReplyAdapter.ViewHolder(view);
        }
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.header_post_details, parent, false);
        return new PostReplyAdapter.HeaderHolder(view);
    }

    /**
     * Counts replies only. The header row is never part of listItems.
     */
    public boolean isEmpty() {
        return listItems.isEmpty();
    }

    @Override
    public void onBindViewHolder(AbstractViewHolder holder, int position) {
        // With 3 replies, position 0 is the header and positions 1 to 3 are below 3 + 1, so they
        // read replies 0 to 2. Any later position reaches the shouldPageDown branch, and if that
        // returns false the holder is left as it is.
        if (holder instanceof HeaderHolder) {
            bindHeaderHolder((HeaderHolder) holder);
        } else if (position < listItems.size() + 1) {
            updateCellViews(holder, getItem(position), position);
        } else if (shouldPageDown()) {
            showProgressBar(holder, position);
        }
    }

    private void bindHeaderHolder(PostReplyAdapter.HeaderHolder holder) {
        holder.textText.setText(post.getText());
        holder.topicText.setText(post.getTopic());
        holder.authorText.setText(post.getAuthorName());
        holder.authorOrganizationText.setText(post.getAuthorFunction());
        holder.dateText.setText(
            Utils.DATE_AND_TIME_DATE_FORMAT.format(post.getCreationDate()));

        // This default heading remains for normal posts, archived chats, and live chats that are
        // running now, meaning the start has passed and the end has not.
        holder.repliesText.setText(R.string.reply_list);
        if (post.isLiveChatPost()) {
            holder.typeText.setText(liveChat != null ? R.string.live_chat : R.string.live_chat_archive);
            if (liveChat != null) {
                // One timestamp serves both checks. A start after now shows the start date and
                // time, an end before now shows the ended text, and anything else keeps the reply
                // list heading.
                Date date = new Date();

                if (liveChat.getStartDate().after(date)) {
                    holder.repliesText.setText(
                        fragment.getString(R.string.live_chat_start,
                            Utils.DATE_ONLY_DATE_FORMAT.format(liveChat.getStartDate()),
                            Utils.TIME_ONLY_DATE_FORMAT.format(liveChat.getStartDate())));
                } else if (liveChat.getEndDate().before(date)) {
                    holder.repliesText.setText(R.string.live_chat_ended);
                }
            }
        } else {
            holder.typeText.setText(R.string.post);
        }
    }

    @Override
    protected void showProgressBar(AbstractViewHolder holder, int position) {
        // This is only called from onBindViewHolder after the header case is excluded, so the
        // holder here is a reply ViewHolder.
        PostReplyAdapter.ViewHolder viewHolder = (PostReplyAdapter.ViewHolder) holder;
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.listItemContainer.setVisibility(View.GONE);
    }

    @Override
    protected void updateCellViews(AbstractViewHolder holder, PostReply item, int position) {
        PostReplyAdapter.ViewHolder viewHolder = (PostReplyAdapter.ViewHolder) holder;
        // A recycled holder may have been showing the progress bar, so both views are reset.
        viewHolder.progressBar.setVisibility(View.GONE);
        viewHolder.listItemContainer.setVisibility(View.VISIBLE);

        viewHolder.dateText
            .setText(Utils.DATE_AND_TIME_DATE_FORMAT.format(item.getCreationDate()));
        // The topic view of a reply row shows the reply's text, not a topic.
        viewHolder.topicText.setText(item.getText());
        viewHolder.authorText.setText(item.getAuthorName());

        // A reply without an author function hides that line. By Utils.isEmpty, the row then has
        // no empty gap.
        if (!Utils.isEmpty(item.getAuthorFunction())) {
            viewHolder.authorFunctionText.setVisibility(View.VISIBLE);
            viewHolder.authorFunctionText.setText(item.getAuthorFunction());
        } else {
            viewHolder.authorFunctionText.setVisibility(View.GONE);
            viewHolder.authorFunctionText.setText(item.getAuthorFunction());
        }

        viewHolder.authorFunctionText.setText(item.getAuthorFunction());
        viewHolder.listItemContainer.setTag(item);

        // The background is set again on each bind and then cast to GradientDrawable, so that
        // drawable has to be a shape drawable for the cast to hold.
        viewHolder.authorIcon.setBackgroundResource(R.drawable.user_icon_rounded_rect);
        GradientDrawable drawable = (GradientDrawable) viewHolder.authorIcon.getBackground();
        String color = item.getAuthorColor();
        // Color.parseColor reads strings such as "#RRGGBB" and throws IllegalArgumentException on
        // an unknown format. A null colour falls back to the primary colour.
        if (color != null) {
            drawable.setColor(Color.parseColor(color));
        } else {
            drawable.setColor(
                ContextCompat.getColor(fragment.getContext(), R.color.colorPrimary));

        }
        viewHolder.authorLetterText.setText(item.getAuthorLetter());


        // Expert replies get a light blue background and all others white. Setting the colour on
        // every bind keeps recycled rows from keeping the previous reply's colour.
        viewHolder.listItemContainer.setBackgroundColor(fragment.getResources()
            .getColor(item.isExpert() ? R.color.light_blue : R.color.white));
    }

    @Override
    public int getItemCount() {
        // The extra one is the header at position 0.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Maps a list position to a reply index: position 1 gives listItems[0]. Position 0 would give
     * index -1, so the header must be excluded before this is called.
     */
    private PostReply getItem(int position) {
        return listItems.get(position - 1);
    }

    /**
     * Returns the id of the last loaded reply, or null when no replies are loaded yet.
     */
    public Long getLastId() {
        if (isEmpty()) {
            return null;
        } else {
            return listItems.get(listItems.size() - 1).getId();
        }
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    @Override
    public int getHeaderOffset() {
        return 1;
    }
}
