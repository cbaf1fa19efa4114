package de.oblenia.vopm.ui.activity;

import android.os.Bundle;

import de.oblenia.vopm.R;
import de.oblenia.vopm.ui.fragment.CongressChooseFragment_;

/**
 * Shows the list of congresses to choose from.
 */
public class CongressChooseActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setTitle(R.string.congress_screen_title);
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, CongressChooseFragment_.builder().build())
                    .commit();
        }
    }
}
