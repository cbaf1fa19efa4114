/*
 * Shows a paged list of posts as cards. For each row, AbstractListAdapter calls either
 * showProgressBar or updateCellViews. Both toggle the same pair of views, so a recycled row never
 * shows the loading indicator and a post at once. updateCellViews stores the Post as the card's
 * tag, and openPostDetails later reads it to start the detail activity. Touch events on either
 * card swap the two card colours as pressed feedback.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.activity.MessageBoardDetailActivity_;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;
import de.oblenia.vopm.util.Utils;

import java.util.List;

public class PostAdapter extends AbstractListAdapter<Post, PostAdapter.ViewHolder> {

    /**
     * The host fragment supplies the activity for navigation, the context for colours, and the
     * string resources used to format rows.
     */
    private final AbstractBaseFragment fragment;

    public PostAdapter(List<Post> listItems, AbstractBaseFragment fragment) {
        super(listItems, true, false);
        this.fragment = fragment;
    }

    /**
     * The constructor fills these fields through ButterKnife.bind, so the fields are set before
     * the adapter first binds this holder.
     */
    public class ViewHolder extends AbstractViewHolder {

        @BindView(R.id.post_author_text)
        protected TextView authorText;

        @BindView(R.id.post_topic_text)
        protected TextView topicText;

        @BindView(R.id.posts_progress_bar)
        protected View progressBar;

        @BindView(R.id.card_view)
        protected CardView cardView;

        @BindView(R.id.post_date_text)
        protected TextView dateText;

        @BindView(R.id.post_last_activity_text)
        protected TextView lastActivityText;

        @BindView(R.id.post_time_text)
        protected TextView timeText;

        @BindView(R.id.card_view_left)
        protected CardView cardViewLeft;

        @BindView(R.id.post_type_text)
        protected TextView typeText;

        public ViewHolder(ViewGroup view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.card_view)
        protected void openPostDetails() {
            MessageBoardDetailActivity_.intent(fragment.getActivity())
                .post((Post) cardView.getTag()).start();
        }

        @OnTouch({R.id.card_view, R.id.card_view_left})
        public boolean highlightBackground(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.light_blue));
                cardViewLeft.setCardBackgroundColor(
                    ContextCompat
                        .getColor(fragment.getContext(), R.color.colorSecondary));
            }
            if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
                cardView.setCardBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.colorSecondary));
                cardViewLeft.setCardBackgroundColor(
                    ContextCompat.getColor(fragment.getContext(), R.color.darker_blue));
            }
            return false;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because the RecyclerView
        // attaches rows itself. The cast is needed because ViewHolder takes a ViewGroup.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext())
            .inflate(R.layout.listitem_posts, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void showProgressBar(ViewHolder holder, int position) {
        // The loading row hides the card entirely, so the tag set by an earlier bind cannot be
        // clicked.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.cardView.setVisibility(View.GONE);
    }

    @Override
    protected void updateCellViews(ViewHolder holder, Post item, int position) {
        // A recycled holder may still be in the loading state, so both views are reset here.
        holder.progressBar.setVisibility(View.GONE);
        holder.cardView.setVisibility(View.VISIBLE);

        // The date and time columns both show the last activity date, while the author line below
        // uses the creation date.
        holder.dateText.setText(Utils.DATE_ONLY_DATE_FORMAT.format(item.getLastActivityDate()));
        holder.timeText.setText(Utils.TIME_ONLY_DATE_FORMAT.format(item.getLastActivityDate()));
        holder.topicText.setText(item.getTopic());
        // Both author strings are built every time, but only one is shown. Live chat posts get the
        // expert wording, and all other posts get the plain author and date line.
        String postItemAuthorDate = fragment.getString(R.string.post_item_author_date,
            item.getAuthorName(), Utils.DATE_ONLY_DATE_FORMAT.format(item.getCreationDate()));
        String expertText = fragment.getString(R.string.expert_text,
            item.getAuthorName(),
            Utils.DATE_ONLY_DATE_FORMAT.format(item.getCreationDate()));
        holder.authorText.setText(item.isLiveChatPost() ? expertText : postItemAuthorDate);
        holder.typeText.setText(item.isLiveChatPost() ?
            fragment.getString(R.string.live_chat_archive) :
            fragment.getString(R.string.post));

        // The tag is what openPostDetails reads on click.
        holder.cardView.setTag(item);
    }
}
