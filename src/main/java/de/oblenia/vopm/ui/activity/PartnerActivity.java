package de.oblenia.vopm.ui.activity;

import android.os.Bundle;

import de.oblenia.vopm.R;
import de.oblenia.vopm.ui.fragment.PartnerFragment;

/**
 * Shows the partner list, opened from the tab screen's menu.
 */
public class PartnerActivity extends AbstractBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setTitle(R.string.menu_title_partners);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new PartnerFragment())
                    .commit();
        }
    }
}
