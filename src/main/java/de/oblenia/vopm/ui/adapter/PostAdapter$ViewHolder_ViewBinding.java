/*
 * Connects a PostAdapter.ViewHolder to the views of one inflated post row. The constructor looks
 * up each required view by id in the source view and stores it in the holder's fields. It also
 * attaches a debounced click listener to the main card, and touch listeners to both cards, that
 * forward to the holder's methods. unbind reverses this by clearing the holder's fields and
 * detaching the listeners. It works only once; a second call throws.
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

public class PostAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PostAdapter.ViewHolder target;

  /**
   * Keeps the card's view so unbind can remove its click and touch listeners after target.cardView
   * has been cleared.
   */
  private View cardViewView;

  private View cardViewLeftView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public PostAdapter$ViewHolder_ViewBinding(final PostAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing from the layout or the
    // view has another type. A layout mismatch therefore fails when the holder is created, not
    // later when a row is filled.
    target.progressBar = Utils.findRequiredView(source, R.id.posts_progress_bar, "field 'progressBar'");
    target.dateText = Utils.findRequiredViewAsType(source, R.id.post_date_text, "field 'dateText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.post_topic_text, "field 'topicText'", TextView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.post_author_text, "field 'authorText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.post_time_text, "field 'timeText'", TextView.class);
    target.lastActivityText = Utils.findRequiredViewAsType(source, R.id.post_last_activity_text, "field 'lastActivityText'", TextView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.post_type_text, "field 'typeText'", TextView.class);
    // One lookup serves the field and both listeners, so the description lists all three. A
    // missing card then reports every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.card_view, "field 'cardView', method 'openPostDetails', and method 'highlightBackground'");
    target.cardView = Utils.castView(view, R.id.card_view, "field 'cardView'", CardView.class);
    cardViewView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not open the details twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPostDetails();
      }
    });
    // The touch result is passed back unchanged. highlightBackground returns false, so the touch
    // is not consumed and the click listener above still fires.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.highlightBackground(event);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_view_left, "field 'cardViewLeft' and method 'highlightBackground'");
    target.cardViewLeft = Utils.castView(view, R.id.card_view_left, "field 'cardViewLeft'", CardView.class);
    cardViewLeftView = view;
    // The left card gets only a touch listener, so touching it changes the highlight but sets no
    // click handler here.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.highlightBackground(event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.dateText = null;
    target.topicText = null;
    target.authorText = null;
    target.timeText = null;
    target.lastActivityText = null;
    target.typeText = null;
    target.cardView = null;
    target.cardViewLeft = null;

    // The listeners are removed before the references are dropped, so neither view keeps the
    // holder reachable through the anonymous listeners.
    cardViewView.setOnClickListener(null);
    cardViewView.setOnTouchListener(null);
    cardViewView = null;
    cardViewLeftView.setOnTouchListener(null);
    cardViewLeftView = null;
  }
}
