/*
 * Stand-in for Sportmonks' soccer API v2.0 (https://soccer.sportmonks.com/api/v2.0/...), part of StubServer.
 * Answers leagues, livescores/now, fixtures/between/{from}/{to} (paged), fixtures/{id}, seasons/{id},
 * standings/season/{id} (worked out from the season's finished fixtures, one table per group when they name
 * groups), teams/season/{id}, teams/{id},
 * head2head/{a}/{b}, commentaries/fixture/{id} and highlights/fixture/{id} from the data files
 * countries, leagues, teams, players and fixtures, with the includes the request names.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Splits the path on "/" and builds Sportmonks-shaped JSON from the data files, wrapped under
 * "data". It returns null for an unknown path or for a missing fixture, team or season league. The
 * fixture's status decides what is shown: minute() gives the minute of play, and match() lists
 * only the events reached by then, a half-time score from minute 45 and a full-time score only
 * once the match is finished, so a live fixture shows more as the clock runs. Includes come from
 * the comma-separated include parameter, and nested ones such as fixtures.localTeam are passed
 * down by sub(). Tables are worked out again on each request from the finished fixtures.
 */
class Sportmonks {

    /** Fixtures per page of fixtures/between when the request names no per_page: small, so today's matches take two pages. */
    static final int PAGE_SIZE = 6;
    private static final Set<String> LIVE = new HashSet<>(Arrays.asList("LIVE", "HT", "ET", "PEN_LIVE", "BREAK"));
    private static final Set<String> FINISHED = new HashSet<>(Arrays.asList("FT", "AET", "FT_PEN"));
    private static final String[] POSITIONS = {"G", "Goalkeeper", "D", "Defender", "M", "Midfielder", "F", "Attacker"};
    private final StubServer server;

    Sportmonks(StubServer server) {
        this.server = server;
    }

    JsonElement answer(String path, Map<String, String> q) throws IOException {
        String[] p = path.split("/");
        Set<String> inc = new LinkedHashSet<>(Arrays.asList(q.getOrDefault("include", "").split(",")));
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        if (p[0].equals("leagues") && p.length == 1) {
            for (JsonElement e : server.array("leagues.json")) {
                JsonObject league = e.getAsJsonObject().deepCopy();
                if (inc.contains("country"))
                    league.add("country", wrap(StubServer.byId(server.array("countries.json"), "id", league.get("country_id").getAsLong())));
                list.add(league);
            }
        } else if (p[0].equals("livescores") && p.length == 2 && p[1].equals("now")) {
            for (JsonObject f : fixtures())
                if (LIVE.contains(f.get("status").getAsString()))
                    list.add(match(f, inc));
        } else if (p[0].equals("fixtures") && p.length == 4 && p[1].equals("between")) {
            LocalDate from = LocalDate.parse(p[2]), to = LocalDate.parse(p[3]);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : fixtures()) {
                LocalDate day = server.when(f).toLocalDate();
                if (!day.isBefore(from) && !day.isAfter(to))
                    found.add(f);
            }
            int perPage = StubServer.intOf(q.get("per_page"), PAGE_SIZE);
            int pages = Math.max(1, (found.size() + perPage - 1) / perPage);
            int page = Math.min(Math.max(1, StubServer.intOf(q.get("page"), 1)), pages);
            for (JsonObject f : found.subList((page - 1) * perPage, Math.min(found.size(), page * perPage)))
                list.add(match(f, inc));
            JsonObject pagination = new JsonObject();
            pagination.addProperty("total", found.size());
            pagination.addProperty("count", list.size());
            pagination.addProperty("per_page", perPage);
            pagination.addProperty("current_page", page);
            pagination.addProperty("total_pages", pages);
            JsonObject meta = new JsonObject();
            meta.add("pagination", pagination);
            result.add("meta", meta);
        } else if (p[0].equals("fixtures") && p.length == 2) {
            JsonObject f = fixture(Long.parseLong(p[1]));
            return f == null ? null : data(result, match(f, inc));
        } else if (p[0].equals("seasons") && p.length == 2) {
            long id = Long.parseLong(p[1]);
            JsonObject league = StubServer.byId(server.array("leagues.json"), "current_season_id", id);
            if (league == null)
                return null;
            JsonObject season = new JsonObject();
            season.addProperty("id", id);
            season.addProperty("name", LocalDate.now(ZoneOffset.UTC).getYear() + "/" + (LocalDate.now(ZoneOffset.UTC).getYear() + 1));
            season.add("league_id", league.get("id"));
            season.addProperty("is_current_season", true);
            season.add("current_round_id", league.get("current_round_id"));
            season.add("current_stage_id", league.get("current_stage_id"));
            if (inc.contains("fixtures")) {
                JsonArray matches = new JsonArray();
                for (JsonObject f : fixtures())
                    if (f.get("season_id").getAsLong() == id)
                        matches.add(match(f, sub(inc, "fixtures")));
                season.add("fixtures", data(new JsonObject(), matches));
            }
            return data(result, season);
        } else if (p[0].equals("standings") && p.length == 3 && p[1].equals("season")) {
            Set<String> names = new java.util.TreeSet<>();
            for (JsonObject f : fixtures())
                if (f.get("season_id").getAsLong() == Long.parseLong(p[2]) && f.has("group"))
                    names.add(f.get("group").getAsString());
            List<String> groups = new ArrayList<>(names);
            if (groups.isEmpty())
                groups.add(null);
            for (String group : groups) {
                JsonObject table = standings(Long.parseLong(p[2]), group, sub(inc, "standings"));
                if (table == null)
                    return null;
                list.add(table);
            }
        } else if (p[0].equals("teams") && p.length == 3 && p[1].equals("season")) {
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonObject f : fixtures())
                if (f.get("season_id").getAsLong() == Long.parseLong(p[2])) {
                    ids.add(f.get("localteam_id").getAsLong());
                    ids.add(f.get("visitorteam_id").getAsLong());
                }
            for (long id : ids)
                list.add(team(id));
        } else if (p[0].equals("teams") && p.length == 2) {
            JsonObject team = team(Long.parseLong(p[1]));
            if (team == null)
                return null;
            team = team.deepCopy();
            if (inc.contains("squad") || !sub(inc, "squad").isEmpty())
                team.add("squad", data(new JsonObject(), squad(team.get("id").getAsLong(), sub(inc, "squad"))));
            return data(result, team);
        } else if (p[0].equals("head2head") && p.length == 3) {
            Set<Long> pair = new HashSet<>(Arrays.asList(Long.parseLong(p[1]), Long.parseLong(p[2])));
            List<JsonObject> found = fixtures();
            found.sort(Comparator.comparing(server::when).reversed());
            for (JsonObject f : found)
                if (FINISHED.contains(f.get("status").getAsString()) && pair.contains(f.get("localteam_id").getAsLong())
                        && pair.contains(f.get("visitorteam_id").getAsLong()) && pair.size() == 2)
                    list.add(match(f, inc));
        } else if (p[0].equals("commentaries") && p.length == 3 && p[1].equals("fixture")) {
            JsonObject f = fixture(Long.parseLong(p[2]));
            if (f != null && f.has("commentaries"))
                for (JsonElement e : f.getAsJsonArray("commentaries"))
                    if (e.getAsJsonObject().get("minute").getAsInt() <= minute(f)) {
                        JsonObject c = e.getAsJsonObject().deepCopy();
                        c.add("fixture_id", f.get("id"));
                        c.add("extra_minute", JsonNull.INSTANCE);
                        list.add(c);
                    }
        } else if (p[0].equals("highlights") && p.length == 3 && p[1].equals("fixture")) {
            JsonObject f = fixture(Long.parseLong(p[2]));
            if (f != null && f.has("highlights"))
                for (JsonElement e : f.getAsJsonArray("highlights")) {
                    JsonObject h = new JsonObject();
                    h.add("fixture_id", f.get("id"));
                    h.add("location", e.getAsJsonObject().get("location"));
                    JsonObject created = new JsonObject();
                    created.addProperty("date", server.when(e.getAsJsonObject()).format(StubServer.DATE_TIME) + ".000000");
                    created.addProperty("timezone_type", 3);
                    created.addProperty("timezone", "UTC");
                    h.add("created_at", created);
                    list.add(h);
                }
        } else {
            return null;
        }
        return data(result, list);
    }

    /** All fixtures, in order of kick-off. */
    private List<JsonObject> fixtures() throws IOException {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : server.array("fixtures.json"))
            all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing(server::when));
        return all;
    }

    private JsonObject fixture(long id) throws IOException {
        return StubServer.byId(server.array("fixtures.json"), "id", id);
    }

    private JsonObject team(long id) throws IOException {
        return StubServer.byId(server.array("teams.json"), "id", id);
    }

    /** The minute of play: counted from the kick-off while live (minutes_ago, even when the match is kept on today's
     * date), 45 at half time, 90 once finished, 0 before. */
    private int minute(JsonObject f) {
        String status = f.get("status").getAsString();
        if (status.equals("HT"))
            return 45;
        if (LIVE.contains(status))
            return (int) Math.min(90, Math.max(1, ChronoUnit.MINUTES.between(server.kickOff(f), LocalDateTime.now(ZoneOffset.UTC))));
        return FINISHED.contains(status) ? 90 : 0;
    }

    /** A fixture in Sportmonks' shape, with the includes named (localTeam, visitorTeam, league, events, lineup, bench, stats). */
    private JsonObject match(JsonObject f, Set<String> inc) throws IOException {
        JsonObject m = new JsonObject();
        for (String key : new String[]{"id", "league_id", "season_id", "stage_id", "round_id", "venue_id", "localteam_id", "visitorteam_id"})
            m.add(key, f.get(key));
        m.addProperty("aggregate_id", (Number) null);
        m.addProperty("referee_id", (Number) null);
        m.addProperty("attendance", (Number) null);
        m.addProperty("commentaries", f.has("commentaries"));
        m.addProperty("winning_odds_calculated", false);
        m.addProperty("deleted", false);
        m.add("weather_report", JsonNull.INSTANCE);
        JsonObject formations = new JsonObject();
        formations.addProperty("localteam_formation", (String) null);
        formations.addProperty("visitorteam_formation", (String) null);
        m.add("formations", f.has("formations") ? f.get("formations") : formations);
        String status = f.get("status").getAsString();
        int minute = minute(f);
        JsonArray events = new JsonArray();
        if (f.has("events"))
            for (JsonElement e : f.getAsJsonArray("events"))
                if (e.getAsJsonObject().get("minute").getAsInt() <= minute)
                    events.add(event(f, e.getAsJsonObject()));
        int home = f.has("localteam_score") ? f.get("localteam_score").getAsInt() : 0;
        int away = f.has("visitorteam_score") ? f.get("visitorteam_score").getAsInt() : 0;
        JsonObject scores = new JsonObject();
        scores.addProperty("localteam_score", home);
        scores.addProperty("visitorteam_score", away);
        scores.addProperty("localteam_pen_score", (Number) null);
        scores.addProperty("visitorteam_pen_score", (Number) null);
        scores.addProperty("ht_score", minute >= 45 && f.has("events") ? halfTime(f) : null);
        scores.addProperty("ft_score", FINISHED.contains(status) ? home + "-" + away : null);
        scores.addProperty("et_score", (String) null);
        m.add("scores", scores);
        LocalDateTime at = server.when(f);
        JsonObject startingAt = new JsonObject();
        startingAt.addProperty("date_time", at.format(StubServer.DATE_TIME));
        startingAt.addProperty("date", at.toLocalDate().toString());
        startingAt.addProperty("time", at.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        startingAt.addProperty("timestamp", at.toEpochSecond(ZoneOffset.UTC));
        startingAt.addProperty("timezone", "UTC");
        JsonObject time = new JsonObject();
        time.addProperty("status", status);
        time.add("starting_at", startingAt);
        time.addProperty("minute", status.equals("NS") ? null : minute);
        time.addProperty("extra_minute", (Number) null);
        time.addProperty("injury_time", (Number) null);
        m.add("time", time);
        JsonObject coaches = new JsonObject();
        coaches.addProperty("localteam_coach_id", (Number) null);
        coaches.addProperty("visitorteam_coach_id", (Number) null);
        m.add("coaches", coaches);
        JsonObject standings = new JsonObject();
        standings.addProperty("localteam_position", (Number) null);
        standings.addProperty("visitorteam_position", (Number) null);
        m.add("standings", standings);
        if (inc.contains("localTeam"))
            m.add("localTeam", wrap(team(f.get("localteam_id").getAsLong())));
        if (inc.contains("visitorTeam"))
            m.add("visitorTeam", wrap(team(f.get("visitorteam_id").getAsLong())));
        if (inc.contains("league"))
            m.add("league", wrap(StubServer.byId(server.array("leagues.json"), "id", f.get("league_id").getAsLong())));
        if (inc.contains("events"))
            m.add("events", data(new JsonObject(), events));
        if (inc.contains("lineup"))
            m.add("lineup", data(new JsonObject(), lineup(f, true)));
        if (inc.contains("bench"))
            m.add("bench", data(new JsonObject(), lineup(f, false)));
        if (inc.contains("stats")) {
            JsonArray stats = new JsonArray();
            if (f.has("stats") && !status.equals("NS"))
                for (JsonElement e : f.getAsJsonArray("stats")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    s.add("fixture_id", f.get("id"));
                    stats.add(s);
                }
            m.add("stats", data(new JsonObject(), stats));
        }
        return m;
    }

    private String halfTime(JsonObject f) {
        int home = 0, away = 0;
        for (JsonElement e : f.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("type").getAsString().equals("goal") && event.get("minute").getAsInt() <= 45) {
                if (event.get("team_id").getAsLong() == f.get("localteam_id").getAsLong())
                    home++;
                else
                    away++;
            }
        }
        return home + "-" + away;
    }

    private JsonObject event(JsonObject f, JsonObject e) {
        JsonObject event = new JsonObject();
        event.add("id", e.get("id"));
        event.add("fixture_id", f.get("id"));
        event.addProperty("team_id", e.get("team_id").getAsString());
        event.add("type", e.get("type"));
        event.add("player_id", e.get("player_id"));
        event.add("player_name", e.get("player_name"));
        event.add("related_player_id", e.has("related_player_id") ? e.get("related_player_id") : JsonNull.INSTANCE);
        event.add("related_player_name", e.has("related_player_name") ? e.get("related_player_name") : JsonNull.INSTANCE);
        event.add("minute", e.get("minute"));
        event.addProperty("extra_minute", (Number) null);
        event.add("reason", e.has("reason") ? e.get("reason") : JsonNull.INSTANCE);
        event.addProperty("injuried", (String) null);
        return event;
    }

    /** The starters (or the bench) of both teams, from the squads in players.json; none before kick-off. */
    private JsonArray lineup(JsonObject f, boolean starters) throws IOException {
        JsonArray list = new JsonArray();
        if (f.get("status").getAsString().equals("NS"))
            return list;
        for (JsonElement e : server.array("players.json")) {
            JsonObject player = e.getAsJsonObject();
            long team = player.get("team_id").getAsLong();
            if ((team == f.get("localteam_id").getAsLong() || team == f.get("visitorteam_id").getAsLong())
                    && player.get("starter").getAsBoolean() == starters) {
                JsonObject row = new JsonObject();
                row.add("fixture_id", f.get("id"));
                row.add("team_id", player.get("team_id"));
                row.add("player_id", player.get("player_id"));
                row.add("player_name", player.get("name"));
                row.add("number", player.get("number"));
                row.add("position", player.get("position"));
                row.add("formation_position", starters ? player.get("formation_position") : JsonNull.INSTANCE);
                row.add("posx", starters ? player.get("posx") : JsonNull.INSTANCE);
                row.add("posy", starters ? player.get("posy") : JsonNull.INSTANCE);
                row.add("additional_position", JsonNull.INSTANCE);
                list.add(row);
            }
        }
        return list;
    }

    private JsonArray squad(long teamId, Set<String> inc) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.array("players.json")) {
            JsonObject player = e.getAsJsonObject();
            if (player.get("team_id").getAsLong() != teamId)
                continue;
            int positionId = 1 + Arrays.asList(POSITIONS).indexOf(player.get("position").getAsString()) / 2;
            JsonObject row = new JsonObject();
            row.add("player_id", player.get("player_id"));
            row.addProperty("position_id", positionId);
            row.add("number", player.get("number"));
            row.addProperty("injured", false);
            for (String key : new String[]{"minutes", "appearences", "lineups", "substitute_in", "substitute_out", "substitutes_on_bench", "yellowcards", "yellowred", "redcards"})
                row.addProperty(key, 0);
            row.add("goals", player.get("goals"));
            row.add("assists", player.get("assists"));
            if (inc.contains("player")) {
                String[] names = player.get("name").getAsString().split(" ", 2);
                JsonObject data = new JsonObject();
                data.add("player_id", player.get("player_id"));
                data.add("team_id", player.get("team_id"));
                data.addProperty("country_id", (Number) null);
                data.addProperty("position_id", positionId);
                data.add("common_name", player.get("name"));
                data.add("fullname", player.get("name"));
                data.addProperty("firstname", names[0]);
                data.addProperty("lastname", names.length > 1 ? names[1] : "");
                for (String key : new String[]{"nationality", "birthdate", "birthcountry", "birthplace", "height", "weight", "image_path"})
                    data.add(key, player.get(key));
                row.add("player", wrap(data));
            }
            if (inc.contains("position")) {
                JsonObject position = new JsonObject();
                position.addProperty("id", positionId);
                position.addProperty("name", POSITIONS[positionId * 2 - 1]);
                row.add("position", wrap(position));
            }
            list.add(row);
        }
        return list;
    }

    /** The season's table (or a group's, when its fixtures name groups), worked out from its finished fixtures. */
    private JsonObject standings(long seasonId, String group, Set<String> inc) throws IOException {
        JsonObject league = StubServer.byId(server.array("leagues.json"), "current_season_id", seasonId);
        if (league == null)
            return null;
        Map<Long, int[][]> rows = new LinkedHashMap<>();   // team -> {overall, home, away} x {played, won, draw, lost, for, against}
        Map<Long, StringBuilder> form = new LinkedHashMap<>();
        for (JsonObject f : fixtures()) {
            if (f.get("season_id").getAsLong() != seasonId || (group != null && !group.equals(f.get("group").getAsString())))
                continue;
            long[] teams = {f.get("localteam_id").getAsLong(), f.get("visitorteam_id").getAsLong()};
            for (long t : teams) {
                rows.putIfAbsent(t, new int[3][6]);
                form.putIfAbsent(t, new StringBuilder());
            }
            if (!FINISHED.contains(f.get("status").getAsString()))
                continue;
            int[] goals = {f.get("localteam_score").getAsInt(), f.get("visitorteam_score").getAsInt()};
            for (int side = 0; side < 2; side++) {
                int mine = goals[side], theirs = goals[1 - side];
                int result = mine > theirs ? 1 : mine == theirs ? 2 : 3;
                for (int[] r : new int[][]{rows.get(teams[side])[0], rows.get(teams[side])[1 + side]}) {
                    r[0]++;
                    r[result]++;
                    r[4] += mine;
                    r[5] += theirs;
                }
                form.get(teams[side]).append("WDL".charAt(result - 1));
            }
        }
        List<Long> order = new ArrayList<>(rows.keySet());
        order.sort(Comparator.comparingInt((Long t) -> -(rows.get(t)[0][1] * 3 + rows.get(t)[0][2]))
                .thenComparingInt(t -> -(rows.get(t)[0][4] - rows.get(t)[0][5])).thenComparingInt(t -> -rows.get(t)[0][4]));
        JsonArray table = new JsonArray();
        for (long t : order) {
            int[][] r = rows.get(t);
            JsonObject team = team(t);
            JsonObject row = new JsonObject();
            row.addProperty("position", table.size() + 1);
            row.addProperty("team_id", t);
            row.add("team_name", team.get("name"));
            row.add("round_id", league.get("current_round_id"));
            row.addProperty("round_name", (String) null);
            row.add("group_id", JsonNull.INSTANCE);
            row.addProperty("group_name", group);
            String[] parts = {"overall", "home", "away"};
            for (int i = 0; i < 3; i++) {
                JsonObject part = new JsonObject();
                String[] keys = {"games_played", "won", "draw", "lost", "goals_scored", "goals_against"};
                for (int k = 0; k < 6; k++)
                    part.addProperty(keys[k], r[i][k]);
                row.add(parts[i], part);
            }
            int points = r[0][1] * 3 + r[0][2];
            JsonObject total = new JsonObject();
            total.addProperty("goal_difference", String.valueOf(r[0][4] - r[0][5]));
            total.addProperty("points", points);
            row.add("total", total);
            row.addProperty("result", (String) null);
            row.addProperty("points", points);
            String recent = form.get(t).toString();
            row.addProperty("recent_form", recent.substring(Math.max(0, recent.length() - 5)));
            row.addProperty("status", "same");
            if (inc.contains("team"))
                row.add("team", wrap(team));
            table.add(row);
        }
        JsonObject stage = new JsonObject();
        stage.addProperty("name", group == null ? "Regular Season" : group);
        stage.add("league_id", league.get("id"));
        stage.addProperty("season_id", seasonId);
        stage.add("stage_id", league.get("current_stage_id"));
        stage.addProperty("stage_name", group == null ? "Regular Season" : "Group Stage");
        stage.add("standings", data(new JsonObject(), table));
        return stage;
    }

    /** The includes below a prefix: "fixtures.localTeam" gives "localTeam" for "fixtures". */
    private static Set<String> sub(Set<String> inc, String prefix) {
        Set<String> result = new HashSet<>();
        for (String s : inc)
            if (s.startsWith(prefix + "."))
                result.add(s.substring(prefix.length() + 1));
        return result;
    }

    private static JsonObject wrap(JsonElement element) {
        return data(new JsonObject(), element == null ? JsonNull.INSTANCE : element);
    }

    private static JsonObject data(JsonObject target, JsonElement element) {
        target.add("data", element);
        return target;
    }
}
