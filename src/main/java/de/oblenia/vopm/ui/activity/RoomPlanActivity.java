package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.model.Congress;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Activity to show the room plan of a congress; only started for a congress that has one.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_room_plan)
public class RoomPlanActivity extends AbstractBaseActivity {

    @ViewById(R.id.room_plan_image)
    protected ImageView roomPlanImage;

    @Extra("congressExtra")
    protected Congress congress;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.room_plan_screen_title);
        Glide.with(this).load(BackendClient.getCMSBaseUrl() + congress.getRoomplan().getUrl()).into(roomPlanImage);
    }
}
