/*
 * Binds the registration views and their listeners for ForumRegisterActivity and provides a launch
 * builder. onCreate makes this instance's notifier current, registers itself as listener, runs
 * super.onCreate, restores the previous notifier and sets activity_forum_register; that call and
 * every other setContentView call fire onViewChanged. onViewChanged assigns each annotated field
 * by id, attaches the click and editor-action handlers, and finally calls setupAGBText. The
 * builder carries no extras and only chooses how to start the activity.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class ForumRegisterActivity_ extends ForumRegisterActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier fired by the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to this notifier because it is made current here; the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier swap, and this call triggers the view binding.
        setContentView(R.layout.activity_forum_register);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews to look up each view by id.
        return findViewById(id);
    }

    /**
     * There are no extras to inject here, so only the listener registration happens.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ForumRegisterActivity_.IntentBuilder_ intent(Context context) {
        return new ForumRegisterActivity_.IntentBuilder_(context);
    }

    public static ForumRegisterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForumRegisterActivity_.IntentBuilder_(fragment);
    }

    public static ForumRegisterActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ForumRegisterActivity_.IntentBuilder_(supportFragment);
    }

    public void onViewChanged(HasViews hasViews) {
        // Every field is re-read on each setContentView call; an id missing from the current
        // layout leaves that field null.
        emailEditText = ((TextView) hasViews.internalFindViewById(R.id.email_edittext));
        nameEditText = ((TextView) hasViews.internalFindViewById(R.id.name_edittext));
        organizationEditText = ((TextView) hasViews.internalFindViewById(R.id.organization_edittext));
        passwordEditText = ((TextView) hasViews.internalFindViewById(R.id.password_edittext));
        passwordRepeatEditText = ((TextView) hasViews.internalFindViewById(R.id.password_repeat_edittext));
        agbSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.agb_switch));
        agbText = ((TextView) hasViews.internalFindViewById(R.id.agb_text));
        View view_register_button = hasViews.internalFindViewById(R.id.register_button);
        // Click and editor listeners are attached only when their views exist, so a layout without
        // them simply has no handler.
        if (view_register_button!= null) {
            view_register_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ForumRegisterActivity_.this.register();
                }
            }
            );
        }
        if (passwordRepeatEditText!= null) {
            passwordRepeatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                // Forwards the action id to onPasswordEdit, whose return value tells the text view
                // whether the action was consumed.
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    return ForumRegisterActivity_.this.onPasswordEdit(actionId) ;
                }
            }
            );
        }
        // Called last, after agbText has been assigned above.
        setupAGBText();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ForumRegisterActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, ForumRegisterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is fragment.getActivity(), so the fragment should be attached.
            super(fragment.getActivity(), ForumRegisterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForumRegisterActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The order is support fragment, framework fragment, Activity context, then plain
         * startActivity, where requestCode is dropped; lastOptions goes to every path except the
         * support fragment one.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
