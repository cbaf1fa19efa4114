/*
 * Extends DetailFragment to bind its view fields and click handlers to the fragment_detail layout.
 * onCreate registers the instance on its own view-change notifier, onCreateView inflates the
 * layout and keeps the root, and onViewCreated fires the notifier so onViewChanged finds each view
 * by id, builds the four row lists and attaches click listeners. onDestroyView drops the
 * single-view references again, and builder() creates instances with their argument bundle.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.oblenia.vopm.R;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailFragment_ extends DetailFragment implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view hierarchy; internalFindViewById searches only below it and answers
     * null while it is null, before onCreateView or after onDestroyView.
     */
    private View contentView_;

    /**
     * Notifier owned by this instance; init_ registers the fragment on it, and onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in around init_ and super.onCreate so the registration in
        // init_ lands on this instance's notifier; the previous one is restored afterwards so
        // later registrations elsewhere are not redirected here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the view's real class, or a
        // ClassCastException follows at the assignment.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass does not override onCreateView, so Fragment's default null reaches here
        // and the layout is inflated below.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References into the destroyed hierarchy are cleared so it can be released;
        // setDetailObject uses these fields and therefore needs a view created again first.
        contentView_ = null;
        headerImageView = null;
        linkTextView = null;
        titleTextView = null;
        contentTextView = null;
        gridWrapper = null;
        placeTitleTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass so onViewChanged assigns the fields and listeners once the
        // view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headerImageView = (ImageView) hasViews.internalFindViewById(R.id.headerImageView);
        linkTextView = (TextView) hasViews.internalFindViewById(R.id.linkTextView);
        titleTextView = (TextView) hasViews.internalFindViewById(R.id.titleTextView);
        contentTextView = (TextView) hasViews.internalFindViewById(R.id.contentTextView);
        gridWrapper = (LinearLayout) hasViews.internalFindViewById(R.id.gridWrapper);
        placeTitleTextView = (TextView) hasViews.internalFindViewById(R.id.placeTitleTextView);
        // Every row list gathers title, content text and image button of one row; views not found
        // are skipped, so a list may hold fewer than three entries, which
        // enableRowViewsAndSetContent tolerates because it matches the content view by id.
        ArrayList<View> placeList_ = new ArrayList<View>();
        ArrayList<View> dateList_ = new ArrayList<View>();
        ArrayList<View> phoneList_ = new ArrayList<View>();
        ArrayList<View> emailList_ = new ArrayList<View>();
        View view_;
        if (placeTitleTextView != null) {
            placeList_.add(placeTitleTextView);
        }
        view_ = hasViews.internalFindViewById(R.id.placeContentTextView);
        if (view_ != null) {
            placeList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.placeImageButton);
        if (view_ != null) {
            placeList_.add(view_);
            // All four image buttons share onClickGridButton, which tells them apart by view id.
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickGridButton(view);
                }
            });
        }
        view_ = hasViews.internalFindViewById(R.id.dateTitleTextView);
        if (view_ != null) {
            dateList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.dateContentTextView);
        if (view_ != null) {
            dateList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.dateImageButton);
        if (view_ != null) {
            dateList_.add(view_);
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickGridButton(view);
                }
            });
        }
        view_ = hasViews.internalFindViewById(R.id.phoneTitleTextView);
        if (view_ != null) {
            phoneList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.phoneContentTextView);
        if (view_ != null) {
            phoneList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.phoneImageButton);
        if (view_ != null) {
            phoneList_.add(view_);
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickGridButton(view);
                }
            });
        }
        view_ = hasViews.internalFindViewById(R.id.emailTitleTextView);
        if (view_ != null) {
            emailList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.emailContentTextView);
        if (view_ != null) {
            emailList_.add(view_);
        }
        view_ = hasViews.internalFindViewById(R.id.emailImageButton);
        if (view_ != null) {
            emailList_.add(view_);
            view_.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickGridButton(view);
                }
            });
        }
        // The link and header image get their own handlers; onClickImage only forwards to the link
        // handler for Partner objects.
        if (linkTextView != null) {
            linkTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickLinkTextView(view);
                }
            });
        }
        if (headerImageView != null) {
            headerImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DetailFragment_.this.onClickImage();
                }
            });
        }
        // The lists replace the fields on every view creation, so each recreated view gets fresh
        // lists.
        placeRowViews = placeList_;
        dateRowViews = dateList_;
        phoneRowViews = phoneList_;
        emailRowViews = emailList_;
    }

    /**
     * Collects fragment arguments through FragmentBuilder and builds this subclass, typed as
     * DetailFragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DetailFragment> {

        @Override
        public DetailFragment build() {
            DetailFragment_ fragment_ = new DetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
