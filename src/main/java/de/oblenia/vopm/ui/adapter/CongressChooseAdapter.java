/*
 * Lists congresses from a live Realm collection, showing each one's date range, name and picture,
 * and opens a detail screen for the tapped one. It uses the base adapter without loading rows.
 * updateCellViews fills each recycled holder from its Congress and stores that congress in the
 * container's tag for the click handler.
 */
package de.oblenia.vopm.ui.adapter;

import android.annotation.SuppressLint;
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

import com.bumptech.glide.Glide;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.glide.GlideUtil;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.activity.CongressDetailActivity_;
import de.oblenia.vopm.ui.fragment.CongressChooseFragment;
import de.oblenia.vopm.util.Utils;

import io.realm.OrderedRealmCollection;

public class CongressChooseAdapter extends AbstractRealmRecyclerViewAdapter<Congress, CongressChooseAdapter.ViewHolder> {

  private final CongressChooseFragment fragment;

  public CongressChooseAdapter(OrderedRealmCollection<Congress> listItems, CongressChooseFragment fragment) {
    super(listItems);
    this.fragment = fragment;
  }

  @Override
  public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    // Inflate the layout
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.listitem_congress, parent, false);
    return new ViewHolder((ViewGroup) v);
  }

  @Override
  protected void showProgressBar(ViewHolder holder, int position) {
    // Loading rows hide the content container and show the spinner; updateCellViews reverses both,
    // because holders are reused between kinds of row.
    holder.progressBar.setVisibility(View.VISIBLE);
    holder.listItemContainer.setVisibility(View.GONE);
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void updateCellViews(ViewHolder holder, Congress item, final int position) {
    holder.progressBar.setVisibility(View.GONE);
    holder.listItemContainer.setVisibility(View.VISIBLE);
    // The range reads as the begin date, the word bis and the end date, both in the date-only
    // format.
    holder.dateText.setText(Utils.DATE_ONLY_DATE_FORMAT.format(item.getBegindate()) + " bis " +
                    Utils.DATE_ONLY_DATE_FORMAT.format(item.getEnddate()));
    holder.titleText.setText(item.getName());
    // openCongress reads this tag back, so a tap always opens the congress last bound to this
    // holder.
    holder.listItemContainer.setTag(item);
    // Without an image the view is cleared, so a recycled holder does not keep its last picture.
    if (item.getImage() != null) {
      GlideUtil.loadImageIntoView(fragment, item.getImage(), holder.imageView);
    } else {
      Glide.clear(holder.imageView);
    }
  }

  public class ViewHolder extends AbstractViewHolder {

    @BindView(R.id.congress_progress_bar)
    protected View progressBar;
    @BindView(R.id.list_item_container)
    protected View listItemContainer;
    @BindView(R.id.congress_date_text)
    protected TextView dateText;
    @BindView(R.id.congress_title_text)
    protected TextView titleText;
    @BindView(R.id.congress_image_view)
    protected ImageView imageView;

    public ViewHolder(ViewGroup itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }

    @OnTouch(R.id.list_item_container)
    public boolean highlightBackground(MotionEvent event) {
      // A press turns the container light gray; lifting or cancelling the touch returns it to
      // white, so an aborted press does not leave it highlighted.
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.light_gray));
      }
      if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
        listItemContainer.setBackgroundColor(ContextCompat.getColor(fragment.getContext(), R.color.white));
      }
      // Returning false leaves the event unconsumed, so the click listener still receives the tap.
      return false;
    }

    @OnClick(R.id.list_item_container)
    protected void openCongress() {
      // Passes the tagged congress to CongressDetailActivity_ and starts it from the fragment.
      CongressDetailActivity_.intent(fragment).congress((Congress) listItemContainer.getTag()).start();
    }
  }
}
