/*
 * Wraps Intro1Fragment so that, once its view exists, a click on the jr_icon_layout view calls
 * onClickJRIcon. onCreate registers the fragment with its own notifier, and onCreateView keeps the
 * inflated view. onViewCreated then notifies, and onViewChanged looks the view up through
 * internalFindViewById and attaches the listener. The static builder creates instances that carry
 * the builder's arguments.
 */
package de.oblenia.vopm.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates fragment_intro1 and binds its click handler.
 */
public final class Intro1Fragment_ extends Intro1Fragment implements HasViews, OnViewChangedListener {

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
        // Yields null before onCreateView and after onDestroyView, when contentView_ is cleared,
        // so callers must expect null.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins. fragment_intro1 is inflated only when the parent
        // returns null, and it is not attached, because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_intro1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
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
        View view_jr_icon_layout = hasViews.internalFindViewById(R.id.jr_icon_layout);
        // If the layout has no such view, the click is simply not bound instead of failing.
        if (view_jr_icon_layout != null) {
            view_jr_icon_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onClickJRIcon();
                }

            });
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, Intro1Fragment> {

        @Override
        public Intro1Fragment build() {
            // Always builds the subclass, so the bindings above apply to every fragment made by
            // the builder.
            Intro1Fragment_ fragment_ = new Intro1Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
