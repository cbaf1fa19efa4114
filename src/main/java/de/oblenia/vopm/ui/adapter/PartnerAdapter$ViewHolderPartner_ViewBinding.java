/*
 * Connects a PartnerAdapter.ViewHolderPartner to the progress bar, container and logo image of one
 * partner row, and puts a click listener on the container that calls openPartnerDetails. unbind
 * may run once after construction; it nulls the fields and removes that listener through the
 * container kept in view2131230883.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class PartnerAdapter$ViewHolderPartner_ViewBinding implements Unbinder {
  private PartnerAdapter.ViewHolderPartner target;

  private View view2131230883;

  @UiThread
  public PartnerAdapter$ViewHolderPartner_ViewBinding(final PartnerAdapter.ViewHolderPartner target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredView(source, R.id.partner_progress_bar, "field 'progressBar'");
    // The container gets only a click listener here, so unbind has just one listener to remove.
    view = Utils.findRequiredView(source, R.id.list_item_container, "field 'listItemContainer' and method 'openPartnerDetails'");
    target.listItemContainer = view;
    view2131230883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPartnerDetails();
      }
    });
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.partner_logo_image, "field 'logoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerAdapter.ViewHolderPartner target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.listItemContainer = null;
    target.logoImage = null;

    view2131230883.setOnClickListener(null);
    view2131230883 = null;
  }
}
