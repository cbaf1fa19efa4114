/*
 * Adds intent-extra injection, fragment binding and a launch builder on top of DetailActivity.
 * onCreate registers this instance with its own view-change notifier and unwraps each
 * Parceler-wrapped model extra that is present before super.onCreate, then sets activity_detail.
 * Each setContentView override fires the notifier, and onViewChanged binds detailFragment and
 * calls setupViews, so the extras are in place before setupViews reads them. IntentBuilder_ has
 * one setter per model, each writing under the key that injectExtras_ reads back.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.News;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.ui.fragment.DetailFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

@SuppressLint("Registered")
public final class DetailActivity_ extends DetailActivity
    implements HasViews, OnViewChangedListener
{

    public final static String EVENT_EXTRA = "eventExtra";
    public final static String NEWS_EXTRA = "newsExtra";
    public final static String CONGRESS_EXTRA = "congressExtra";
    public final static String PARTNER_EXTRA = "partnerExtra";
    /**
     * Fired by the setContentView overrides so that any layout change reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so the registration in init_ lands on it; the saved
        // one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The model fields are set before super.onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier, and with it onViewChanged and setupViews.
        setContentView(R.layout.activity_detail);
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

    public static DetailActivity_.IntentBuilder_ intent(Context context) {
        return new DetailActivity_.IntentBuilder_(context);
    }

    public static DetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DetailActivity_.IntentBuilder_(fragment);
    }

    public static DetailActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new DetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Repeats on every setContentView call, re-reading the fragment and re-running setupViews.
     */
    public void onViewChanged(HasViews hasViews) {
        detailFragment = ((DetailFragment) findSupportFragmentById(R.id.detailFragment));
        setupViews();
    }

    private android.support.v4.app.Fragment findSupportFragmentById(int id) {
        return this.getSupportFragmentManager().findFragmentById(id);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Each key is checked on its own, so several models can be injected at once, and a missing
        // key leaves that field unchanged rather than clearing it. For example, an intent with
        // only eventExtra arriving after one with newsExtra keeps news set, so setupViews still
        // shows the news.
        if (extras_!= null) {
            if (extras_.containsKey(NEWS_EXTRA)) {
                news = ((News)Parcels.unwrap(extras_.getParcelable(NEWS_EXTRA)));
            }
            if (extras_.containsKey(EVENT_EXTRA)) {
                event = ((Event)Parcels.unwrap(extras_.getParcelable(EVENT_EXTRA)));
            }
            if (extras_.containsKey(PARTNER_EXTRA)) {
                partner = ((Partner)Parcels.unwrap(extras_.getParcelable(PARTNER_EXTRA)));
            }
            if (extras_.containsKey(CONGRESS_EXTRA)) {
                congress = ((Congress)Parcels.unwrap(extras_.getParcelable(CONGRESS_EXTRA)));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is read into the fields again, with the same keep-if-absent rule.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<DetailActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses fragment.getActivity() as the context, so the fragment has to be attached.
            super(fragment.getActivity(), DetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), DetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Tries the support fragment, the framework fragment, an Activity context, and then plain
         * startActivity; only the last ignores requestCode, and only the first omits lastOptions.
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

        /**
         * Each setter wraps its model with Parcels.wrap so it fits in the bundle, under the key
         * that injectExtras_ unwraps; calling the same setter twice overwrites the first value.
         */
        public DetailActivity_.IntentBuilder_ news(News news) {
            return super.extra(NEWS_EXTRA, Parcels.wrap(news));
        }

        public DetailActivity_.IntentBuilder_ event(Event event) {
            return super.extra(EVENT_EXTRA, Parcels.wrap(event));
        }

        public DetailActivity_.IntentBuilder_ partner(Partner partner) {
            return super.extra(PARTNER_EXTRA, Parcels.wrap(partner));
        }

        public DetailActivity_.IntentBuilder_ congress(Congress congress) {
            return super.extra(CONGRESS_EXTRA, Parcels.wrap(congress));
        }

    }

}
