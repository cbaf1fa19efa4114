/*
 * Wires CongressAgendaActivity at run time. Before the superclass's onCreate, it unwraps the
 * Parcels-wrapped congress from the intent. It then sets the layout, and each content change looks
 * up the agenda fragment and calls setupViews. IntentBuilder_ starts the screen with a congress
 * attached under the key that injection reads. The notifier swap in onCreate binds the listener
 * registration to this instance's own notifier.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.fragment.CongressAgendaFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

@SuppressLint("Registered")
public final class CongressAgendaActivity_ extends CongressAgendaActivity
    implements HasViews, OnViewChangedListener
{

    public final static String CONGRESS_EXTRA = "congressExtra";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this instance's own
        // notifier is made current first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call notifies the listener, which runs onViewChanged and so setupViews; the
        // congress was already injected in init_, so setupViews sees it.
        setContentView(R.layout.activity_congress_agenda);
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
        // All three setContentView overloads notify, so any later layout change looks up the
        // fragment again and reruns setupViews.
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

    public static CongressAgendaActivity_.IntentBuilder_ intent(Context context) {
        return new CongressAgendaActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        // The fragment comes from the support fragment manager, not from a view lookup; it is null
        // if the layout has no fragment with this id.
        agendaFragment = ((CongressAgendaFragment) findSupportFragmentById(R.id.congressAgendaFragment));
        setupViews();
    }

    private android.support.v4.app.Fragment findSupportFragmentById(int id) {
        return this.getSupportFragmentManager().findFragmentById(id);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // Without extras or without the key, congress keeps its previous value, which is null on a
        // fresh instance.
        if (extras_!= null) {
            if (extras_.containsKey(CONGRESS_EXTRA)) {
                congress = ((Congress)Parcels.unwrap(extras_.getParcelable(CONGRESS_EXTRA)));
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<CongressAgendaActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, CongressAgendaActivity_.class);
        }

        /**
         * Only an Activity context can get a result back; any other context starts the screen
         * plainly and the request code is dropped.
         */
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public CongressAgendaActivity_.IntentBuilder_ congress(Congress congress) {
            // The congress is wrapped with Parcels under the same key that injectExtras_ unwraps.
            return super.extra(CONGRESS_EXTRA, Parcels.wrap(congress));
        }

    }

}
