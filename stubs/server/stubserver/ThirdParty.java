/*
 * Stand-in for the third-party feeds the app reads, part of StubServer: YouTube's search
 * (https://www.googleapis.com/youtube/v3/search), goal.com's RSS (http://www.goal.com/en/feeds/news),
 * Instagram's media list (https://www.instagram.com/{user}/media/) and Twitter's user timeline with its
 * bearer-token exchange (https://api.twitter.com/1.1/statuses/user_timeline.json, /oauth2/token).
 * Answers come from the data files youtube, transfers, instagram and tweets.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ThirdParty {

    private static final DateTimeFormatter RFC_822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
    private static final DateTimeFormatter TWITTER = DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter YOUTUBE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'.000Z'");
    private final StubServer server;

    ThirdParty(StubServer server) {
        this.server = server;
    }

    /** search: the channel's videos, newest first, at most maxResults. */
    JsonElement youtube(Map<String, String> q) throws IOException {
        List<JsonObject> videos = sorted("youtube.json");
        JsonArray items = new JsonArray();
        for (JsonObject video : videos) {
            // Only channelId and maxResults are read, and results are always newest first;
            // YouTube's search orders by relevance unless asked otherwise and returns paging
            // fields this answer lacks.
            if (items.size() >= StubServer.intOf(q.get("maxResults"), 5) || !video.get("channelId").getAsString().equals(q.getOrDefault("channelId", "")))
                continue;
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.add("videoId", video.get("videoId"));
            JsonObject thumbnails = new JsonObject();
            for (String size : new String[]{"default", "medium", "high"}) {
                JsonObject thumb = new JsonObject();
                thumb.addProperty("url", "https://i.ytimg.com/vi/" + video.get("videoId").getAsString() + "/" + (size.equals("medium") ? "mq" : size.equals("high") ? "hq" : "") + "default.jpg");
                thumbnails.add(size, thumb);
            }
            JsonObject snippet = new JsonObject();
            snippet.addProperty("publishedAt", server.when(video).format(YOUTUBE));
            snippet.add("channelId", video.get("channelId"));
            snippet.add("title", video.get("title"));
            // Description is always empty here, where YouTube gives the video's text.
            snippet.addProperty("description", "");
            snippet.add("thumbnails", thumbnails);
            snippet.add("channelTitle", video.get("channelTitle"));
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", id);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "youtube#searchListResponse");
        result.add("items", items);
        return result;
    }

    /** news?id=N&fmt=rss: the RSS items of that feed id, newest first. */
    String goal(Map<String, String> q) throws IOException {
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Goal.com</title>\n");
        for (JsonObject item : sorted("transfers.json")) {
            if (!item.get("team_id").getAsString().equals(q.get("id")))
                continue;
            rss.append("<item><title>").append(xml(item.get("title").getAsString())).append("</title><link>").append(xml(item.get("link").getAsString()))
                    .append("</link><enclosure url=\"").append(xml(item.get("image").getAsString())).append("\" type=\"image/jpeg\"/><pubDate>")
                    .append(server.when(item).atOffset(ZoneOffset.UTC).format(RFC_822)).append("</pubDate></item>\n");
        }
        return rss.append("</channel></rss>\n").toString();
    }

    /** {user}/media/: the user's posts, newest first. */
    JsonElement instagram(String path) throws IOException {
        String[] p = path.split("/");
        JsonElement account = p.length == 3 && p[2].equals("media") ? server.data("instagram.json").getAsJsonObject().get(p[1]) : null;
        JsonObject result = new JsonObject();
        if (account == null) {
            result.addProperty("status", "fail");
            result.addProperty("message", "No user " + (p.length > 1 ? p[1] : ""));
            return result;
        }
        JsonObject user = account.getAsJsonObject().getAsJsonObject("user");
        JsonArray items = new JsonArray();
        for (JsonElement e : account.getAsJsonObject().getAsJsonArray("items")) {
            JsonObject post = e.getAsJsonObject();
            String id = post.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.add("id", post.get("id"));
            item.addProperty("link", "https://www.instagram.com/p/" + id + "/");
            JsonObject caption = new JsonObject();
            caption.add("text", post.get("caption"));
            item.add("caption", caption);
            // Only standard_resolution is given; Instagram's media entries also listed thumbnail
            // and low_resolution sizes.
            item.add("images", resolution("http://media.example/ig/" + id + ".jpg"));
            if (post.get("video").getAsBoolean())
                item.add("videos", resolution("http://media.example/ig/" + id + ".mp4"));
            item.addProperty("type", post.get("video").getAsBoolean() ? "video" : "image");
            item.add("user", user);
            item.addProperty("created_time", String.valueOf(server.when(post).toEpochSecond(ZoneOffset.UTC)));
            items.add(item);
        }
        result.addProperty("status", "ok");
        result.add("items", items);
        return result;
    }

    /** oauth2/token gives a bearer token; 1.1/statuses/user_timeline.json the user's tweets, newest first, up to max_id, count of them. */
    JsonElement twitter(String path, Map<String, String> q) throws IOException {
        JsonObject result = new JsonObject();
        // Any request to this path gets the same bearer token: the method, the Basic credentials
        // and grant_type are not checked, unlike Twitter, which rejects bad credentials.
        if (path.equals("/oauth2/token")) {
            result.addProperty("token_type", "bearer");
            result.addProperty("access_token", Base64.getEncoder().encodeToString(("stub-" + server.started).getBytes(StandardCharsets.UTF_8)));
            return result;
        }
        if (!path.equals("/1.1/statuses/user_timeline.json"))
            return null;
        JsonObject user = null;
        for (JsonElement e : server.data("tweets.json").getAsJsonObject().getAsJsonArray("users"))
            if (e.getAsJsonObject().get("screen_name").getAsString().equalsIgnoreCase(q.getOrDefault("screen_name", "")))
                user = e.getAsJsonObject().deepCopy();
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 34);
            error.addProperty("message", "Sorry, that page does not exist.");
            JsonArray errors = new JsonArray();
            errors.add(error);
            result.add("errors", errors);
            return result;
        }
        user.addProperty("profile_image_url", "http://media.example/tw/" + user.get("screen_name").getAsString() + ".png");
        List<JsonObject> tweets = new ArrayList<>();
        for (JsonElement e : server.data("tweets.json").getAsJsonObject().getAsJsonArray("tweets"))
            tweets.add(e.getAsJsonObject());
        tweets.sort(Comparator.comparing((JsonObject t) -> new BigInteger(t.get("id_str").getAsString())).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject t : tweets) {
            // count defaults to 20 as on Twitter, but is not capped at 200 here.
            if (list.size() >= StubServer.intOf(q.get("count"), 20) || !t.get("screen_name").getAsString().equals(user.get("screen_name").getAsString())
                    || (q.containsKey("max_id") && new BigInteger(t.get("id_str").getAsString()).compareTo(new BigInteger(q.get("max_id"))) > 0))
                continue;
            JsonObject tweet = new JsonObject();
            tweet.addProperty("created_at", server.when(t).atOffset(ZoneOffset.UTC).format(TWITTER));
            tweet.addProperty("id", Long.parseLong(t.get("id_str").getAsString()));
            tweet.add("id_str", t.get("id_str"));
            tweet.add("text", t.get("text"));
            // Counts and flags are fixed at zero and false rather than reflecting the tweet's real
            // engagement.
            tweet.addProperty("retweet_count", 0);
            tweet.addProperty("favorite_count", 0);
            tweet.addProperty("retweeted", false);
            tweet.addProperty("favorited", false);
            tweet.add("user", user);
            JsonObject entities = new JsonObject();
            // Hashtags and URLs are always empty, even when the text holds them, where Twitter
            // lists each one it finds.
            entities.add("hashtags", new JsonArray());
            entities.add("urls", new JsonArray());
            JsonArray photos = t.has("photos") ? t.getAsJsonArray("photos").deepCopy() : new JsonArray();
            if (t.has("photo"))
                photos.add(t.get("photo"));
            if (photos.size() > 0) {
                // as Twitter gives them: the first photo in entities, all of them in extended_entities
                JsonArray medias = new JsonArray();
                for (JsonElement photo : photos) {
                    JsonObject media = new JsonObject();
                    media.addProperty("type", "photo");
                    media.add("media_url", photo);
                    medias.add(media);
                }
                JsonArray first = new JsonArray();
                first.add(medias.get(0));
                entities.add("media", first);
                JsonObject extended = new JsonObject();
                extended.add("media", medias);
                tweet.add("extended_entities", extended);
            }
            tweet.add("entities", entities);
            list.add(tweet);
        }
        return list;
    }

    private List<JsonObject> sorted(String file) throws IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.array(file))
            list.add(e.getAsJsonObject());
        list.sort(Comparator.comparing(server::when).reversed());
        return list;
    }

    private static JsonObject resolution(String url) {
        JsonObject standard = new JsonObject();
        standard.addProperty("url", url);
        JsonObject result = new JsonObject();
        result.add("standard_resolution", standard);
        return result;
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
