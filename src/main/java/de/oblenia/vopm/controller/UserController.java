package de.oblenia.vopm.controller;

import android.util.Log;

import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.MyUserCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.controller.push.PushService;
import de.oblenia.vopm.model.response.TokenResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps the login state of the forum user.
 */
public class UserController {

    private static final String TAG = "UserController";

    /**
     * Created on first use. From then on it stays registered on the default EventBus, which keeps
     * it alive for the whole process.
     */
    private static UserController instance;

    /**
     * Posted sticky whenever the user logged in.
     */
    public static class LoginStateChangedEvent {
    }

    private UserController() {
        // Registering here means onMyUserLoaded receives every MyUserCallback posted on the
        // default bus, not only the one enqueued below.
        EventBus.getDefault().register(this);
    }

    public static UserController getInstance() {
        if (instance == null) {
            instance = new UserController();
        }
        return instance;
    }

    /**
     * Stores the tokens, tells the forum screens and loads the user, who is then registered for push
     * notifications.
     *
     * @param tokenResponse the tokens of the login
     * @param username      the e-mail address the user logged in with
     */
    public void setUserLoggedIn(TokenResponse tokenResponse, String username) {
        Log.d(TAG, "User logged in: " + username);
        EncryptedSharedPrefController prefs = EncryptedSharedPrefController.getInstance();
        // The tokens are stored before getMyUser is enqueued, because the forum interceptor reads
        // the access token from the prefs for that very request.
        prefs.setForumAccessToken(tokenResponse.getAccessToken());
        prefs.setForumRefreshToken(tokenResponse.getRefreshToken());
        // Posted before the user is loaded, so subscribers cannot rely on user data yet.
        EventBus.getDefault().postSticky(new LoginStateChangedEvent());
        BackendClient.getBackendApiClient().getMyUser().enqueue(new MyUserCallback());
    }

    @Subscribe
    public void onMyUserLoaded(MyUserCallback callback) {
        // The numeric forum user id is passed as a string. getOpmUser must not be null here, or
        // this throws.
        PushService.registerUser(String.valueOf(callback.getOpmUser().getId()));
    }
}
