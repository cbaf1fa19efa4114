/*
 * Checks the registration screen reached from the forum tab's login form. The register field holds
 * the activity from open(). send fills every field, sets the terms switch, clicks register and
 * returns the toast shown right away. The first six sends are refused at once with their own
 * message. The last two reach the back end, whose answer arrives later and is waited for.
 */
package de.oblenia.vopm.ui.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import de.oblenia.vopm.R;
import de.oblenia.vopm.ui.ForumTestBase;
import de.oblenia.vopm.ui.fragment.forum.MessageBoardOverviewFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Registration, opened from the forum tab's login form. */
@RunWith(RobolectricTestRunner.class)
public class ForumRegisterActivityTest extends ForumTestBase {

    /**
     * Set by each test before send is called; send reads the form from it.
     */
    private ForumRegisterActivity_ register;

    private ForumRegisterActivity_ open() {
        forum().getView().findViewById(R.id.register_button).performClick();
        return next(tab, ForumRegisterActivity_.class);
    }

    /** Fills in the form and sends it; returns the message shown right away, if any. */
    private String send(String email, String password, String repeat, boolean terms) {
        View form = register.getWindow().getDecorView();
        type(form, R.id.name_edittext, "Nina Neu");
        type(form, R.id.email_edittext, email);
        type(form, R.id.organization_edittext, "Klinikum Süd");
        type(form, R.id.password_edittext, password);
        type(form, R.id.password_repeat_edittext, repeat);
        register.<SwitchCompat>findViewById(R.id.agb_switch).setChecked(terms);
        // Resetting before the click keeps a message left from the previous send from being
        // returned as this one's.
        ShadowToast.reset();
        register.findViewById(R.id.register_button).performClick();
        return toast();
    }

    @Test
    public void refusesEachInvalidInputWithItsMessage() throws Exception {
        register = open();
        assertEquals(string(R.string.register_fill_all_fields), send("", "geheim123", "geheim123", true));
        assertEquals(string(R.string.email_not_valid), send("nina@neu", "geheim123", "geheim123", true));
        // A short password and one that starts with a space both fail the password rule.
        assertEquals(string(R.string.password_not_valid), send("nina@neu.de", "kurz", "kurz", true));
        assertEquals(string(R.string.password_not_valid), send("nina@neu.de", " geheim123", " geheim123", true));
        assertEquals(string(R.string.passwords_not_equal), send("nina@neu.de", "geheim123", "geheim124", true));
        assertEquals(string(R.string.agbs_not_accepted), send("nina@neu.de", "geheim123", "geheim123", false));

        // This address is already registered, so the back end's answer is the username-in-use
        // message and the screen stays open.
        send("test@example.org", "geheim123", "geheim123", true);
        waitFor(() -> toast() != null);
        assertEquals(string(R.string.username_already_used), toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registersLogsInAndClosesAndTheTabShowsThePosts() throws Exception {
        register = open();
        send("nina@neu.de", "geheim123", "geheim123", true);
        waitFor(register::isFinishing);
        assertEquals(string(R.string.login_success), toast());
        // A stored access token shows that registering also logged in, which is why the tab then
        // shows the posts.
        assertNotNull(prefs().getForumAccessToken());
        back(tab);
        assertTrue(forum() instanceof MessageBoardOverviewFragment_);
    }
}
