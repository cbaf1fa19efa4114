/*
 * Checks the main tab screen as launched: its five tabs, the first-start intro, the menu targets,
 * the web tabs, and how opened pushes and back-end errors reach it. openPush builds a notification
 * open result carrying only a title, passes it to the app's opened handler, and returns the intent
 * the handler started. The tests hand that intent to controllers.get(0), the tab screen's
 * controller, as a new intent. ReloadProbe is registered on the default EventBus around those
 * calls and collects each ReloadDataMessage posted.
 */
package de.oblenia.vopm.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.controller.push.PushNotificationOpenedHandler;
import de.oblenia.vopm.model.event.ReloadDataMessage;
import de.oblenia.vopm.ui.ShellTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest extends ShellTestBase {

    @Test
    public void launcherShowsTheFiveTabsWithIconsAndTitles() {
        TabLayout tabs = launch().findViewById(R.id.tab_layout);

        int[] titles = {R.string.tab_title_news, R.string.tab_title_events, R.string.tab_title_nurse_news,
                R.string.tab_title_forum, R.string.tab_title_partner};
        // Exactly five tabs, in the order of the titles array, each with an icon.
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(RuntimeEnvironment.getApplication().getString(titles[i]), tabs.getTabAt(i).getText());
            assertTrue(tabs.getTabAt(i).getIcon() != null);
        }
    }

    @Test
    public void introShowsOnFirstStartOnlyAndBackReturnsToTheTabs() {
        // Setting the flag makes this launch count as the first start.
        EncryptedSharedPrefController.getInstance().setShowIntro(true);
        TabActivity_ tabs = launch();
        View intro = tabs.findViewById(R.id.intro_container);
        assertEquals(View.VISIBLE, intro.getVisibility());

        intro.findViewById(R.id.jr_icon_layout).performClick();
        // The intro's icon opens the URL held in the JR_URL string resource.
        assertEquals(Uri.parse(tabs.getString(R.string.JR_URL)), shadowOf(tabs).getNextStartedActivity().getData());
        // Back hides the intro instead of finishing the activity.
        tabs.onBackPressed();
        idle();
        assertEquals(View.GONE, intro.getVisibility());
        assertFalse(tabs.isFinishing());

        // A second launch no longer shows the intro, so the flag was cleared during the first run.
        assertEquals(View.GONE, launch().findViewById(R.id.intro_container).getVisibility());
    }

    @Test
    public void menuOpensCongressesPartnersImprintAndPrivacy() {
        TabActivity_ tabs = launch();

        shadowOf(tabs).clickMenuItem(R.id.menu_congresses);
        assertEquals(CongressChooseActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        shadowOf(tabs).clickMenuItem(R.id.menu_partners);
        assertEquals(PartnerActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        shadowOf(tabs).clickMenuItem(R.id.menu_impressum);
        // The imprint and privacy entries share one activity class and differ only in the page
        // they load.
        ImpressumActivity_ imprint = next(tabs, ImpressumActivity_.class);
        assertEquals("file:///android_asset/impressum.html", shadowOf((WebView) imprint.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(tabs.getString(R.string.title_activity_impressum), imprint.getSupportActionBar().getTitle());
        shadowOf(tabs).clickMenuItem(R.id.menu_privacy);
        ImpressumActivity_ privacy = next(tabs, ImpressumActivity_.class);
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl().contains("datenschutz"));
    }

    @Test
    public void webTabsLoadTheirPages() {
        ViewPager pager = launch().findViewById(R.id.tab_view_pager);
        // Selecting page 3 makes the pager build it and, with the default offscreen limit, one
        // page on each side, so both web tabs exist as children.
        pager.setCurrentItem(3, false);
        idle();

        List<String> urls = new ArrayList<>();
        // Not every child is a WebView, so only WebViews are read.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof WebView) {
                urls.add(shadowOf((WebView) pager.getChildAt(i)).getLastLoadedUrl());
            }
        }
        assertTrue(urls.contains("https://social.example/brand/"));
        assertTrue(urls.contains("https://www.partner.example/"));
    }

    public static class ReloadProbe {
        /**
         * Filled in posting order, one entry per delivered message.
         */
        final List<ReloadDataMessage> messages = new ArrayList<>();

        @Subscribe
        public void on(ReloadDataMessage message) {
            messages.add(message);
        }
    }

    /** Opens a push with the title through the app's handler; returns the intent it sent. */
    private static Intent openPush(String title) {
        // Only the payload's title is set; the other fields keep their defaults.
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.action = new OSNotificationAction();
        result.notification = new OSNotification();
        result.notification.payload = new OSNotificationPayload();
        result.notification.payload.title = title;
        new PushNotificationOpenedHandler().notificationOpened(result);
        // The handler starts from the application context, so its intent is taken from the
        // application's shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openedPushShowsItsTabAndAsksItsListToReload() {
        TabActivity_ tabs = launch();
        ReloadProbe probe = new ReloadProbe();
        EventBus.getDefault().register(probe);

        // An event title selects page 1 and posts one reload message with only its second flag
        // set.
        controllers.get(0).newIntent(openPush("Neuer Termin"));
        // Unregistering right away keeps the later pushes out of the probe's list.
        EventBus.getDefault().unregister(probe);

        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.tab_view_pager)).getCurrentItem());
        assertEquals(Arrays.asList(new ReloadDataMessage(false, true, false)), probe.messages);

        // A title starting with "News:" selects page 0, and a push without a title selects page 3.
        controllers.get(0).newIntent(openPush("News: Neue Leitlinie"));
        assertEquals(0, ((ViewPager) tabs.findViewById(R.id.tab_view_pager)).getCurrentItem());
        controllers.get(0).newIntent(openPush(null));
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.tab_view_pager)).getCurrentItem());
    }

    @Test
    public void pushOpenedWhileInTheBackgroundAsksForTheReloadOnlyOnceTheTabsAreBack() {
        TabActivity_ tabs = launch();
        ReloadProbe probe = new ReloadProbe();
        EventBus.getDefault().register(probe);

        // While the screen is paused, the new intent posts no reload.
        controllers.get(0).pause().newIntent(openPush("Antwort im Forum"));
        assertEquals(0, probe.messages.size());
        // Resuming delivers the reload once, with only its third flag set, and shows page 3 for
        // the forum push.
        controllers.get(0).resume();
        EventBus.getDefault().unregister(probe);

        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.tab_view_pager)).getCurrentItem());
        assertEquals(Arrays.asList(new ReloadDataMessage(false, false, true)), probe.messages);
    }

    @Test
    public void backendErrorEndsTheIndicatorAndShowsTheGeneralMessageUnlessHandled() {
        TabActivity_ tabs = launch();
        tabs.showLoadingIndicator();

        // A 500 error posted on the bus closes the loading dialog and shows the general error
        // toast.
        EventBus.getDefault().post(new BackendException(null, 500, null));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(tabs.getString(R.string.general_error_message), ShadowToast.getTextOfLatestToast());

        // The tab screen is paused, stopped, destroyed and removed, so the registration screen is
        // the active one. A 409 then shows that screen's username message instead of the general
        // one.
        controllers.remove(0).pause().stop().destroy();
        start(ForumRegisterActivity_.class, new Intent());
        EventBus.getDefault().post(new BackendException(null, 409, null));
        assertEquals(tabs.getString(R.string.username_already_used), ShadowToast.getTextOfLatestToast());
    }
}
