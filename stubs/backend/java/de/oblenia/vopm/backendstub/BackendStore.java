/*
 * Part of the stand-in for the CMS / forum back end (see BackendServer): the in-memory store and
 * its rules, seeded from backend/seed.json.
 */
package de.oblenia.vopm.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BackendStore {

    /** The date formats of the CMS and of the forum, as BackendClient's Gson set-ups read them. */
    static final String CMS_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    static final String FORUM_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
    /** Seed dates relative to today: "@day-3 18:30"; relative to now: "@now+90m". */
    private static final Pattern DAY_DATE = Pattern.compile("@day([+-]\\d+) (\\d{1,2}):(\\d{2})");
    private static final Pattern NOW_DATE = Pattern.compile("@now([+-]\\d+)m");
    private static final String[] AUTHOR_COLORS = {"#E57373", "#64B5F6", "#81C784", "#FFB74D", "#BA68C8", "#4DB6AC"};

    static final Gson GSON = new GsonBuilder().setDateFormat(FORUM_DATE_FORMAT).create();

    static class User {
        long id;
        String email, password, name, organization, role;
    }

    static class Post {
        long id;
        Date creationDate, lastActivityDate;
        String authorName, authorFunction, authorClientUUID, topic, text;
        long liveChatId;
        boolean liveChatPost;
    }

    static class Reply {
        long id;
        Date creationDate;
        long postId;
        String authorName, authorFunction, authorClientUUID, text, authorColor, authorLetter;
        boolean expert;
    }

    static class LiveChat {
        long id;
        Date startDate, endDate;
        String topic, text, expert, expertFunction;
        Post post;
    }

    /** Thrown for a refused request; the server answers with the status. */
    static class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    private final Map<String, JsonArray> cms = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final List<Reply> replies = new ArrayList<>();
    private final List<LiveChat> liveChats = new ArrayList<>();
    private final Map<String, User> accessTokens = new HashMap<>();

    synchronized void seed() {
        JsonObject seed;
        try (Reader reader = new InputStreamReader(
                BackendStore.class.getClassLoader().getResourceAsStream("backend/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend/seed.json not readable", e);
        }
        cms.clear();
        for (String list : new String[]{"news", "events", "partners", "congresses", "congress_sections"}) {
            cms.put(list, resolveDates(seed.getAsJsonArray(list), CMS_DATE_FORMAT).getAsJsonArray());
        }
        for (String list : new String[]{"posts", "replies", "livechats"}) {
            seed.add(list, resolveDates(seed.get(list), FORUM_DATE_FORMAT));
        }
        replace(users, GSON.<List<User>>fromJson(seed.get("users"), new TypeToken<List<User>>() { }.getType()));
        replace(posts, GSON.<List<Post>>fromJson(seed.get("posts"), new TypeToken<List<Post>>() { }.getType()));
        replace(replies, GSON.<List<Reply>>fromJson(seed.get("replies"), new TypeToken<List<Reply>>() { }.getType()));
        replace(liveChats, GSON.<List<LiveChat>>fromJson(seed.get("livechats"), new TypeToken<List<LiveChat>>() { }.getType()));
        for (Reply reply : replies) {
            markAuthor(reply);
        }
        accessTokens.clear();
    }

    private static <T> void replace(List<T> list, List<T> items) {
        list.clear();
        list.addAll(items);
    }

    private static JsonElement resolveDates(JsonElement element, String format) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(resolveDates(entry.getValue(), format));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolveDates(array.get(i), format));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            Calendar calendar = Calendar.getInstance();
            Matcher day = DAY_DATE.matcher(value);
            Matcher now = NOW_DATE.matcher(value);
            if (day.matches()) {
                calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(day.group(1)));
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(day.group(2)));
                calendar.set(Calendar.MINUTE, Integer.parseInt(day.group(3)));
                calendar.set(Calendar.SECOND, 0);
            } else if (now.matches()) {
                calendar.add(Calendar.MINUTE, Integer.parseInt(now.group(1)));
            } else {
                return element;
            }
            return new JsonPrimitive(new SimpleDateFormat(format, Locale.US).format(calendar.getTime()));
        }
        return element;
    }

    // ---------- CMS

    synchronized JsonObject rows(String list) {
        JsonArray rows = cms.get(list);
        if (rows == null) {
            throw new Refusal(404, "not_found");
        }
        JsonObject response = new JsonObject();
        response.add("rows", rows.deepCopy());
        return response;
    }

    // ---------- users and tokens

    synchronized User register(User newUser) {
        if (newUser.email == null || newUser.password == null) {
            throw new Refusal(400, "email_and_password_required");
        }
        if (findUser(newUser.email) != null) {
            throw new Refusal(409, "email_already_used");
        }
        long id = 0;
        for (User user : users) {
            id = Math.max(id, user.id);
        }
        newUser.id = id + 1;
        newUser.role = "user";
        users.add(newUser);
        return newUser;
    }

    synchronized void setNewPassword(String email, String newPassword) {
        User user = findUser(email);
        if (user == null) {
            throw new Refusal(404, "unknown_email");
        }
        if (newPassword == null || newPassword.isEmpty()) {
            throw new Refusal(400, "password_required");
        }
        user.password = newPassword;
    }

    /** The OAuth password grant. */
    synchronized JsonObject grantTokens(String grantType, String username, String password) {
        if (!"password".equals(grantType)) {
            throw new Refusal(400, "unsupported_grant_type");
        }
        User user = username == null ? null : findUser(username);
        if (user == null || !user.password.equals(password)) {
            throw new Refusal(400, "invalid_grant");
        }
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        accessTokens.put(accessToken, user);
        JsonObject tokens = new JsonObject();
        // The answer holds only the two tokens, while the OAuth 2.0 standard requires token_type
        // in a token response. The refresh token is kept nowhere, and any grant type other than
        // password is refused as unsupported_grant_type.
        tokens.addProperty("access_token", accessToken);
        tokens.addProperty("refresh_token", refreshToken);
        return tokens;
    }

    /** The user of a bearer token; a missing or unknown token is refused with 401. */
    synchronized User authenticate(String authorization) {
        // The scheme must be exactly "Bearer " in that case, whereas HTTP treats authentication
        // scheme names case-insensitively.
        User user = authorization != null && authorization.startsWith("Bearer ")
                ? accessTokens.get(authorization.substring("Bearer ".length())) : null;
        if (user == null) {
            throw new Refusal(401, "invalid_token");
        }
        return user;
    }

    /** The user as the app's OpmUser sees it. */
    static JsonObject describe(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("name", user.name);
        json.addProperty("organization", user.organization);
        json.addProperty("role", user.role);
        json.addProperty("username", user.email);
        return json;
    }

    private User findUser(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    // ---------- forum

    /** Newest activity first. */
    synchronized List<Post> posts(int page, int pageSize) {
        List<Post> sorted = new ArrayList<>(posts);
        sorted.sort(new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                int byDate = b.lastActivityDate.compareTo(a.lastActivityDate);
                return byDate != 0 ? byDate : Long.compare(b.id, a.id);
            }
        });
        return page(sorted, page, pageSize);
    }

    synchronized Post createPost(Post post) {
        if (post.topic == null || post.topic.isEmpty() || post.text == null || post.text.isEmpty()) {
            throw new Refusal(400, "topic_and_text_required");
        }
        long id = 0;
        for (Post existing : posts) {
            id = Math.max(id, existing.id);
        }
        post.id = id + 1;
        post.creationDate = new Date();
        post.lastActivityDate = post.creationDate;
        post.liveChatId = 0;
        post.liveChatPost = false;
        posts.add(post);
        return post;
    }

    /** Oldest first; with a lastId only the replies newer than that one. */
    synchronized List<Reply> replies(long postId, int page, int pageSize, Long lastId) {
        findPost(postId);
        List<Reply> result = new ArrayList<>();
        for (Reply reply : replies) {
            if (reply.postId == postId && (lastId == null || reply.id > lastId)) {
                result.add(reply);
            }
        }
        result.sort(new Comparator<Reply>() {
            @Override
            public int compare(Reply a, Reply b) {
                int byDate = a.creationDate.compareTo(b.creationDate);
                return byDate != 0 ? byDate : Long.compare(a.id, b.id);
            }
        });
        return page(result, page, pageSize);
    }

    synchronized Reply reply(long postId, Reply reply, User author) {
        Post post = findPost(postId);
        if (reply.text == null || reply.text.isEmpty()) {
            throw new Refusal(400, "text_required");
        }
        long id = 0;
        for (Reply existing : replies) {
            id = Math.max(id, existing.id);
        }
        reply.id = id + 1;
        reply.postId = postId;
        reply.creationDate = new Date();
        if (reply.authorName == null || reply.authorName.isEmpty()) {
            reply.authorName = author.name;
        }
        reply.expert = "expert".equals(author.role);
        markAuthor(reply);
        replies.add(reply);
        post.lastActivityDate = reply.creationDate;
        return reply;
    }

    /** The live chat whose time window holds now, with its post; null if there is none. */
    synchronized LiveChat activeLiveChat() {
        Date now = new Date();
        for (LiveChat liveChat : liveChats) {
            if (!now.before(liveChat.startDate) && !now.after(liveChat.endDate)) {
                for (Post post : posts) {
                    if (post.liveChatPost && post.liveChatId == liveChat.id) {
                        liveChat.post = post;
                    }
                }
                return liveChat;
            }
        }
        return null;
    }

    private Post findPost(long postId) {
        for (Post post : posts) {
            if (post.id == postId) {
                return post;
            }
        }
        throw new Refusal(404, "unknown_post");
    }

    /** The author's letter and colour, both taken from the author name. */
    private static void markAuthor(Reply reply) {
        String name = reply.authorName == null ? "" : reply.authorName.trim();
        reply.authorLetter = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.GERMAN);
        reply.authorColor = AUTHOR_COLORS[Math.abs(name.hashCode() % AUTHOR_COLORS.length)];
    }

    private static <T> List<T> page(List<T> items, int page, int pageSize) {
        if (page < 0 || pageSize < 1) {
            throw new Refusal(400, "invalid_paging");
        }
        long from = Math.min((long) page * pageSize, items.size());
        long to = Math.min(from + pageSize, items.size());
        return new ArrayList<>(items.subList((int) from, (int) to));
    }
}
