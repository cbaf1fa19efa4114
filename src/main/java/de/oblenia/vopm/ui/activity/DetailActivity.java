/*
 * Declares the extras and the detail fragment that the generated subclass fills in, and sets the
 * action bar title and fragment content from whichever model object arrived.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.News;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.ui.fragment.DetailFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;

/**
 * Activity to show details of a news item, event or partner.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_detail)
public class DetailActivity extends AbstractBaseActivity {

    @FragmentById(R.id.detailFragment)
    protected DetailFragment detailFragment;

    @Extra("newsExtra")
    protected News news;

    @Extra("eventExtra")
    protected Event event;

    @Extra("partnerExtra")
    protected Partner partner;

    @Extra("congressExtra")
    protected Congress congress;

    /**
     * Checks news, then event, then partner, so the first non-null one wins; if all three are
     * null, the fragment receives nothing and the title is left as it was, though the up arrow is
     * still enabled.
     */
    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (news != null) {
            getSupportActionBar().setTitle(R.string.tab_title_news);
            detailFragment.setDetailObject(news);
        } else if (event != null) {
            getSupportActionBar().setTitle(R.string.tab_title_events);
            detailFragment.setDetailObject(event);
        } else if (partner != null) {
            getSupportActionBar().setTitle(R.string.tab_title_partner);
            detailFragment.setDetailObject(partner);
        }
    }
}
