/*
 * Connects a PostReplyAdapter.ViewHolder to the views of one reply row by looking up each required
 * id in the source view, and unbind nulls those fields again. Three fields take plain Views and
 * the rest are checked as TextViews. Nothing else is registered, so unbind only drops references.
 * A second unbind throws.
 */
package de.oblenia.vopm.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.oblenia.vopm.R;

public class PostReplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PostReplyAdapter.ViewHolder target;

  @UiThread
  public PostReplyAdapter$ViewHolder_ViewBinding(PostReplyAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id throws with the quoted field name when the reply holder is built.
    target.progressBar = Utils.findRequiredView(source, R.id.posts_progress_bar, "field 'progressBar'");
    target.listItemContainer = Utils.findRequiredView(source, R.id.list_item_container, "field 'listItemContainer'");
    target.dateText = Utils.findRequiredViewAsType(source, R.id.post_date_text, "field 'dateText'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.post_topic_text, "field 'topicText'", TextView.class);
    target.authorText = Utils.findRequiredViewAsType(source, R.id.post_author_text, "field 'authorText'", TextView.class);
    target.authorFunctionText = Utils.findRequiredViewAsType(source, R.id.post_author_function_text, "field 'authorFunctionText'", TextView.class);
    // authorIcon is bound without a type check. updateCellViews later replaces its background and
    // casts that to GradientDrawable.
    target.authorIcon = Utils.findRequiredView(source, R.id.post_reply_author_icon, "field 'authorIcon'");
    target.authorLetterText = Utils.findRequiredViewAsType(source, R.id.post_author_name_prefix, "field 'authorLetterText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostReplyAdapter.ViewHolder target = this.target;
    // This guard makes unbind usable exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.listItemContainer = null;
    target.dateText = null;
    target.topicText = null;
    target.authorText = null;
    target.authorFunctionText = null;
    target.authorIcon = null;
    target.authorLetterText = null;
  }
}
