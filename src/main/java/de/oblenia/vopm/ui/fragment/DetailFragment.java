package de.oblenia.vopm.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.glide.GlideUtil;
import de.oblenia.vopm.model.DetailInterface;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.util.Utils;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * Fragment showing all relevant information of a DetailInterface object
 */
@EFragment(R.layout.fragment_detail)
public class DetailFragment extends Fragment {

    @ViewById(R.id.headerImageView)
    protected ImageView headerImageView;

    @ViewById(R.id.linkTextView)
    protected TextView linkTextView;

    @ViewById(R.id.titleTextView)
    protected TextView titleTextView;

    @ViewById(R.id.contentTextView)
    protected TextView contentTextView;

    @ViewById(R.id.gridWrapper)
    protected LinearLayout gridWrapper;

    @ViewById(R.id.placeTitleTextView)
    protected TextView placeTitleTextView;

    @ViewsById({R.id.placeTitleTextView, R.id.placeContentTextView, R.id.placeImageButton})
    protected List<View> placeRowViews;

    @ViewsById({R.id.dateTitleTextView, R.id.dateContentTextView, R.id.dateImageButton})
    protected List<View> dateRowViews;

    @ViewsById({R.id.phoneTitleTextView, R.id.phoneContentTextView, R.id.phoneImageButton})
    protected List<View> phoneRowViews;

    @ViewsById({R.id.emailTitleTextView, R.id.emailContentTextView, R.id.emailImageButton})
    protected List<View> emailRowViews;

    private DetailInterface detailObject;

    /**
     * Sets the view's information from passed object.
     *
     * @param detailObject object providing all essential detail-criteria.
     */
    public void setDetailObject(DetailInterface detailObject) {
        // Every setup step below only ever makes views visible, so a second call with a different
        // object leaves views shown by the first call visible. Calling it before the views are
        // bound throws on the first view access.
        this.detailObject = detailObject;
        setupHeaderImageView();
        setupLinkTextView();
        setupTitleTextView();
        setupContentTextView();
        setupGridLayout();
    }

    /**
     * Sets up header image view.
     */
    private void setupHeaderImageView() {
        // The image is loaded only when an image object exists and its URL is non-empty; otherwise
        // the header view keeps its layout visibility.
        if (detailObject.getImage() != null && !Utils.isEmpty(detailObject.getImage().getUrl())) {
            // Partner images get padding, a 500px maximum height and a fixed 700px width.
            if (detailObject instanceof Partner) {
                int padding = getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
                headerImageView.setPadding(padding, padding, padding, padding);
                headerImageView.setMaxHeight(500);
                // Mutates the existing layout params in place, so the new width only takes effect
                // at the next layout pass.
                headerImageView.getLayoutParams().width = 700;
            }
            // Passing the fragment ties the load to this fragment's lifecycle.
            GlideUtil.loadImageIntoView(this, detailObject.getImage(), headerImageView);
            headerImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up LinkTextView. So it is displayed if
     * a linkText or linkUrl is present.
     */
    private void setupLinkTextView() {
        // The link is shown when at least one of URL or text is non-empty. The tag always holds
        // the URL, which may be empty if only a text exists.
        if (!(Utils.isEmpty(detailObject.getLinkUrl()) && Utils.isEmpty(detailObject.getLinkText()))) {
            linkTextView.setTag(detailObject.getLinkUrl());
            // Falls back to showing the raw URL when no link text is given.
            linkTextView.setText(Utils.isEmpty(detailObject.getLinkText()) ? detailObject.getLinkUrl() : detailObject.getLinkText());
            linkTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up title Textview. If title is not empty
     * it will be displayed.
     */
    private void setupTitleTextView() {
        if (!Utils.isEmpty(detailObject.getTitle())) {
            titleTextView.setText(detailObject.getTitle());
            titleTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up GridLayout with all it's RowViews.
     */
    private void setupGridLayout() {
        // The wrapper is shown if any one of the four rows has data; each row below is then
        // enabled on its own condition.
        boolean isAnyContentPresent = !Utils.isEmpty(detailObject.getPlace()) || detailObject.getStarttime() != null || !Utils.isEmpty(detailObject.getPhone()) || !Utils.isEmpty(detailObject.getEmail());
        if (isAnyContentPresent) {
            gridWrapper.setVisibility(View.VISIBLE);

            if (!Utils.isEmpty(detailObject.getPlace())) {
                enableRowViewsAndSetContent(placeRowViews, R.id.placeContentTextView, detailObject.getPlace());
            }

            if (detailObject.getStarttime() != null) {
                // Only the start time is checked here, but the end time is also formatted, so a
                // null end time fails inside the formatter.
                enableRowViewsAndSetContent(dateRowViews, R.id.dateContentTextView, getFormattedDateString(detailObject.getStarttime(), detailObject.getEndtime()));
            }

            if (!Utils.isEmpty(detailObject.getPhone())) {
                enableRowViewsAndSetContent(phoneRowViews, R.id.phoneContentTextView, detailObject.getPhone());
            }

            if (!Utils.isEmpty(detailObject.getEmail())) {
                enableRowViewsAndSetContent(emailRowViews, R.id.emailContentTextView, detailObject.getEmail());
            }

            // Partners relabel the place row as an address; this is done even when the place row
            // stays hidden.
            if (detailObject instanceof Partner) {
                placeTitleTextView.setText(R.string.address);
            }
        }
    }

    /**
     * Enables each rowView and sets value into the according content view of the current colum.
     *
     * @param rowViews         views that should be enabled.
     * @param contentViewId    resource id of contentView of this colum.
     * @param contentValueText value that should be displayed.
     */
    private void enableRowViewsAndSetContent(List<View> rowViews, @IdRes int contentViewId, String contentValueText) {
        // Every view in the row is made visible; only the one whose id matches the content id gets
        // the text, so that view must be a TextView.
        for (View v : rowViews) {
            v.setVisibility(View.VISIBLE);
            if (v.getId() == contentViewId) {
                ((TextView) v).setText(contentValueText);
            }
        }
    }

    /**
     * Returns a date string.
     *
     * @param startTime start time and date.
     * @param endTime   end time and date.
     * @return date string.
     */
    private String getFormattedDateString(Date startTime, Date endTime) {
        // Compares the day parts of start and end. Same day gives e.g. "<day>\n10:00 - 12:00";
        // different days give the full date and time of each, separated by "\n-\n".
        String dateText = Utils.DATE_ONLY_WITH_DAY_DATE_FORMAT.format(startTime);
        if (dateText.equals(Utils.DATE_ONLY_WITH_DAY_DATE_FORMAT.format(endTime))) {
            dateText += "\n" + Utils.TIME_ONLY_DATE_FORMAT.format(startTime) + " - " + Utils.TIME_ONLY_DATE_FORMAT.format(endTime);
        } else {
            dateText = Utils.DATE_AND_TIME_WITH_DAY_DATE_FORMAT.format(startTime) + "\n-\n" + Utils.DATE_AND_TIME_WITH_DAY_DATE_FORMAT.format(endTime);
        }

        return dateText;
    }

    /**
     * Sets up Content TextView. Displays the content
     * as html if it is not empty.
     */
    private void setupContentTextView() {
        if (!Utils.isEmpty(detailObject.getContent())) {
            // Html.fromHtml(String, int) exists only from API 24 on. Legacy mode matches the older
            // single-argument behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentTextView.setText(Html.fromHtml(detailObject.getContent(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                //noinspection deprecation
                contentTextView.setText(Html.fromHtml(detailObject.getContent()));
            }
            // Needed for links inside the HTML content to respond to taps.
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens Url in Tag in browser.
     *
     * @param v LinkTextView
     */
    @Click(R.id.linkTextView)
    protected void onClickLinkTextView(View v) {
        if (v.getTag() != null) {
            // The tag is set from the link URL, so it is a String or null.
            Utils.openURL((String) v.getTag(), getActivity());
        }
    }

    @Click(R.id.headerImageView)
    protected void onClickImage() {
        // For partners, tapping the header image behaves like tapping the link.
        if (detailObject instanceof Partner) {
            onClickLinkTextView(linkTextView);
        }
    }

    /**
     * calls the corresponding method depending on the currently clicked ImageView.
     *
     * @param v ImageView.
     */
    @Click({R.id.placeImageButton, R.id.dateImageButton, R.id.phoneImageButton, R.id.emailImageButton})
    protected void onClickGridButton(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.placeImageButton:
                openMaps();
                break;
            case R.id.dateImageButton:
                addCalendarEvent();
                break;
            case R.id.phoneImageButton:
                callPhoneNumber();
                break;
            case R.id.emailImageButton:
                openEmailApp();
                break;
        }
    }

    /**
     * Opens Email-App, if there is any available.
     */
    private void openEmailApp() {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare "mailto:" restricts the chooser to email apps. The address
        // travels in EXTRA_EMAIL.
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{detailObject.getEmail()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.partner_mail_subject));
        // resolveActivity returns null when no app handles the intent; without this check
        // startActivity would throw ActivityNotFoundException.
        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(emailIntent);
        }
    }

    /**
     * Opens Dialer with detail PhoneNumber, if there is a phone-App available.
     */
    private void callPhoneNumber() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number is appended unencoded. ACTION_DIAL only prefills the dialer and needs no call
        // permission.
        intent.setData(Uri.parse("tel:" + detailObject.getPhone()));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Adds Event to calendar, if there is a calendar-App available.
     */
    private void addCalendarEvent() {
        // Assumes both start and end times are non-null; the date button is only visible when a
        // start time exists.
        Intent intent =
                new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.Events.TITLE, detailObject.getTitle())
                        .putExtra(CalendarContract.Events.EVENT_LOCATION, detailObject.getPlace())
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, detailObject.getStarttime().getTime())
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, detailObject.getEndtime().getTime()
                        );
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * Opens maps-App with an event in it, if there is a maps-App available.
     */
    private void openMaps() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // "geo:0,0?q=" asks the maps app to search for the place text instead of using
        // coordinates. The text is URL-encoded so that characters such as # or & stay in it.
        intent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(detailObject.getPlace())));
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
