/*
 * Completes a login request: on a successful response the token body is stored, the user
 * controller is told who logged in, and this callback is posted on the EventBus carrying both the
 * username and the token.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.controller.UserController;
import de.oblenia.vopm.model.response.TokenResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A callback containing relevant login data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LoginRequestCallback extends DefaultRequestCallback<TokenResponse> {

    private final String username;
    private TokenResponse tokenResponse;

    public LoginRequestCallback(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public TokenResponse getTokenResponse() {
        return tokenResponse;
    }

    @Override
    public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
        super.onResponse(call, response);

        if (isRequestOK()) {
            tokenResponse = response.body();

            // Runs before posting, so subscribers of the event already see the updated login
            // state.
            UserController.getInstance().setUserLoggedIn(tokenResponse, username);

            EventBus.getDefault().post(this);
        }
    }
}
