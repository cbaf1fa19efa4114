/*
 * Shows news items from an ordered Realm collection as rows with a date, a title and an image, and
 * opens the detail screen for a tapped row. onCreateViewHolder inflates a row whose ViewHolder
 * binds its views. The base adapter then calls showProgressBar or updateCellViews to switch
 * between the loading and filled states. The news item is stored as the container's tag, where
 * openNewsDetails reads it back, and highlightBackground tints the container while it is pressed.
 */
package de.oblenia.vopm.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.glide.GlideUtil;
import de.oblenia.vopm.model.News;
import de.oblenia.vopm.ui.activity.DetailActivity_;
import de.oblenia.vopm.ui.fragment.NewsFragment;
import de.oblenia.vopm.util.Utils;

import io.realm.OrderedRealmCollection;

public class NewsAdapter extends AbstractRealmRecyclerViewAdapter<News,NewsAdapter.ViewHolder> {
    /**
     * Used for image loading, as the source of the detail intent, and as the context for colors.
     */
    private final NewsFragment fragment;

    public NewsAdapter(OrderedRealmCollection<News> data, NewsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row; the cast needs a
        // ViewGroup at the layout's root.
        View view = inflater.inflate(R.layout.listitem_news, parent, false);
        return new ViewHolder((ViewGroup) view);
    }

    @Override
    protected void showProgressBar(ViewHolder holder, int position) {
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.listItemContainer.setVisibility(View.GONE);
    }

    @Override
    protected void updateCellViews(ViewHolder holder, News news, int position) {
        holder.progressBar.setVisibility(View.GONE);
        holder.listItemContainer.setVisibility(View.VISIBLE);
        holder.dateText.setText(Utils.DATE_ONLY_DATE_FORMAT.format(news.getDate()));
        holder.titleText.setText(news.getTitle());
        // Each fill replaces the tag of a recycled holder, so a tap opens the item that is shown
        // now.
        holder.listItemContainer.setTag(news);
        // A missing image gets a fixed drawable; setting it on every fill also replaces an image
        // left over from a previous item in a recycled holder.
        if (news.getImage() != null) {
            GlideUtil.loadImageIntoView(fragment, news.getImage(), holder.imageView);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_menu_my_calendar);
        }
    }

    public class ViewHolder extends AbstractViewHolder {
        @BindView(R.id.list_item_container)
        protected View listItemContainer;
        @BindView(R.id.news_progress_bar)
        protected View progressBar;
        @BindView(R.id.news_date_text)
        protected TextView dateText;
        @BindView(R.id.news_title_text)
        protected TextView titleText;
        @BindView(R.id.news_image_view)
        protected ImageView imageView;

        public ViewHolder(ViewGroup container) {
            super(container);
            ButterKnife.bind(this, container);
        }

        @OnClick(R.id.list_item_container)
        protected void openNewsDetails() {
            DetailActivity_.intent(fragment).news((News) listItemContainer.getTag()).start();
        }

        @SuppressLint("ClickableViewAccessibility")
        @OnTouch(R.id.list_item_container)
        public boolean highlightBackground(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.light_blue));
            }
            // UP and CANCEL both restore the resting color, so a press that ends in a scroll does
            // not stay tinted.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.colorSecondary));
            }
            // Returning false keeps the touch unconsumed, so the click listener on the same view
            // still fires.
            return false;
        }
    }
}
