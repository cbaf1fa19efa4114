/*
 * Shows a page in a WebView and sets the matching action bar title, choosing the page from the int
 * type extra: a bundled asset for TYPE_IMPRESSUM or a remote page for TYPE_DATENSCHUTZ.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import de.oblenia.vopm.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("Registered")
@EActivity(R.layout.activity_impressum)
public class ImpressumActivity extends AbstractBaseActivity {

    @ViewById(R.id.webview)
    protected WebView webView;
    @Extra(INTENT_EXTRA_TYPE)
    protected int type;

    public static final String INTENT_EXTRA_TYPE = "type";
    public static final int TYPE_IMPRESSUM = 0;
    public static final int TYPE_DATENSCHUTZ = 1;

    @AfterViews
    protected void loadUrl() {
        // A type other than the two constants matches no case, so nothing loads and the title
        // stays unchanged; if the field is never assigned, it keeps Java's default 0, which is
        // TYPE_IMPRESSUM.
        switch (type) {
            case TYPE_IMPRESSUM:
                getSupportActionBar().setTitle(R.string.title_activity_impressum);
                webView.loadUrl("file:///android_asset/impressum.html");
                break;
            case TYPE_DATENSCHUTZ:
                getSupportActionBar().setTitle(R.string.title_activity_data_privacy);
                webView.loadUrl("http://www.publisher-site.example/datenschutz-app-op-management/");
        }
    }
}
