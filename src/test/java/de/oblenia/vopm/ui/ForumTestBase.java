package de.oblenia.vopm.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.ui.activity.TabActivity;
import de.oblenia.vopm.ui.activity.TabActivity_;
import de.oblenia.vopm.ui.fragment.forum.ForumTabFragment;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The forum as the user finds it: logged out, no user name accepted yet, the seeded back end. */
public abstract class ForumTestBase extends ShellTestBase {

    protected TabActivity_ tab;

    @Before
    public void loggedOut() {
        prefs().deleteForumTokens();
        // Both are reset before each test, since prefs persist across tests.
        prefs().setPrivacyAccepted(false);
    }

    protected static EncryptedSharedPrefController prefs() {
        return EncryptedSharedPrefController.getInstance();
    }

    /** The seeded user's tokens, as a login stores them. */
    protected static void logIn() throws Exception {
        prefs().setForumAccessToken(BackendClient.getOAuthClient()
                .getTokens("password", "test@example.org", "secret123").execute().body().getAccessToken());
    }

    /** The fragment the forum tab shows, the app launched from the launcher if not yet. */
    protected Fragment forum() {
        // Launched once per test and reused by later calls.
        if (tab == null) {
            tab = launch();
        }
        // Idling after switching pages lets the pager attach the forum fragment before it is
        // looked up.
        tab.<ViewPager>findViewById(R.id.tab_view_pager).setCurrentItem(TabActivity.TAB_FORUM);
        idle();
        for (Fragment fragment : tab.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ForumTabFragment) {
                // The screen shown is the child fragment in the tab's container, not the tab
                // fragment itself.
                return fragment.getChildFragmentManager().findFragmentById(R.id.forum_fragment_container);
            }
        }
        // Null when the pager has not created the forum tab fragment.
        return null;
    }

    /** As Android does, the screen that starts another one is paused meanwhile. */
    @Override
    protected <T extends Activity> T next(Activity from, Class<T> clazz) {
        // Pairs with back(), which resumes the same controller.
        controller(from).pause();
        return super.next(from, clazz);
    }

    /** The screen comes back to the front once the one it started has finished. */
    protected void back(Activity to) {
        controller(to).resume();
        idle();
    }

    private ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        // The activity was not started through start(), so it has no controller.
        throw new IllegalStateException();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
