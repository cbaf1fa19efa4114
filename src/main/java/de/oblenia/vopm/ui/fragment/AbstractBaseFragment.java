/*
 * Keeps a fragment registered on the event bus while it is in use: it registers in onCreate and
 * again in onResume, unregisters in onPause, and exposes the host activity as an
 * AbstractBaseActivity.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import de.oblenia.vopm.ui.activity.AbstractBaseActivity;
import de.oblenia.vopm.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;

public abstract class AbstractBaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBusUtils.unregister(this);
    }

    /**
     * Returns null when the fragment is detached; otherwise the host must be an
     * AbstractBaseActivity, or the cast throws ClassCastException.
     */
    protected AbstractBaseActivity getBaseActivity() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            return (AbstractBaseActivity) fragmentActivity;
        } else {
            return null;
        }
    }

    /**
     * Accepts a posted event of any type and ignores it.
     */
    @Subscribe
    public void onEvent(Object event) {

    }
}
