package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class SetUserNameActivity_ extends SetUserNameActivity
    implements HasViews, OnViewChangedListener
{

    public final static String SEND_EVENT_EXTRA = "sendEvent";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_set_user_name);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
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

    public static SetUserNameActivity_.IntentBuilder_ intent(Context context) {
        return new SetUserNameActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        userNameEditText = ((EditText) hasViews.internalFindViewById(R.id.user_name_edittext));
        userFunctionEditText = ((EditText) hasViews.internalFindViewById(R.id.user_function_edittext));
        privacySwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.privacy_switch));
        View view_privacy_text = hasViews.internalFindViewById(R.id.privacy_text);
        View view_set_user_name_button = hasViews.internalFindViewById(R.id.set_user_name_button);
        if (view_privacy_text!= null) {
            view_privacy_text.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SetUserNameActivity_.this.openPrivacyPage();
                }
            }
            );
        }
        if (view_set_user_name_button!= null) {
            view_set_user_name_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    SetUserNameActivity_.this.saveUserName();
                }
            }
            );
        }
        setupViews();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SEND_EVENT_EXTRA)) {
                sendEvent = extras_.getBoolean(SEND_EVENT_EXTRA);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SetUserNameActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, SetUserNameActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public SetUserNameActivity_.IntentBuilder_ sendEvent(boolean sendEvent) {
            return super.extra(SEND_EVENT_EXTRA, sendEvent);
        }

    }

}
