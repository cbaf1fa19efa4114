package de.oblenia.vopm.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Toast;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendException;
import de.oblenia.vopm.util.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every activity that hosts an AbstractBaseFragment: event bus registration while
 * started, connection check, loading indicator, messages and the default back-end error handling.
 */
public abstract class AbstractBaseActivity extends AppCompatActivity {

    private ProgressDialog loadingIndicator;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a BackendException posted while the
        // activity is stopped never reaches it.
        EventBusUtils.register(this);
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, in reverse order to onStart.
        EventBusUtils.unregister(this);
        super.onStop();
    }

    public boolean internetConnectionAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which is why the null check is needed.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showLoadingIndicator() {
        // Created once and reused. Because it is not cancelable, back does not close it; only
        // dismissLoadingIndicator does.
        if (loadingIndicator == null) {
            loadingIndicator = new ProgressDialog(this);
            loadingIndicator.setIndeterminate(true);
            loadingIndicator.setCancelable(false);
            loadingIndicator.setMessage(getString(R.string.loading_indicator_text));
        }
        loadingIndicator.show();
    }

    public void dismissLoadingIndicator() {
        // Does nothing if no indicator was ever created or it is already closed.
        if (loadingIndicator != null && loadingIndicator.isShowing()) {
            loadingIndicator.dismiss();
        }
    }

    public void displayInfoToUser(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_LONG).show();
    }

    /**
     * The up button that DetailActivity and the other sub screens show goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Ends a running request's indicator; shows the general error unless the subclass handles it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackendException(BackendException exception) {
        // The indicator is dismissed first, whether or not the subclass handles the error.
        dismissLoadingIndicator();
        if (!handleBackendException(exception)) {
            displayInfoToUser(R.string.general_error_message);
        }
    }

    /**
     * @return true if the exception was handled, false to show the general error message.
     */
    protected boolean handleBackendException(BackendException exception) {
        // By default nothing is handled, so every failure shows the general error message.
        return false;
    }
}
