/*
 * Shows a forum post or a live chat with its replies. Either one arrives as an intent extra.
 * setupViews, run once the views exist, sets the up button and the title, gives both values to the
 * detail fragment, and subscribes to the pushes of a live chat that is shown.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.push.PushService;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.fragment.forum.MessageBoardDetailFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.FragmentById;

/**
 * Activity to show a post or a live chat with its replies.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_message_board_detail)
public class MessageBoardDetailActivity extends AbstractBaseActivity {

    @FragmentById(R.id.messageBoardDetailFragment)
    protected MessageBoardDetailFragment messageBoardDetailFragment;

    @Extra("postExtra")
    protected Post post;

    @Extra("liveChatExtra")
    protected LiveChat liveChat;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A live chat takes precedence for the title; with neither extra, the post title is shown.
        getSupportActionBar().setTitle(liveChat != null ? R.string.live_chat : R.string.post);
        // Both values go to the fragment unchanged, and either may be null.
        messageBoardDetailFragment.setData(post, liveChat);
        if (liveChat != null) {
            // Whoever opens a live chat follows it.
            PushService.subscribeToChat(liveChat.getId());
        }
    }
}
