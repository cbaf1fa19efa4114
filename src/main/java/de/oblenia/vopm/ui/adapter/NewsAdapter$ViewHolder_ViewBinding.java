/*
 * Connects a NewsAdapter.ViewHolder to the views of one news row and later disconnects it. The
 * constructor finds each required view in source and fills the holder's fields, including the
 * image view. It also sets click and touch listeners on the list item container that forward to
 * openNewsDetails and highlightBackground. unbind may run once: it nulls the fields and removes
 * both listeners from the container saved in view2131230883.
 */
package de.oblenia.vopm.ui.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  private View view2131230883;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public NewsAdapter$ViewHolder_ViewBinding(final NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so a layout without the news progress bar
    // fails here when the holder is created.
    target.progressBar = Utils.findRequiredView(source, R.id.news_progress_bar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.list_item_container, "field 'listItemContainer', method 'openNewsDetails', and method 'highlightBackground'");
    target.listItemContainer = view;
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNewsDetails();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.highlightBackground(p1);
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.news_date_text, "field 'dateText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.news_title_text, "field 'titleText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.news_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.listItemContainer = null;
    target.dateText = null;
    target.titleText = null;
    target.imageView = null;

    // The anonymous listeners reference target, so removing them stops the view from holding on to
    // the holder after unbinding.
    view2131230883.setOnClickListener(null);
    view2131230883.setOnTouchListener(null);
    view2131230883 = null;
  }
}
