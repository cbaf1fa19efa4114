/*
 * Subclass of ForumLoginFragment that carries out the view binding its annotations describe. It
 * inflates fragment_forum_login when the parent returns no view, then looks up the two text fields
 * and three clickable views and attaches listeners that forward to login, goToRegistration,
 * goToPasswordLostPage and onPasswordEdit. The order matters: onCreate registers this instance on
 * its own OnViewChangedNotifier, onViewCreated fires that notifier, and onViewChanged does the
 * lookups. As a result the fields are non-null only between onViewCreated and onDestroyView.
 * FragmentBuilder_ creates instances of this subclass with an argument bundle.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForumLoginFragment_
    extends ForumLoginFragment
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this instance's own so that registerOnViewChangedListener
    // in init_ attaches this fragment to onViewChangedNotifier_. The previous notifier is put back
    // afterwards, so the swap lasts only for this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView. The cast is unchecked, so a wrong T
    // surfaces as a ClassCastException where the caller assigns the result.
    return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A view from the superclass takes precedence. The layout is inflated only when that is null,
    // with attachToRoot false because the fragment manager adds the returned view to the
    // container.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_forum_login, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The root and bound views are dropped when the view is destroyed, so the fragment instance
    // holds no references to a dead view hierarchy. The fields stay null until onViewChanged runs
    // again.
    contentView_ = null;
    emailEditText = null;
    passwordEditText = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged with this fragment as the view source, after the superclass has handled
    // the new view.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ForumLoginFragment_.FragmentBuilder_ builder() {
    return new ForumLoginFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    emailEditText = ((EditText) hasViews.internalFindViewById(R.id.login_email_edittext));
    passwordEditText = ((EditText) hasViews.internalFindViewById(R.id.login_password_edittext));
    View view_registerButton = hasViews.internalFindViewById(R.id.register_button);
    View view_passwordLostText = hasViews.internalFindViewById(R.id.password_lost_text);
    View view_loginButton = hasViews.internalFindViewById(R.id.login_button);
    // Each listener is attached only if its id exists in the inflated layout. A layout missing one
    // of these views skips that handler instead of throwing.
    if (view_loginButton!= null) {
      view_loginButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ForumLoginFragment_.this.login();
        }

      }
      );
    }
    if (view_registerButton!= null) {
      view_registerButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ForumLoginFragment_.this.goToRegistration();
        }

      }
      );
    }
    if (view_passwordLostText!= null) {
      view_passwordLostText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ForumLoginFragment_.this.goToPasswordLostPage();
        }

      }
      );
    }
    // passwordEditText was assigned a few lines above, so the Done-key handler is wired only when
    // that field was found.
    if (passwordEditText!= null) {
      passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
          return ForumLoginFragment_.this.onPasswordEdit(actionId);
        }

      }
      );
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<ForumLoginFragment_.FragmentBuilder_, ForumLoginFragment>
  {


    @Override
    public ForumLoginFragment build() {
      // build always creates the subclass, so the returned ForumLoginFragment carries the
      // bindings. args is the bundle collected by the FragmentBuilder base class.
      ForumLoginFragment_ fragment_ = new ForumLoginFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
