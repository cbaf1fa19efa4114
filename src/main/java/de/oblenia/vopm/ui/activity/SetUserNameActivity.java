package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.event.UserNameSetEvent;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Asks for the name and function shown with the user's posts and for the privacy consent.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_set_user_name)
public class SetUserNameActivity extends AbstractBaseActivity {

    @ViewById(R.id.user_name_edittext)
    protected EditText userNameEditText;

    @ViewById(R.id.user_function_edittext)
    protected EditText userFunctionEditText;

    @ViewById(R.id.privacy_switch)
    protected SwitchCompat privacySwitch;

    /**
     * When true, the screen that opened this one is told through a sticky UserNameSetEvent, so it
     * can go on with the reply or post it was about to write.
     */
    @Extra("sendEvent")
    protected boolean sendEvent;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.set_user_name_title);
    }

    @Click(R.id.privacy_text)
    protected void openPrivacyPage() {
        ImpressumActivity_.intent(this).type(ImpressumActivity.TYPE_DATENSCHUTZ).start();
    }

    @Click(R.id.set_user_name_button)
    protected void saveUserName() {
        String userName = userNameEditText.getText().toString();

        if (Utils.isEmpty(userName) || !privacySwitch.isChecked()) {
            displayInfoToUser(R.string.set_user_name_fill_all_fields_text);
            return;
        }
        EncryptedSharedPrefController.getInstance().setUserName(userName);
        EncryptedSharedPrefController.getInstance().setUserFunction(userFunctionEditText.getText().toString());
        EncryptedSharedPrefController.getInstance().setPrivacyAccepted(true);
        if (sendEvent) {
            EventBus.getDefault().postSticky(new UserNameSetEvent());
        }
        finish();
    }
}
