/*
 * Wraps TabActivity so its views are bound without hand-written lookups, and offers an intent
 * builder to start it. onCreate puts this class's notifier in place while the parent's onCreate
 * runs, which registers the activity as its listener. It then restores the previous notifier and
 * sets the activity_tab layout. Every setContentView variant notifies that listener, so
 * onViewChanged binds the pager, the tab layout and the intro container and then calls setupViews.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class TabActivity_ extends TabActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current, because registerOnViewChangedListener
        // adds the listener to whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still
        // unbound while the parent's onCreate runs.
        setContentView(R.layout.activity_tab);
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
        // Any later setContentView call binds the fields again and runs setupViews again.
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

    public static TabActivity_.IntentBuilder_ intent(Context context) {
        return new TabActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.tab_view_pager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tab_layout));
        introContainer = hasViews.internalFindViewById(R.id.intro_container);
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TabActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, TabActivity_.class);
        }

        /**
         * When the context is not an Activity, there is nothing to deliver a result to. The
         * request code is then dropped, and the intent is started plainly with the same options.
         */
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
