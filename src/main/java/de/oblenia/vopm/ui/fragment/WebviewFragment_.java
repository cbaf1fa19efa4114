/*
 * Wraps WebviewFragment. It fills the url field from the fragment arguments during onCreate, binds
 * the WebView once the view exists, and then calls loadUrl. The builder's url method writes the
 * same key that injectFragmentArguments_ reads, so a fragment built with url(...) opens that
 * address. onDestroyView drops the view and the WebView field.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects WebviewFragment's url argument, binds its WebView and then loads the url.
 */
public final class WebviewFragment_ extends WebviewFragment implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder's url setter and the argument injection.
     */
    public static final String URL_ARG = "url";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_webview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs in onCreate before the parent's onCreate, so url is set before any view exists and
        // loadUrl can read it.
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or a missing key leave url at its current value instead of throwing;
        // for a fresh instance that value is null.
        if (args_!= null) {
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Bound before loadUrl, which calls methods on it. Because this runs on every
        // onViewCreated, a recreated view loads the page again from the start.
        webView = (WebView) hasViews.internalFindViewById(R.id.webview);
        loadUrl();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebviewFragment> {

        @Override
        public WebviewFragment build() {
            WebviewFragment_ fragment_ = new WebviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            // A second call replaces the first under the same key, so the last url wins.
            args.putString(URL_ARG, url);
            return this;
        }
    }
}
