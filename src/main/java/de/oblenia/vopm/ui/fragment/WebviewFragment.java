package de.oblenia.vopm.ui.fragment;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.oblenia.vopm.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment showing a web page in a WebView
 */
@EFragment(R.layout.fragment_webview)
public class WebviewFragment extends AbstractBaseFragment {

    @FragmentArg
    protected String url;

    @ViewById(R.id.webview)
    protected WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    protected void loadUrl() {
        // Pages and their links open inside the tab instead of the browser.
        webView.setWebViewClient(new WebViewClient());
        // Pages that need scripts work in the tab; the lint warning for this is suppressed above.
        webView.getSettings().setJavaScriptEnabled(true);
        // url comes from the fragment argument and is null when the builder's url() was never
        // called.
        webView.loadUrl(url);
    }
}
