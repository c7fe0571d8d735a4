/*
 * Stand-in for the app's own backend (http://backend.example: rss/get-rss.php, aqua/device_mapping.php,
 * wp-content/plugins/custom/return_product.php, app/index.php) and the futsal API
 * (http://futsal-api.example/myfutball/index.php), part of StubServer. Lists come from the data files feeds,
 * products, backend and futsal; what the app sends to be stored (device registrations, favourites, predictions,
 * reward points, users) is kept in memory for the run and answered from.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the backend and futsal request paths with Gson JSON, returning null for a path or action
 * it does not serve, except device_mapping, which answers an unknown action with status 0 and a
 * message. answer is synchronized, so the in-memory maps of devices, favourites, predictions,
 * points and users change one request at a time and last as long as this object. Products and
 * feeds are paged from 1: a lower page counts as 1, and a page past the end gives an empty list.
 * Favourites are keyed by id per device, so adding one again replaces it, and each device gets one
 * prediction per match.
 */
class Backend {

    /** Products per page of return_product.php. */
    static final int PRODUCT_PAGE = 10;
    private final StubServer server;
    private final Map<String, String> devices = new HashMap<>();                      // device_id -> reg_id
    private final Map<String, Map<String, JsonObject>> teams = new HashMap<>();       // device_id -> team_id -> favourite
    private final Map<String, Map<String, JsonObject>> leagues = new HashMap<>();     // device_id -> league_id -> favourite
    private final Map<String, Map<String, String>> predictions = new HashMap<>();     // match_id -> device_id -> team_id ("" = draw)
    private final Map<String, Integer> points = new HashMap<>();                      // user_id -> points
    private final Map<String, JsonObject> users = new LinkedHashMap<>();              // strID -> user

    Backend(StubServer server) {
        this.server = server;
    }

    synchronized JsonElement answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/rss/get-rss.php":
                return feeds(q);
            case "/aqua/device_mapping.php":
                return deviceMapping(q);
            case "/wp-content/plugins/custom/return_product.php": {
                JsonArray products = server.array("products.json");
                int page = Math.max(1, StubServer.intOf(q.get("page"), 1));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * PRODUCT_PAGE; i < Math.min(products.size(), page * PRODUCT_PAGE); i++)
                    list.add(products.get(i));
                JsonObject result = status(1);
                result.addProperty("total", products.size());
                result.add("data", list);
                return result;
            }
            case "/app/index.php":
                if ("getGallery".equals(q.get("action")))
                    return status(1, "data", server.data("backend.json").getAsJsonObject().get("gallery"));
                return null;
            case "/myfutball/index.php":
                return futsal(q);
            default:
                return null;
        }
    }

    /** get-rss.php: the items published so far, newest first, those updated after "time" when it is given, by page. */
    private JsonElement feeds(Map<String, String> q) throws IOException {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
        String since = q.getOrDefault("time", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.array("feeds.json")) {
            JsonObject item = e.getAsJsonObject();
            LocalDateTime at = server.when(item);
            if (!at.isAfter(now) && (since.isEmpty() || at.isAfter(LocalDateTime.parse(since, StubServer.DATE_TIME))))
                found.add(item);
        }
        found.sort(Comparator.comparing(server::when).reversed());
        int limit = Math.max(1, StubServer.intOf(q.get("pageLimit"), 30));
        int page = Math.max(1, StubServer.intOf(q.get("page"), 1));
        JsonArray list = new JsonArray();
        for (JsonObject item : found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit))) {
            JsonObject feed = item.deepCopy();
            feed.remove("minutes_ago");
            String at = server.when(item).format(StubServer.DATE_TIME);
            feed.addProperty("publishdate", at);
            feed.addProperty("created_at", at);
            feed.addProperty("updated_at", at);
            list.add(feed);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", true);
        result.addProperty("currentPageNo", page);
        result.addProperty("totalPages", (found.size() + limit - 1) / limit);
        result.add("data", list);
        return result;
    }

    private JsonElement deviceMapping(Map<String, String> q) throws IOException {
        String action = q.getOrDefault("action", "");
        String device = q.getOrDefault("device_id", "");
        if (q.containsKey("strID")) {                        // the Facebook login (doUserLogin)
            JsonObject user = users.get(q.get("strID"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("user_id", q.get("strID"));
                users.put(q.get("strID"), user);
            }
            user.addProperty("first_name", q.get("strFirstName"));
            user.addProperty("last_name", q.get("strLastName"));
            user.addProperty("email", q.get("strEmail"));
            user.addProperty("profile_pic", q.get("strProfilePic"));
            user.addProperty("points", String.valueOf(points.getOrDefault(q.get("strID"), 0)));
            return status(1, "data", user);
        }
        switch (action) {
            case "deviceInfo":
                if (device.isEmpty())
                    return message(0, "device_id missing");
                devices.put(device, q.getOrDefault("reg_id", ""));
                return status(1);
            case "teamFavourite":
                return favourite(teams, device, q, "team_id", new String[]{"team_id", "team_league_id", "team_venue_id", "team_twitter",
                        "team_name", "team_url", "legacy_id", "country_id", "national_team", "founded"});
            case "leagueFavourite":
                return favourite(leagues, device, q, "league_id", new String[]{"league_id", "league_name", "league_url", "legacy_id",
                        "country_id", "current_season_id", "current_stage_id", "current_round_id", "live_standings", "is_cup"});
            case "getAllFavourite": {
                JsonObject result = status(1);
                result.add("leagues", values(leagues.get(device)));
                result.add("teams", values(teams.get(device)));
                return result;
            }
            case "checkPrediction": {
                Map<String, String> votes = predictions.get(q.get("match_id"));
                return status(votes != null && votes.containsKey(device) ? 1 : 0);
            }
            case "insertPrediction": {
                Map<String, String> votes = predictions.computeIfAbsent(q.getOrDefault("match_id", ""), k -> new HashMap<>());
                if (votes.containsKey(device))
                    return message(0, "You have already predicted this match.");
                votes.put(device, q.getOrDefault("team_id", ""));
                return status(1);
            }
            case "getPrediction": {
                int home = 0, away = 0, draw = 0;
                Map<String, String> votes = predictions.getOrDefault(q.get("match_id"), new HashMap<>());
                for (String team : votes.values()) {
                    if (team.equals(q.get("home_id")))
                        home++;
                    else if (team.equals(q.get("away_id")))
                        away++;
                    else
                        draw++;
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", votes.size());
                data.addProperty("home", home);
                data.addProperty("away", away);
                data.addProperty("draw", draw);
                return status(1, "data", data);
            }
            case "userPoint": {
                String user = q.getOrDefault("user_id", "");
                if (user.isEmpty())
                    return message(0, "user_id missing");
                int change = StubServer.intOf(q.get("points"), 0) * ("gain".equals(q.get("actionType")) ? 1 : -1);
                points.put(user, points.getOrDefault(user, 0) + change);
                JsonObject result = status(1);
                result.addProperty("points", String.valueOf(points.get(user)));
                return result;
            }
            case "getAllIleague": {
                JsonArray list = new JsonArray();
                for (JsonElement e : server.data("backend.json").getAsJsonObject().getAsJsonArray("ileague")) {
                    JsonObject match = e.getAsJsonObject().deepCopy();
                    match.addProperty("match_date_time", server.when(match).format(StubServer.DATE_TIME));
                    match.remove("day");
                    match.remove("time");
                    list.add(match);
                }
                return status(1, "data", list);
            }
            case "getChannelList":
                return status(1, "data", server.data("backend.json").getAsJsonObject().get("channels"));
            default:
                return message(0, "Unknown action " + action);
        }
    }

    /** teamFavourite / leagueFavourite: type=add keeps the sent fields for the device, type=delete drops them. */
    private JsonElement favourite(Map<String, Map<String, JsonObject>> store, String device, Map<String, String> q, String idKey, String[] keys) {
        if (device.isEmpty() || !q.containsKey(idKey))
            return message(0, "device_id or " + idKey + " missing");
        Map<String, JsonObject> mine = store.computeIfAbsent(device, k -> new LinkedHashMap<>());
        if ("delete".equals(q.get("type"))) {
            mine.remove(q.get(idKey));
            return status(1);
        }
        JsonObject row = new JsonObject();
        row.addProperty("device_id", device);
        for (String key : keys) {
            String value = q.getOrDefault(key, "");
            if (value.equals("true") || value.equals("false"))
                row.addProperty(key, value.equals("true") ? 1 : 0);
            else
                row.addProperty(key, value);
        }
        mine.put(q.get(idKey), row);
        return status(1);
    }

    private JsonElement futsal(Map<String, String> q) throws IOException {
        JsonObject futsal = server.data("futsal.json").getAsJsonObject();
        if ("getNews".equals(q.get("action")))
            return futsal.get("news");
        if (!"getMatchScore".equals(q.get("action")))
            return null;
        Map<String, String> names = new HashMap<>();
        for (JsonElement e : futsal.getAsJsonArray("teams"))
            names.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("name").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement e : futsal.getAsJsonArray("matches")) {
            JsonObject match = e.getAsJsonObject().deepCopy();
            match.addProperty("match_date", server.when(match).toLocalDate().toString());
            match.remove("day");
            match.addProperty("team1_name", names.get(match.get("team_id1").getAsString()));
            match.addProperty("team2_name", names.get(match.get("team_id2").getAsString()));
            list.add(match);
        }
        return status(1, "data", list);
    }

    private static JsonArray values(Map<String, JsonObject> map) {
        JsonArray list = new JsonArray();
        if (map != null)
            for (JsonObject o : map.values())
                list.add(o);
        return list;
    }

    private static JsonObject status(int status) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return result;
    }

    private static JsonObject status(int status, String key, JsonElement value) {
        JsonObject result = status(status);
        result.add(key, value);
        return result;
    }

    private static JsonObject message(int status, String message) {
        JsonObject result = status(status);
        result.addProperty("message", message);
        return result;
    }
}
