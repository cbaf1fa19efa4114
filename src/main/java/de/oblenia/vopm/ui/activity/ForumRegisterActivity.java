/*
 * Collects registration details, checks them locally, then registers the user and logs in with the
 * same credentials. register posts the account to the backend with a RegisterCallback.
 * registerSuccess receives that callback on the main thread through the event bus and requests
 * OAuth tokens with the password grant and a LoginRequestCallback. onEvent receives the login
 * callback, hides the loading indicator, reports success and closes the screen. A conflict status
 * from the backend becomes an already-used message.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.SwitchCompat;
import android.text.method.LinkMovementMethod;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.controller.backend.callback.LoginRequestCallback;
import de.oblenia.vopm.controller.backend.callback.RegisterCallback;
import de.oblenia.vopm.controller.backend.callback.StatusCodes;
import de.oblenia.vopm.controller.validation.RegistrationValidator;
import de.oblenia.vopm.model.request.NewUser;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
@EActivity(R.layout.activity_forum_register)
public class ForumRegisterActivity extends AbstractBaseActivity {

    @ViewById(R.id.name_edittext)
    protected TextView nameEditText;

    @ViewById(R.id.email_edittext)
    protected TextView emailEditText;

    @ViewById(R.id.organization_edittext)
    protected TextView organizationEditText;

    @ViewById(R.id.password_edittext)
    protected TextView passwordEditText;

    @ViewById(R.id.password_repeat_edittext)
    protected TextView passwordRepeatEditText;

    /**
     * Must be checked before register sends anything.
     */
    @ViewById(R.id.agb_switch)
    protected SwitchCompat agbSwitch;

    @ViewById(R.id.agb_text)
    protected TextView agbText;

    /**
     * LinkMovementMethod lets links inside the terms text respond to taps.
     */
    @AfterViews
    protected void setupAGBText() {
        agbText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Click(R.id.register_button)
    protected void register() {
        String email = emailEditText.getText().toString();
        String name = nameEditText.getText().toString();
        String organization = organizationEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String passwordRepeat = passwordRepeatEditText.getText().toString();

        // Checks run in a fixed order and stop at the first failure, so only one message is shown:
        // with an empty email and an unchecked switch, the user sees only the fill-all-fields
        // message. The repeat field is not part of this emptiness check; an empty repeat fails the
        // equality test instead.
        if (Utils.isEmpty(email) || Utils.isEmpty(name) || Utils.isEmpty(organization) || Utils.isEmpty(password)) {
            displayInfoToUser(R.string.register_fill_all_fields);
            return;
        }
        if (!RegistrationValidator.isValidEmailAddress(email)) {
            displayInfoToUser(R.string.email_not_valid);
            return;
        }
        if (!RegistrationValidator.isValidPassword(password)) {
            displayInfoToUser(R.string.password_not_valid);
            return;
        }
        if (!password.equals(passwordRepeat)) {
            displayInfoToUser(R.string.passwords_not_equal);
            return;
        }
        if (!agbSwitch.isChecked()) {
            displayInfoToUser(R.string.agbs_not_accepted);
            return;
        }
        // The indicator is dismissed in the login success handler or in the base error handling;
        // each early return above happens before it is shown.
        showLoadingIndicator();
        // The NewUser travels inside the callback so the login step can reuse its email and
        // password.
        NewUser newUser = new NewUser(email, name, organization, password);
        BackendClient.getBackendApiClient().register(newUser).enqueue(new RegisterCallback(newUser));
    }

    // -------- events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerSuccess(RegisterCallback registerCallback) {
        // Logs in with the email and password just registered; the email is also handed to
        // LoginRequestCallback.
        BackendClient.getOAuthClient()
                .getTokens("password", registerCallback.getNewUser().getEmail(), registerCallback.getNewUser().getPassword())
                .enqueue(
                        new LoginRequestCallback(registerCallback.getNewUser().getEmail()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginRequestCallback callback) {
        dismissLoadingIndicator();
        displayInfoToUser(R.string.login_success);
        finish();
    }

    @EditorAction(R.id.password_repeat_edittext)
    protected boolean onPasswordEdit(int actionId) {
        // Pressing the done key on the repeat field submits the form, and returning true consumes
        // the action; any other action returns false and keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            register();
            return true;
        }
        return false;
    }

    @Override
    protected boolean handleBackendException(BackendException exception) {
        // A conflict means the email is already registered; any other status is left to the
        // caller's default handling by returning false.
        if (exception.getStatus() == StatusCodes.STATUS_CODE_CONFLICT) {
            displayInfoToUser(R.string.username_already_used);
            return true;
        }
        return false;
    }
}
