package de.oblenia.vopm.ui.activity;

import android.annotation.SuppressLint;
import android.widget.EditText;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.backend.BackendClient;
import de.oblenia.vopm.controller.backend.callback.NewPostCallback;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.util.Utils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Form to write a new post to the forum.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_message_board_new_post)
public class MessageBoardNewPostActivity extends AbstractBaseActivity {

    @ViewById(R.id.new_post_topic_edittext)
    protected EditText topicEditText;

    @ViewById(R.id.new_post_text_edittext)
    protected EditText textEditText;

    @AfterViews
    protected void setupViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.new_post_title);
    }

    @Click(R.id.new_post_send_button)
    protected void sendPost() {
        String topic = topicEditText.getText().toString();
        String text = textEditText.getText().toString();

        if (Utils.isEmpty(topic) || Utils.isEmpty(text)) {
            displayInfoToUser(R.string.new_post_fill_all_fields);
            return;
        }
        Post post = new Post();
        post.setTopic(topic);
        post.setText(text);
        // The author name, function and client UUID come from the encrypted preferences, as for
        // replies.
        post.setAuthorName(EncryptedSharedPrefController.getInstance().getUserName());
        post.setAuthorFunction(EncryptedSharedPrefController.getInstance().getUserFunction());
        post.setAuthorClientUUID(EncryptedSharedPrefController.getInstance().getBatchUuid());

        showLoadingIndicator();
        BackendClient.getBackendApiClient().createPost(post).enqueue(new NewPostCallback());
    }

    /**
     * The callback stays sticky, so the overview refreshes its list when it resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCreated(NewPostCallback callback) {
        dismissLoadingIndicator();
        displayInfoToUser(R.string.post_created_message);
        finish();
    }
}
