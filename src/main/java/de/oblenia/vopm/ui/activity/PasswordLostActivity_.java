package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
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
public final class PasswordLostActivity_ extends PasswordLostActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_password_lost);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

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

    public static PasswordLostActivity_.IntentBuilder_ intent(Context context) {
        return new PasswordLostActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        emailEditText = ((TextView) hasViews.internalFindViewById(R.id.password_lost_email_edittext));
        passwordEditText = ((TextView) hasViews.internalFindViewById(R.id.password_lost_password_edittext));
        passwordRepeatEditText = ((TextView) hasViews.internalFindViewById(R.id.password_lost_password_repeat_edittext));
        View view_password_lost_button = hasViews.internalFindViewById(R.id.password_lost_button);
        if (view_password_lost_button!= null) {
            view_password_lost_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    PasswordLostActivity_.this.requestNewPassword();
                }
            }
            );
        }
        if (passwordRepeatEditText!= null) {
            passwordRepeatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    return PasswordLostActivity_.this.onPasswordEdit(actionId) ;
                }
            }
            );
        }
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PasswordLostActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, PasswordLostActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
