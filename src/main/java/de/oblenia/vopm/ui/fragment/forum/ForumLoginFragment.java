/*
 * Takes an e-mail and password from the forum login form and requests OAuth tokens with the
 * password grant. The e-mail is passed to the LoginRequestCallback that receives the response.
 * ForumLoginFragment_ binds the fields and forwards clicks. The login button and the Done key on
 * the password field both lead to login(), while the other two handlers only open the registration
 * or password recovery screen.
 */
package de.oblenia.vopm.ui.fragment.forum;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.ui.activity.ForumRegisterActivity_;
import de.oblenia.vopm.ui.activity.PasswordLostActivity_;
import de.oblenia.vopm.ui.fragment.AbstractBaseFragment;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;

/**
 * Login form of the forum.
 */
@EFragment(R.layout.fragment_forum_login)
public class ForumLoginFragment extends AbstractBaseFragment {

    @ViewById(R.id.login_email_edittext)
    protected EditText emailEditText;

    @ViewById(R.id.login_password_edittext)
    protected EditText passwordEditText;

    @Click(R.id.login_button)
    protected void login() {
        String eMail = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();

        // If either field is empty according to Utils.isEmpty, the tap does nothing: no request is
        // sent and no loading indicator appears.
        if (!Utils.isEmpty(eMail) && !Utils.isEmpty(password)) {
            // The request is asynchronous. ForumTabFragment dismisses the loading indicator shown
            // next when a LoginRequestCallback or BackendException event reaches it.
            BackendClient.getOAuthClient().getTokens("password", eMail, password).
                    enqueue(new LoginRequestCallback(eMail));
            getBaseActivity().showLoadingIndicator();
            Utils.closeKeyboard(getActivity(), emailEditText);
        }
    }

    @Click(R.id.register_button)
    public void goToRegistration() {
        ForumRegisterActivity_.intent(getActivity()).start();
    }

    @Click(R.id.password_lost_text)
    protected void goToPasswordLostPage() {
        PasswordLostActivity_.intent(getActivity()).start();
    }

    @EditorAction(R.id.login_password_edittext)
    protected boolean onPasswordEdit(int actionId) {
        // Only the Done action submits. Returning true marks it consumed, and returning false
        // leaves any other editor action to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
            return true;
        }
        return false;
    }


}
