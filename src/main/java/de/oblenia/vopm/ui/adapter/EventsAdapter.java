/*
 * Shows events from an ordered Realm collection as list rows that are tinted while pressed, and
 * opens the detail screen for a tapped row. onCreateViewHolder inflates a row, and its ViewHolder
 * binds its views in the constructor. The base adapter then calls showProgressBar or
 * updateCellViews, which swap the progress bar and the content container and fill in the texts.
 * updateCellViews stores the event as the container's tag, and openEventDetails reads it back, so
 * a row must be filled before a tap can open details.
 */
package de.oblenia.vopm.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.ui.activity.DetailActivity_;
import de.oblenia.vopm.ui.fragment.EventsFragment;
import de.oblenia.vopm.util.Utils;

import io.realm.OrderedRealmCollection;

import java.util.Calendar;

public class EventsAdapter extends AbstractRealmRecyclerViewAdapter<Event,EventsAdapter.ViewHolder> {
    /**
     * Used as the source of the detail intent and as the context for looking up colors.
     */
    private final EventsFragment fragment;

    public EventsAdapter(OrderedRealmCollection<Event> data, EventsFragment fragment) {
        super(data);
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself; parent still
        // supplies layout params, and the cast needs the layout's root to be a ViewGroup.
        View view = inflater.inflate(R.layout.listitem_events, parent, false);
        return new ViewHolder((ViewGroup) view);
    }

    @Override
    protected void showProgressBar(ViewHolder holder, int position) {
        holder.progressBar.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden container takes no space beside the progress
        // bar.
        holder.listItemContainer.setVisibility(View.GONE);
    }

    @Override
    protected void updateCellViews(ViewHolder holder, Event event, int position) {
        holder.progressBar.setVisibility(View.GONE);
        holder.listItemContainer.setVisibility(View.VISIBLE);
        // Both texts are formatted from the same start time, each with its own format.
        holder.dateText.setText(Utils.DAY_OF_MONTH_ONLY_DATE_FORMAT.format(event.getStarttime()));
        holder.timeText.setText(Utils.MONTH_AND_YEAR_ONLY_DATE_FORMAT.format(event.getStarttime()));
        holder.titleText.setText(event.getTitle());
        // A recycled holder gets the new event as its tag on every fill, so a tap opens the event
        // currently shown.
        holder.listItemContainer.setTag(event);
    }

    public class ViewHolder extends AbstractViewHolder {
        @BindView(R.id.list_item_container)
        protected View listItemContainer;
        @BindView(R.id.events_progress_bar)
        protected View progressBar;
        @BindView(R.id.event_date_text)
        protected TextView dateText;
        @BindView(R.id.event_time_text)
        protected TextView timeText;
        @BindView(R.id.event_title_text)
        protected TextView titleText;
        @BindView(R.id.card_view_left)
        protected CardView cardViewLeft;

        public ViewHolder(ViewGroup container) {
            super(container);
            ButterKnife.bind(this, container);
        }

        @OnClick(R.id.list_item_container)
        protected void openEventDetails() {
            DetailActivity_.intent(fragment).event((Event) listItemContainer.getTag()).start();
        }

        @SuppressLint("ClickableViewAccessibility")
        @OnTouch(R.id.list_item_container)
        public boolean highlightBackground(MotionEvent event) {
            // ACTION_DOWN sets the pressed colors, and UP or CANCEL set the resting ones; CANCEL
            // covers a press that turns into a scroll.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.light_blue));
                cardViewLeft.setCardBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.colorSecondary));
            }
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.colorSecondary));
                cardViewLeft.setCardBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.darker_blue));
            }
            return false;
        }
    }

    /**
     * Position of the first event starting now or later; the last position if there is none.
     */
    public int getTodaysPosition() {
        if (getData() != null) {
            for (Event event : getData()) {
                // Events are checked in collection order, so the index is the earliest upcoming
                // one only when the collection is sorted by start time; for example, starts at
                // 9:00, 11:00 and 14:00 with the time now at 10:30 give index 1.
                if (event.getStarttime().getTime() >= Calendar.getInstance().getTimeInMillis()) {
                    return getData().indexOf(event);
                }
            }
        }

        // With no upcoming event this is the last item, so scrolling to it lands at the end; with
        // no data it is -1, which scrolling ignores.
        return super.getItemCount() - 1;
    }
}
