/*
 * Shows the details of one congress. The congress comes in as the extra "congressExtra", and
 * setupViews, run once the views exist, turns on the up button, sets the title and passes the
 * congress to the detail fragment.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.fragment.CongressFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;

/**
 * Activity to show the details of a congress.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_congress)
public class CongressDetailActivity extends AbstractBaseActivity {

    @FragmentById(R.id.congressDetailFragment)
    protected CongressFragment congressFragment;

    @Extra("congressExtra")
    protected Congress congress;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.congress_detail_screen_title);
        // A missing extra leaves congress null, and that null is handed on unchanged.
        congressFragment.setDetailCongress(congress);
    }
}
