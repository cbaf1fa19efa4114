/*
 * Wires MessageBoardDetailActivity at run time. Before the superclass's onCreate, it unwraps a
 * post and a live chat from Parcels extras. It then sets the layout, and each content change looks
 * up the detail fragment and runs setupViews. IntentBuilder_ starts the screen with either value
 * attached under the keys that injection reads. The notifier swap in onCreate ties the listener
 * registration to this instance's own notifier.
 */
package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import de.oblenia.vopm.R;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.ui.fragment.forum.MessageBoardDetailFragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

@SuppressLint("Registered")
public final class MessageBoardDetailActivity_ extends MessageBoardDetailActivity
    implements HasViews, OnViewChangedListener
{

    public final static String POST_EXTRA = "postExtra";
    public final static String LIVE_CHAT_EXTRA = "liveChatExtra";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers this activity with whichever notifier is current, so this instance's own
        // notifier is made current first and the previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The extras were injected in init_, so setupViews, reached through this call's
        // notification, already sees post and liveChat, including for the live chat push
        // subscription.
        setContentView(R.layout.activity_message_board_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify, so any later layout change looks up the fragment again and
        // reruns setupViews, subscribing to a live chat again.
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

    public static MessageBoardDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MessageBoardDetailActivity_.IntentBuilder_(context);
    }

    public void onViewChanged(HasViews hasViews) {
        // The fragment comes from the support fragment manager, not from a view lookup; it is null
        // if no fragment has this id.
        messageBoardDetailFragment = ((MessageBoardDetailFragment) findSupportFragmentById(R.id.messageBoardDetailFragment));
        setupViews();
    }

    private android.support.v4.app.Fragment findSupportFragmentById(int id) {
        return this.getSupportFragmentManager().findFragmentById(id);
    }

    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so both values can be set at once; an absent key
            // leaves its field null on a fresh instance.
            if (extras_.containsKey(POST_EXTRA)) {
                post = ((Post)Parcels.unwrap(extras_.getParcelable(POST_EXTRA)));
            }
            if (extras_.containsKey(LIVE_CHAT_EXTRA)) {
                liveChat = ((LiveChat)Parcels.unwrap(extras_.getParcelable(LIVE_CHAT_EXTRA)));
            }
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MessageBoardDetailActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, MessageBoardDetailActivity_.class);
        }

        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can get a result back; any other context starts the screen
            // plainly and the request code is dropped.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public MessageBoardDetailActivity_.IntentBuilder_ post(Post post) {
            return super.extra(POST_EXTRA, Parcels.wrap(post));
        }

        public MessageBoardDetailActivity_.IntentBuilder_ liveChat(LiveChat liveChat) {
            // Each extra sits under its own key, so calling both post and liveChat attaches both,
            // and the live chat then decides the title.
            return super.extra(LIVE_CHAT_EXTRA, Parcels.wrap(liveChat));
        }

    }

}
