/*
 * Connects a PostReplyAdapter.HeaderHolder to the eight views of the post-detail header. It looks
 * up each required id in the source view and casts the result to the field's type, and unbind
 * nulls those fields again. No listeners are attached, so unbinding only clears references. The
 * binding can be cleared once; a second unbind throws.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class PostReplyAdapter$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a later call uses that to detect that the bindings are already
   * cleared.
   */
  private PostReplyAdapter.HeaderHolder target;

  @UiThread
  public PostReplyAdapter$HeaderHolder_ViewBinding(PostReplyAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // requested type. A header layout that lacks one of these ids therefore fails as soon as the
    // header holder is created.
    target.topicText = Utils.findRequiredViewAsType(source, R.id.post_detail_topic_text, "field 'topicText'", TextView.class);
    target.textText = Utils.findRequiredViewAsType(source, R.id.post_detail_text_text, "field 'textText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.post_detail_date_text, "field 'dateText'", TextView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.post_detail_author_text, "field 'authorText'", TextView.class);
    target.authorOrganizationText = Utils.findRequiredViewAsType(source, R.id.post_detail_author_organization_text, "field 'authorOrganizationText'", TextView.class);
    target.repliesText = Utils.findRequiredViewAsType(source, R.id.replies_title_text, "field 'repliesText'", TextView.class);
    target.postIcon = Utils.findRequiredViewAsType(source, R.id.post_icon, "field 'postIcon'", ImageView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.type_text, "field 'typeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReplyAdapter.HeaderHolder target = this.target;
    // Clearing twice is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicText = null;
    target.textText = null;
    target.dateText = null;
    target.authorText = null;
    target.authorOrganizationText = null;
    target.repliesText = null;
    target.postIcon = null;
    target.typeText = null;
  }
}
