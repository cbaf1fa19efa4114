/*
 * Subclass of ForumTabFragment that inflates fragment_forum_tab when the parent supplies no view,
 * and calls setupFragment once the view exists. onCreate registers this instance on its own
 * OnViewChangedNotifier, onViewCreated fires that notifier, and onViewChanged then runs
 * setupFragment, which places the first child fragment. FragmentBuilder_ returns instances of this
 * subclass with their arguments set.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumTabFragment_
    extends ForumTabFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this fragment's notifier only while init_ registers the listener, then restores the
    // previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Returns null whenever no content view is held, that is, before onCreateView or after
    // onDestroyView.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Prefers a view from the superclass. Otherwise it inflates the tab layout without attaching
    // it, because the fragment manager adds it to the container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_forum_tab, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Only the root view is cleared here, since this class binds no child views.
    contentView_ = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ForumTabFragment_.FragmentBuilder_ builder() {
    return new ForumTabFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs on each view creation. Recreating the view, for example after returning from the back
    // stack, therefore places a fresh child fragment again.
    setupFragment();
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<ForumTabFragment_.FragmentBuilder_, ForumTabFragment>
  {


    @Override
    public ForumTabFragment build() {
      // Always builds the subclass so the view hook above is in place, and passes on the collected
      // argument bundle.
      ForumTabFragment_ fragment_ = new ForumTabFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
