/*
 * Connects a PartnerAdapter.ViewHolderSeparator to its separator text view, and unbind clears that
 * link; unbind may run only once. Separator rows get no listeners, so there is nothing else to
 * detach.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class PartnerAdapter$ViewHolderSeparator_ViewBinding implements Unbinder {
  private PartnerAdapter.ViewHolderSeparator target;

  @UiThread
  public PartnerAdapter$ViewHolderSeparator_ViewBinding(PartnerAdapter.ViewHolderSeparator target, View source) {
    this.target = target;

    // Throws if the separator layout lacks this id or the view there is not a TextView.
    target.separatorText = Utils.findRequiredViewAsType(source, R.id.separator_text, "field 'separatorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerAdapter.ViewHolderSeparator target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.separatorText = null;
  }
}
