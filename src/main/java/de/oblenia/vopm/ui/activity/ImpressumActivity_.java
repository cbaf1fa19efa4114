/*
 * Wires ImpressumActivity at run time. Before the superclass's onCreate, it copies an int extra
 * into type. It then sets activity_impressum, and each content change binds the web view and calls
 * loadUrl. IntentBuilder_ starts the screen with that int stored under the same key that
 * injectExtras_ reads. The notifier swap in onCreate keeps the listener registration on this
 * instance's own notifier.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class ImpressumActivity_ extends ImpressumActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this instance's own
        // notifier is made current first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The type extra is injected before the layout is set, so loadUrl sees it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This setContentView call is what triggers onViewChanged and therefore loadUrl.
        setContentView(R.layout.activity_impressum);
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
        // All three overloads notify, so the web view is bound again and loadUrl reruns after any
        // later layout change.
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

    public static ImpressumActivity_.IntentBuilder_ intent(Context context) {
        return new ImpressumActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        // The view is looked up through the notifier's argument, which here is this activity
        // itself.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webview));
        loadUrl();
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Without extras or without the key, type keeps whatever value ImpressumActivity gives
            // it.
            if (extras_.containsKey(INTENT_EXTRA_TYPE)) {
                type = extras_.getInt(INTENT_EXTRA_TYPE);
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ImpressumActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, ImpressumActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            // A request code only takes effect with an Activity context; with any other context
            // the screen starts without a result.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public ImpressumActivity_.IntentBuilder_ type(int type) {
            return super.extra(INTENT_EXTRA_TYPE, type);
        }

    }

}
