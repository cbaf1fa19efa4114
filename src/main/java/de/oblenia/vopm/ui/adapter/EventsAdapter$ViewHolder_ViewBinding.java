/*
 * Connects an EventsAdapter.ViewHolder to the views of one events row and later disconnects it.
 * The constructor finds each required view in source by id and stores it in the holder's fields.
 * It also puts a click listener and a touch listener on the list item container, which forward to
 * openEventDetails and highlightBackground. unbind may run once after construction: it nulls the
 * holder's fields and takes both listeners off the container kept in view2131230883.
 */
package de.oblenia.vopm.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class EventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EventsAdapter.ViewHolder target;

  /**
   * Holds the container separately because unbind clears the holder's own field before it removes
   * the listeners.
   */
  private View view2131230883;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public EventsAdapter$ViewHolder_ViewBinding(final EventsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.events_progress_bar, "field 'progressBar'");
    // findRequiredView throws when the id is absent from source, with a message naming this field
    // and both methods.
    view = Utils.findRequiredView(source, R.id.list_item_container, "field 'listItemContainer', method 'openEventDetails', and method 'highlightBackground'");
    target.listItemContainer = view;
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEventDetails();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // highlightBackground returns false, so the touch is not consumed and the same press still
        // reaches the click listener.
        return target.highlightBackground(p1);
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.event_date_text, "field 'dateText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.event_time_text, "field 'timeText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.event_title_text, "field 'titleText'", TextView.class);
    target.cardViewLeft = Utils.findRequiredViewAsType(source, R.id.card_view_left, "field 'cardViewLeft'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.listItemContainer = null;
    target.dateText = null;
    target.timeText = null;
    target.titleText = null;
    target.cardViewLeft = null;

    view2131230883.setOnClickListener(null);
    view2131230883.setOnTouchListener(null);
    view2131230883 = null;
  }
}
