/*
 * Shows the agenda of one congress in a fragment from the layout. The congress arrives as the
 * intent extra "congressExtra", and setupViews, run once the views exist, turns on the up button,
 * sets the title and hands the congress to the fragment.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.ui.fragment.CongressAgendaFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;

/**
 * Activity to show the agenda of a congress.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_congress_agenda)
public class CongressAgendaActivity extends AbstractBaseActivity {

    @FragmentById(R.id.congressAgendaFragment)
    protected CongressAgendaFragment agendaFragment;

    @Extra("congressExtra")
    protected Congress congress;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.congress_agenda_screen_title);
        // With no such extra, congress stays null and is passed on unchanged.
        agendaFragment.setDetailCongress(congress);
    }
}
