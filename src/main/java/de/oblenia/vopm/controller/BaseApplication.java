package de.oblenia.vopm.controller;

import android.app.Application;
import android.content.Context;

import com.onesignal.OneSignal;

import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.controller.push.PushNotificationOpenedHandler;
import de.oblenia.vopm.controller.push.PushNotificationReceivedHandler;

import io.realm.Realm;

import java.util.UUID;

/**
 * Application: keeps the app context, sets up Realm and push, and creates the client UUID once.
 */
public class BaseApplication extends Application {

    /**
     * Static so classes without a Context, such as BackendClient, can read resources. It is null
     * until onCreate has run.
     */
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the prefs controller and the push handlers read it.
        appContext = getApplicationContext();
        // Realm has to be initialised once before any Realm instance is opened.
        Realm.init(this);

        // The handlers are set in the same chain that calls init, so they are in place before any
        // notification is handled.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new PushNotificationOpenedHandler())
                .setNotificationReceivedHandler(new PushNotificationReceivedHandler())
                .init();

        // The client UUID sent with replies is created once and kept.
        if (EncryptedSharedPrefController.getInstance().getBatchUuid() == null) {
            EncryptedSharedPrefController.getInstance().setBatchUuid(UUID.randomUUID().toString());
        }
    }
}
