/*
 * Handles the server's reply to a live chat request: once the base class accepts the response, a
 * non-null body is upserted into the default Realm and kept in a field, and this callback is
 * posted on the EventBus for subscribers.
 */
package de.oblenia.vopm.controller.backend.callback;

import de.oblenia.vopm.model.LiveChat;

import io.realm.Realm;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

@Data
@EqualsAndHashCode(callSuper = true)
public class LiveChatCallback extends DefaultRequestCallback<LiveChat> {

    private LiveChat liveChat;


    public LiveChat getLiveChat() {
        return liveChat;
    }

    @Override
    public void onResponse(Call<LiveChat> call, Response<LiveChat> response) {
        // Must run first, because it sets the flags that isRequestOK reads; without it that call
        // throws.
        super.onResponse(call, response);

        if (isRequestOK()) {
            liveChat = saveLiveChat(response);
            EventBus.getDefault().post(this);
        }
    }

    private LiveChat saveLiveChat(Response<LiveChat> response) {
        LiveChat liveChat = response.body();
        if (liveChat != null) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(liveChat);
            realm.commitTransaction();
            realm.close();
        }
        return liveChat;
    }

}
