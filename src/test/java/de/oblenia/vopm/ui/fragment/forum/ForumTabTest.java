package de.oblenia.vopm.ui.fragment.forum;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.ui.ShellTestBase;
import de.oblenia.vopm.ui.activity.TabActivity;
import de.oblenia.vopm.ui.activity.TabActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ForumTabTest extends ShellTestBase {

    @Before
    public void loggedOut() {
        EncryptedSharedPrefController.getInstance().deleteForumTokens();
    }

    private TabActivity_ tab;

    private Fragment forumChild() {
        tab = tab == null ? launch() : tab;
        tab.<android.support.v4.view.ViewPager>findViewById(R.id.tab_view_pager).setCurrentItem(TabActivity.TAB_FORUM);
        idle();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForumTabFragment) {
                return f.getChildFragmentManager().findFragmentById(R.id.forum_fragment_container);
            }
        }
        return null;
    }

    @Test
    public void explore() throws Exception {
        Fragment child = forumChild();
        System.out.println("CHILD " + child);
        ((EditText) child.getView().findViewById(R.id.login_email_edittext)).setText("test@example.org");
        ((EditText) child.getView().findViewById(R.id.login_password_edittext)).setText("secret123");
        child.getView().findViewById(R.id.login_button).performClick();
        waitFor(() -> forumChild() instanceof MessageBoardOverviewFragment);
        Fragment overview = forumChild();
        RecyclerView list = overview.getView().findViewById(R.id.message_recycler);
        waitFor(() -> list.getAdapter().getItemCount() >= 20);
        System.out.println("COUNT " + list.getAdapter().getItemCount());
        System.out.println("LIVE " + ((TextView) overview.getView().findViewById(R.id.live_chat_topic_text)).getText()
            + " vis " + overview.getView().findViewById(R.id.live_chat_container).getVisibility());
        for (android.view.View row : rows(list, list.getAdapter().getItemCount()).subList(0, 5)) {
            System.out.println("ROW " + ((TextView) row.findViewById(R.id.post_topic_text)).getText());
        }
    }
}
