package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.NewPasswordCallback;
import de.oblenia.vopm.controller.validation.RegistrationValidator;
import de.oblenia.vopm.model.request.NewPasswordRequest;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Requests a new password for a forum account.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_password_lost)
public class PasswordLostActivity extends AbstractBaseActivity {

    @ViewById(R.id.password_lost_email_edittext)
    protected TextView emailEditText;

    @ViewById(R.id.password_lost_password_edittext)
    protected TextView passwordEditText;

    @ViewById(R.id.password_lost_password_repeat_edittext)
    protected TextView passwordRepeatEditText;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.password_lost_title);
    }

    @Click(R.id.password_lost_button)
    protected void requestNewPassword() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String passwordRepeat = passwordRepeatEditText.getText().toString();

        // Checked in the same order as the registration.
        if (Utils.isEmpty(email) || Utils.isEmpty(password)) {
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
        showLoadingIndicator();
        BackendClient.getBackendApiClient().requestNewPassword(new NewPasswordRequest(email, password))
                .enqueue(new NewPasswordCallback());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPasswordRequested(NewPasswordCallback callback) {
        dismissLoadingIndicator();
        displayInfoToUser(R.string.password_lost_success);
        finish();
    }

    @EditorAction(R.id.password_lost_password_repeat_edittext)
    protected boolean onPasswordEdit(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            requestNewPassword();
            return true;
        }
        return false;
    }
}
