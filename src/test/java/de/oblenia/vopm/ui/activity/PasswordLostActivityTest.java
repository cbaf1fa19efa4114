/*
 * Checks the lost-password screen reached from the forum tab's login form. A mismatched repeat is
 * refused at once with a toast. A matching pair for a known address sets the new password and
 * closes the screen, and the tab's login then succeeds with it and switches to the posts. An
 * unknown address gets the general error once the back end answers, and the form stays open.
 */
package de.oblenia.vopm.ui.activity;

import android.view.View;

import de.oblenia.vopm.R;
import de.oblenia.vopm.ui.ForumTestBase;
import de.oblenia.vopm.ui.fragment.forum.MessageBoardOverviewFragment_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Lost password, opened from the forum tab's login form. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLostActivityTest extends ForumTestBase {

    @Test
    public void newPasswordIsSetAndThenLogsIn() throws Exception {
        forum().getView().findViewById(R.id.password_lost_text).performClick();
        PasswordLostActivity_ lost = next(tab, PasswordLostActivity_.class);
        assertEquals("Passwort vergessen", lost.getSupportActionBar().getTitle());
        View form = lost.getWindow().getDecorView();
        type(form, R.id.password_lost_email_edittext, "test@example.org");
        type(form, R.id.password_lost_password_edittext, "neues-pw1");
        type(form, R.id.password_lost_password_repeat_edittext, "neues-pw2");
        lost.findViewById(R.id.password_lost_button).performClick();
        // No wait is needed: the mismatch is caught before any request is made.
        assertEquals(string(R.string.passwords_not_equal), toast());

        // Only the repeat field is corrected; the other fields keep their text.
        type(form, R.id.password_lost_password_repeat_edittext, "neues-pw1");
        lost.findViewById(R.id.password_lost_button).performClick();
        waitFor(lost::isFinishing);
        assertEquals(string(R.string.password_lost_success), toast());
        back(tab);

        View login = forum().getView();
        type(login, R.id.login_email_edittext, "test@example.org");
        // The login must work with the new password.
        type(login, R.id.login_password_edittext, "neues-pw1");
        login.findViewById(R.id.login_button).performClick();
        waitFor(() -> forum() instanceof MessageBoardOverviewFragment_);
    }

    @Test
    public void unknownEmailIsAnsweredByTheGeneralErrorAndKeepsTheForm() throws Exception {
        forum().getView().findViewById(R.id.password_lost_text).performClick();
        PasswordLostActivity_ lost = next(tab, PasswordLostActivity_.class);
        View form = lost.getWindow().getDecorView();
        type(form, R.id.password_lost_email_edittext, "niemand@example.org");
        type(form, R.id.password_lost_password_edittext, "neues-pw1");
        type(form, R.id.password_lost_password_repeat_edittext, "neues-pw1");
        lost.findViewById(R.id.password_lost_button).performClick();
        // This answer comes from the back end, so the toast is waited for.
        waitFor(() -> toast() != null);
        assertEquals(string(R.string.general_error_message), toast());
        assertFalse(lost.isFinishing());
    }
}
