/*
 * Chooses the forum screen for this tab from whether a forum access token is stored, and swaps it
 * whenever the login state changes. The choice is made once the tab's view exists and again on
 * each LoginStateChangedEvent. The handlers for LoginRequestCallback and BackendException only
 * close the loading indicator that the login form opens, and the second also logs the status.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.util.Log;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.UserController;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the forum content; its child container shows the login form while no forum access token
 * is stored, else the message board overview.
 */
@EFragment(R.layout.fragment_forum_tab)
public class ForumTabFragment extends AbstractBaseFragment {

    @AfterViews
    protected void setupFragment() {
        replaceFragment();
    }

    private void replaceFragment() {
        // Each call creates a new child fragment and replaces whatever the container holds. commit
        // is asynchronous, so the swap takes effect on a later main-thread pass.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.forum_fragment_container, EncryptedSharedPrefController.getInstance().getForumAccessToken() == null
                        ? new ForumLoginFragment_() : new MessageBoardOverviewFragment_()).commit();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginStateChanged(UserController.LoginStateChangedEvent event) {
        // Because the subscription is sticky, a change posted before this fragment registered is
        // still delivered. Removing the event keeps it from being handed to later registrations
        // again.
        EventBus.getDefault().removeStickyEvent(event);
        // Swaps login form and overview for the new login state.
        replaceFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequestCallback callback) {
        // Ends the loading state whatever the login outcome was; swapping the child fragment is
        // left to loginStateChanged.
        getBaseActivity().dismissLoadingIndicator();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BackendException exception) {
        getBaseActivity().dismissLoadingIndicator();
        Log.e("", "Error on login: " + exception.getStatus());
    }
}
