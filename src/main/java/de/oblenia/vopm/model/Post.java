/*
 * A Realm-stored post keyed by id, with Lombok providing the getters and setters that
 * Post$$Parcelable calls in a fixed order.
 */
package de.oblenia.vopm.model;

import io.realm.PostRealmProxy;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Represents a post. The comments to this post aren't part of this model.
 */
@lombok.Data
@lombok.EqualsAndHashCode(callSuper = true)
@Parcel(value = Parcel.Serialization.BEAN,
        analyze = Post.class,
        implementations = PostRealmProxy.class)
public class Post extends RealmObject {

    @PrimaryKey
    private long id;
    private Date creationDate;
    private Date lastActivityDate;
    private String authorName;
    private String authorFunction;
    /**
     * Not stored by Realm, though it is still parcelled.
     */
    @Ignore private String authorClientUUID;
    private String topic;
    private String text;
    private long liveChatId;
    /**
     * Lombok names this getter isLiveChatPost.
     */
    private boolean liveChatPost;

}
