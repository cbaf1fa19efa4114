package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.oblenia.vopm.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Registered")
public final class MessageBoardNewPostActivity_ extends MessageBoardNewPostActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_message_board_new_post);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MessageBoardNewPostActivity_.IntentBuilder_ intent(Context context) {
        return new MessageBoardNewPostActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        topicEditText = ((EditText) hasViews.internalFindViewById(R.id.new_post_topic_edittext));
        textEditText = ((EditText) hasViews.internalFindViewById(R.id.new_post_text_edittext));
        View view_new_post_send_button = hasViews.internalFindViewById(R.id.new_post_send_button);
        if (view_new_post_send_button!= null) {
            view_new_post_send_button.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    MessageBoardNewPostActivity_.this.sendPost();
                }
            }
            );
        }
        setupViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageBoardNewPostActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, MessageBoardNewPostActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
