/*
 * Wires a congress row holder to its views and sends taps on the row container to openCongress and
 * its touch events to highlightBackground. All views here are required, so binding fails on a
 * layout that lacks any of them, and unbind undoes the wiring once.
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

public class CongressChooseAdapter$ViewHolder_ViewBinding implements Unbinder {

  private CongressChooseAdapter.ViewHolder target;

  private View listItemContainerView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CongressChooseAdapter$ViewHolder_ViewBinding(final CongressChooseAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.congress_progress_bar, "field 'progressBar'");
    view = Utils.findRequiredView(source, R.id.list_item_container, "field 'listItemContainer', method 'openCongress', and method 'highlightBackground'");
    target.listItemContainer = view;
    listItemContainerView = view;
    // The same container gets both listeners; because highlightBackground returns false, the touch
    // event is not consumed and the click still fires.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCongress();
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.highlightBackground(event);
      }
    });
    target.dateText = Utils.findRequiredViewAsType(source, R.id.congress_date_text, "field 'dateText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.congress_title_text, "field 'titleText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.congress_image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CongressChooseAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.progressBar = null;
    target.listItemContainer = null;
    target.dateText = null;
    target.titleText = null;
    target.imageView = null;

    // No null check is needed, since the required lookup ensured the container was found.
    listItemContainerView.setOnClickListener(null);
    listItemContainerView.setOnTouchListener(null);
    listItemContainerView = null;
  }
}
