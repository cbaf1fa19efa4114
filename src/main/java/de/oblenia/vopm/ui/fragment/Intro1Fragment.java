/*
 * Shows the first intro page from its layout and opens the URL held in a string resource when the
 * icon layout is tapped.
 */
package de.oblenia.vopm.ui.fragment;

import de.oblenia.vopm.R;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * Fragment showing the first page of the intro
 */
@EFragment(R.layout.fragment_intro1)
public class Intro1Fragment extends AbstractBaseFragment {

    @Click(R.id.jr_icon_layout)
    public void onClickJRIcon() {
        Utils.openURL(getString(R.string.JR_URL), getActivity());
    }
}
