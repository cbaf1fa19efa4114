package de.oblenia.vopm.controller.backend;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.oblenia.vopm.R;
import de.oblenia.vopm.controller.BaseApplication;
import de.oblenia.vopm.controller.prefs.EncryptedSharedPrefController;
import de.oblenia.vopm.model.Congress;
import de.oblenia.vopm.model.Event;
import de.oblenia.vopm.model.LiveChat;
import de.oblenia.vopm.model.NewCongressSection;
import de.oblenia.vopm.model.News;
import de.oblenia.vopm.model.OpmUser;
import de.oblenia.vopm.model.Partner;
import de.oblenia.vopm.model.Post;
import de.oblenia.vopm.model.PostReply;
import de.oblenia.vopm.model.request.NewPasswordRequest;
import de.oblenia.vopm.model.request.NewUser;
import de.oblenia.vopm.model.response.RowResponse;
import de.oblenia.vopm.model.response.TokenResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gives access to the REST clients of the cms, the forum and the OAuth server. All of them live
 * under the base url of the string resource {@code backend_base_url}.
 */
public class BackendClient {

    /**
     * The cms and the forum write their dates differently.
     */
    private static final String CMS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Z reads an RFC 822 offset such as +0100. CMS dates carry no zone, so Gson reads them in the
     * device's default time zone.
     */
    private static final String FORUM_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    /**
     * The trailing slash is required. Retrofit rejects base urls that do not end in '/', and
     * relative paths like "news" resolve beneath it.
     */
    private static final String CMS_PATH = "cms/";
    /**
     * For the same reason, backend_base_url itself must end in '/', since the OAuth client uses it
     * unchanged.
     */
    private static final String FORUM_API_PATH = "api/";

    /**
     * Each client is built on first use and then reused. Building needs BaseApplication.onCreate
     * to have set the app context.
     */
    private static CMSAPIClient cmsApiClient;
    private static BackendApiClient backendApiClient;
    private static OAuthClient oAuthClient;

    /**
     * The cms lists.
     */
    public interface CMSAPIClient {

        /**
         * These paths have no leading slash, so they resolve under cms/. A leading slash would
         * resolve against the host root and drop the cms/ part.
         */
        @GET("news")
        Call<RowResponse<News>> getNews();

        @GET("events")
        Call<RowResponse<Event>> getEvents();

        @GET("partners")
        Call<RowResponse<Partner>> getPartners();

        @GET("congresses")
        Call<RowResponse<Congress>> getCongresses();

        @GET("congress_sections")
        Call<RowResponse<NewCongressSection>> getCongressSections();
    }

    /**
     * The forum.
     */
    public interface BackendApiClient {

        @GET("posts")
        Call<List<Post>> getPosts(@Query("page") int page, @Query("pageSize") int pageSize);

        @POST("posts")
        Call<Post> createPost(@Body Post post);

        @GET("livechats/active")
        Call<LiveChat> getActiveLiveChat();

        /**
         * Same path as getLatestRepliesOfPost. Retrofit leaves a null lastId out of the url, so
         * that call then behaves like this one.
         */
        @GET("posts/{postId}/replies")
        Call<List<PostReply>> getRepliesOfPost(@Path("postId") long postId, @Query("page") int page,
                                               @Query("pageSize") int pageSize);

        /**
         * Only the replies newer than the reply with the id {@code lastId}; all of them if it is null.
         */
        @GET("posts/{postId}/replies")
        Call<List<PostReply>> getLatestRepliesOfPost(@Path("postId") long postId, @Query("page") int page,
                                                     @Query("pageSize") int pageSize, @Query("lastId") Long lastId);

        @POST("posts/{postId}/replies")
        Call<PostReply> replyToPost(@Path("postId") long postId, @Body PostReply postReply);

        /**
         * No body is read. Success is judged by the status code alone.
         */
        @POST("users")
        Call<Void> register(@Body NewUser newUser);

        @POST("users/password")
        Call<Void> requestNewPassword(@Body NewPasswordRequest newPasswordRequest);

        @GET("users/me")
        Call<OpmUser> getMyUser();
    }

    /**
     * The OAuth token endpoint.
     */
    public interface OAuthClient {

        /**
         * Form-encoded, as OAuth token endpoints expect. The password travels in the request body,
         * not in the url.
         */
        @FormUrlEncoded
        @POST("oauth/token")
        Call<TokenResponse> getTokens(@Field("grant_type") String grantType, @Field("username") String username,
                                      @Field("password") String password);
    }

    private static String getBaseUrl() {
        // Throws if called before BaseApplication.onCreate, because getAppContext() is still null
        // then.
        return BaseApplication.getAppContext().getString(R.string.backend_base_url);
    }

    /**
     * The url the relative urls of the cms files belong to.
     */
    public static String getCMSBaseUrl() {
        return getBaseUrl() + CMS_PATH;
    }

    public static CMSAPIClient getCMSAPIClient() {
        if (cmsApiClient == null) {
            // A plain client without the token interceptor, so cms requests never carry an
            // Authorization header.
            cmsApiClient = createRetrofit(getCMSBaseUrl(), new OkHttpClient(), false).create(CMSAPIClient.class);
        }
        return cmsApiClient;
    }

    /**
     * Every forum request carries the stored access token, if there is one.
     */
    public static BackendApiClient getBackendApiClient() {
        if (backendApiClient == null) {
            // The token is read on every request, so a token stored after this client was built,
            // as in setUserLoggedIn, takes effect without rebuilding.
            OkHttpClient httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String accessToken = EncryptedSharedPrefController.getInstance().getForumAccessToken();
                    // With no token, the request goes out unchanged. header() replaces an existing
                    // Authorization value instead of adding a second one.
                    if (accessToken != null) {
                        request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
                    }
                    return chain.proceed(request);
                }
            }).build();
            backendApiClient = createRetrofit(getBaseUrl() + FORUM_API_PATH, httpClient, true).create(BackendApiClient.class);
        }
        return backendApiClient;
    }

    public static OAuthClient getOAuthClient() {
        if (oAuthClient == null) {
            // Root base url, so oauth/token resolves directly under it. There is no interceptor,
            // because this call is what obtains the tokens.
            oAuthClient = createRetrofit(getBaseUrl(), new OkHttpClient(), true).create(OAuthClient.class);
        }
        return oAuthClient;
    }

    /**
     * The Gson set-up of the converters.
     *
     * @param forum true for the objects of the forum (and its pushes), false for those of the cms
     */
    public static Gson getConfiguredGsonInstance(boolean forum) {
        // A new instance on every call. Example: true selects FORUM_DATE_FORMAT, false selects
        // CMS_DATE_FORMAT.
        return new GsonBuilder().setDateFormat(forum ? FORUM_DATE_FORMAT : CMS_DATE_FORMAT).create();
    }

    /**
     * The callbacks run on the main thread, as Retrofit does by itself on a device.
     */
    private static Retrofit createRetrofit(String baseUrl, OkHttpClient httpClient, boolean forum) {
        // The handler uses the main looper, so onResponse and onFailure may touch views and post
        // events from the UI thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Posting only queues the callback. It runs after the current main-thread
                        // work, even when enqueue was called on the main thread.
                        mainHandler.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create(getConfiguredGsonInstance(forum)))
                .build();
    }
}
