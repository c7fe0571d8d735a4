/*
 * Caches the football app's data in SQLite: a league catalogue, per-channel feed JSON, favourite
 * leagues and teams, a flattened match table, two paged feed tables with a last-sync row, and one
 * signed-in user. Each data method takes its SQLiteDatabase from the caller, who normally gets the
 * helper through getInstance. Writers mostly look a row up by its API id and then update it or
 * insert a new one. Readers rebuild model objects column by column, and most list readers return
 * null when nothing matches. Feed rows written with new_feed 1 stay out of the paged readers until
 * updateNewFeedValue or updateRegionalFeedValue resets that flag.
 */
package com.app.myfutball.myfutball.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.app.myfutball.myfutball.match.Coaches;
import com.app.myfutball.myfutball.match.Formations;
import com.app.myfutball.myfutball.match.League;
import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.match.Standings;
import com.app.myfutball.myfutball.match.StartingAt;
import com.app.myfutball.myfutball.match.Team;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.match.Temperature;
import com.app.myfutball.myfutball.match.Time;
import com.app.myfutball.myfutball.match.WeatherReport;
import com.app.myfutball.myfutball.match.Wind;
import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SQLiteOpenHelper compares DATABASE_VERSION with the version stored in the file named
 * DATABASE_NAME on first access, then calls onCreate for a new file or onUpgrade for an older one.
 * Table names and create statements are public constants. The helper keeps no rows in memory:
 * every reader queries SQLite again, so a write made through one caller is seen by the next read
 * through any other.
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String TAG = "DBHelper.java";
    protected static final String DATABASE_NAME = "MyFutball";
    /**
     * Raising this value makes SQLiteOpenHelper run onUpgrade on the next open. onUpgrade drops
     * every table and recreates the schema, so leagues, matches, feeds, favourites, the last-sync
     * row and the stored user are all lost; no step carries old rows across versions. A change to
     * any create statement below reaches existing installs only together with a raise here.
     * Lowering the value makes SQLiteOpenHelper's default onDowngrade throw, because this class
     * does not override it.
     */
    public static final int DATABASE_VERSION = 12;

    public static final String LEAGUES_TABLE_NAME = "leagues";
    /**
     * league_id holds the league's API id, and insertCompetitions and every league lookup match on
     * it; _id is only SQLite's local row number. is_cup and live_standings hold 1 or 0, and
     * readers map only 1 back to true. league_name and country_name are NOT NULL, so when a model
     * gives null for either, db.insert returns -1 and adds no row. SQLite fills created_time at
     * insert time, and no method here reads it.
     */
    public static final String LEAGUES_TABLE_QUERY = "create table if not exists " + LEAGUES_TABLE_NAME + "(_id integer primary key autoincrement not null,"
            + "league_id integer," + "legacy_id integer," + "country_id integer," + "league_name varchar(30) not null," + "is_cup integer,"
            + "current_season_id integer," + "current_round_id integer," + "current_stage_id integer," + "live_standings integer," + "country_name varchar(30) not null,"
            + "league_flag text," + "created_time DATETIME DEFAULT CURRENT_TIMESTAMP)";

    public static final String YOUTUBE_TABLE_NAME = "youtubefeeds";
    /**
     * One row per channel_id. feed_json keeps the raw JSON text. last_sync_date keeps the string
     * Constants.getCurrentDate returned when the row was last written, and getYouTubeFeed compares
     * it to decide whether the row is from the same day. channel_id is not declared unique;
     * insertYoutubeFeed keeps one row per channel by checking before it inserts.
     */
    public static final String YOUTUBE_TABLE_QUERY = "create table if not exists " + YOUTUBE_TABLE_NAME + "(_id integer primary key autoincrement not null," + "feed_json text not null,"
            + "channel_id varchar(20) not null," + "last_sync_date varchar(20) not null," + "created_time DATETIME DEFAULT CURRENT_TIMESTAMP)";

    public static final String MATCHES_TABLE_NAME = "matches";
    /**
     * onCreate never runs this statement. The matches name is used only by the drop in onUpgrade.
     */
    public static final String MATCHES_TABLE_QUERY = "create table if not exists " + MATCHES_TABLE_NAME + "(_id integer primary key autoincrement not null,"
            + "match_array_json text not null," + "type varchar(20) not null," + "last_sync_date varchar(20) not null," + "created_time DATETIME DEFAULT CURRENT_TIMESTAMP)";


    public static final String FAVOURITES_LEAGUE_TABLE_NAME="favourites_league";
    /**
     * Favourite leagues picked on the device. The id columns are declared text, so integers put
     * through ContentValues are stored as text by column affinity, and readers turn them back with
     * getInt; that works only for numeric text. Lookups compare league_id with a quoted literal
     * such as '8', which matches that text form. Nothing in the schema stops two rows for one
     * league: addFavouriteLeagues checks first, but insertFavLeague inserts whatever list it gets.
     */
    public static final String FAVOURITES_LEAGUE_TABLE_QUERY="create table if not exists "+FAVOURITES_LEAGUE_TABLE_NAME+"(_id integer primary key autoincrement not null,"+
            "league_id text," + "legacy_id text," + "country_id text," + "league_name text," +"is_cup int,"+"current_season_id text," + "current_round_id text," + "current_stage_id text,"
            +"live_standings int," + "country_name text," + "league_flag text)";

    public static final String FAVOURITES_TEAM_TABLE_NAME="favourites_team";
    /**
     * Favourite teams, keyed by the team's API id in the column named id, not by _id. The same
     * text storage and getInt reading as in the favourite league table apply here, including to
     * founded and venue_id. getFavouritesTeamList filters on league_id.
     */
    public static final String FAVOURITES_TEAM_TABLE_QUERY="create table if not exists "+FAVOURITES_TEAM_TABLE_NAME+"(_id integer primary key autoincrement not null,"+
            "id text," + "league_id text," + "legacy_id text," + "name text," + "twitter text," + "country_id text," +"national_team int,"+
            "founded text," + "logo_path text," + "venue_id text)";

    /**
     * This class has no create statement for this name. onUpgrade drops a table of this name if an
     * older schema left one.
     */
    public static final String LOGGED_IN_FAVOURITES_LEAGUE_TABLE_NAME="loggedin_favourites_league";

    /**
     * As with the name above, only the drop in onUpgrade refers to this table.
     */
    public static final String LOGGED_IN_FAVOURITES_TEAM_TABLE_NAME="loggedin_favourites_team";

    public static final String ALL_MATCHES_TABLE_NAME="all_matches";

    /**
     * Flattened match table. id is SQLite's rowid alias and fills itself on insert; match_id holds
     * the API match id and is the upsert key. The prefixes group the nested model parts: wr_
     * weather report, t_ temperature, w_ wind, lt_ local team, vt_ visitor team. The columns from
     * legacy_id to live_standings copy the match's league. localTime holds the converted local
     * date string that the ten-day purge and all four date readers filter on, so a row without it
     * stays out of all of them.
     */
    public static final String ALL_MATCHES_TABLE_QUERY="create table if not exists "+ALL_MATCHES_TABLE_NAME+"(id integer primary key,"+
            "match_id text," +"league_id text," + "season_id text," + "stage_id text," + "round_id text," + "aggregate_id text," +"venue_id text,"+"referee_id text,"+
            "localteam_id text," + "visitorteam_id text,"+"wr_code text,"+"wr_type text,"+"wr_icon text,"+"t_temp text,"+"t_unit text,"+"clouds text,"+"humidity text,"+
            "w_speed text,"+"w_degree text,"+"commentaries text,"+"attendance text,"+"winning_odds_calculated text,"+"formations text,"+"localteam_formation text,"+
            "visitorteam_formation text,"+"localteam_score text,"+"visitorteam_score text,"+"localteam_pen_score text,"+"visitorteam_pen_score text,"+"ht_score text,"
            +"ft_score text,"+"et_score text,"+"status text,"+"date_time text,"+"date text,"+"time text,"+"timestamp text,"+"timezone text,"+"minute text,"+
            "extra_minute text,"+"injury_time text,"+"localteam_coach_id text,"+"visitorteam_coach_id text,"+"localteam_position text,"+"visitorteam_position text,"
            +"deleted text,"+"lt_id text,"+"lt_legacy_id text,"+"lt_name text ,"+"lt_twitter text,"+"lt_country_id text,"+"lt_national_team int,"+"lt_founded text,"
            +"lt_logo_path text,"+"lt_venue_id text,"+"vt_id text," +"vt_legacy_id text," +"vt_name text," +"vt_twitter text," +"vt_country_id text," +
            "vt_national_team int," +"vt_founded text," +"vt_logo_path text," +"vt_venue_id text,"+"legacy_id text," +"country_id text,"
            +"name text,"+"is_cup int,"+"current_season_id text," +"current_round_id text," + "current_stage_id text,"+"live_standings int,"+"localTime text)";

    public static final String NEWS_FEED_TABLE_NAME="news_feed";
    /**
     * News feed cache. feed_id is the API id; it is the upsert key and decides which rows the trim
     * to the newest thousand ids keeps. new_feed defaults to 0, and rows written with 1 are
     * skipped by fetchNewsFeeds until updateNewFeedValue resets them. post_images holds image URLs
     * joined by commas. publishdate and updated_at are sorted as plain strings, so their order
     * follows time only when all values share one fixed-width format.
     */
    public static final String NEWS_FEED_TABLE_QUERY="create table if not exists "+NEWS_FEED_TABLE_NAME+"(_id integer primary key autoincrement,"+
            "feed_id integer," +"title text,"+"description text,"+"feed_url text,"+"feed_image_url text,"+"feed_video_url text,"+"guid text,"+
            "rss_type text,"+"media_type text,"+"wp_url text,"+"new_feed int DEFAULT 0,"+"publishdate text,"+"categories text,"+"created_at text," +
            "updated_at text,"+"ad_image text,"+"adv_link text,"+"post_images text)";

    public static final String REGIONAL_FEED_TABLE_NAME="regional_feed";
    /**
     * Same columns as the news feed table, so both map to FeedListModel the same way.
     * insertRegionalFeeds writes only models whose rss_type is "regional", ignoring case, and
     * deleteOlderRegionalFeeds trims this table on its own thousand-id count.
     */
    public static final String REGIONAL_FEED_TABLE_QUERY="create table if not exists "+REGIONAL_FEED_TABLE_NAME+"(_id integer primary key autoincrement,"+
            "feed_id integer," +"title text,"+"description text,"+"feed_url text,"+"feed_image_url text,"+"feed_video_url text,"+"guid text,"+
            "rss_type text,"+"media_type text,"+"wp_url text,"+"new_feed int DEFAULT 0,"+"publishdate text,"+"categories text,"+"created_at text," +
            "updated_at text,"+"ad_image text,"+"adv_link text,"+"post_images text)";


    public static final String NEWS_FEED_LAST_SYNC_TABLE_NAME="news_feed_last_sync";
    /**
     * Holds at most one row. insertLastSync and fetchLastSync both fix _id at 1, so last_sync
     * works as a single stored value.
     */
    public static final String NEWS_FEED_LAST_SYNC_TABLE_QUERY="create table if not exists "+NEWS_FEED_LAST_SYNC_TABLE_NAME+"(_id integer primary key,"+
            "last_sync text)";

    public static final String USER_TABLE_NAME="user";
    /**
     * Signed-in user row keyed by user_id text. points is text, so it keeps whatever form the
     * login model returns. insertUser upserts on user_id, and fetchUser reads only the first row.
     */
    public static final String USER_TABLE_QUERY="create table if not exists "+USER_TABLE_NAME+"(user_id text primary key,"+ "firstname text,"+"lastname text,"+"email text," +
            "profilepic text,"+"points text)";

    private Context context;

    /**
     * Normally reached through getInstance. The null cursor factory makes SQLite use its default
     * cursors. The database file is not opened here; that happens when a caller first asks for a
     * readable or writable database.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Shared helper for the process. The first getInstance call creates it, and the static field
     * keeps it for as long as the class stays loaded.
     */
    private static DBHelper dbInstance = null;

    /**
     * Returns the same helper on every call after the first. The context passed on later calls is
     * not used.
     */
    public static DBHelper getInstance(Context ctx) {

        // Use the application context, which will ensure that you
        // don't accidentally leak an Activity's context.
        if (dbInstance == null) {
            dbInstance = new DBHelper(ctx.getApplicationContext());
        }
        return dbInstance;
    }

    /**
     * Runs only when the database file has no schema yet, or when onUpgrade calls it after
     * dropping everything. It creates nine tables. The if-not-exists clause in each statement
     * leaves an existing table as it is instead of raising an error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(LEAGUES_TABLE_QUERY);
        db.execSQL(YOUTUBE_TABLE_QUERY);
        db.execSQL(FAVOURITES_LEAGUE_TABLE_QUERY);
        db.execSQL(FAVOURITES_TEAM_TABLE_QUERY);
        db.execSQL(ALL_MATCHES_TABLE_QUERY);
        db.execSQL(NEWS_FEED_TABLE_QUERY);
        db.execSQL(REGIONAL_FEED_TABLE_QUERY);
        db.execSQL(NEWS_FEED_LAST_SYNC_TABLE_QUERY);
        db.execSQL(USER_TABLE_QUERY);
    }

    /**
     * oldVersion and newVersion are not read, so any upgrade, one step or several, ends in the
     * same empty schema. The drop list covers all twelve table names declared in the class,
     * including three that onCreate does not build. The drops must come before onCreate: its
     * statements skip any table that already exists, so a table not dropped would keep its old
     * columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + MATCHES_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + LEAGUES_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + YOUTUBE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_LEAGUE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + FAVOURITES_TEAM_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + LOGGED_IN_FAVOURITES_LEAGUE_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + LOGGED_IN_FAVOURITES_TEAM_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ALL_MATCHES_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_FEED_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + REGIONAL_FEED_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + NEWS_FEED_LAST_SYNC_TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS "+USER_TABLE_NAME);
        onCreate(db);
    }

    /**
     * Upserts each league by league_id. A league already stored has its other columns overwritten;
     * a new one is inserted with league_id set. Flags become 1 or 0. An empty list writes nothing.
     * The result is true in every case, including when an update or insert fails, so it gives no
     * success signal. Each pass closes its own cursor before the next league is looked up.
     */
    public boolean insertCompetitions(SQLiteDatabase db, ArrayList<LeagueData> competitionList) {

        for (int i = 0; i < competitionList.size(); i++) {

            LeagueData model = competitionList.get(i);

            // Only the row count of this query is used. The id goes into a quoted literal; because
            // league_id has integer affinity in this table, SQLite converts '8' to 8 before
            // comparing, so the row still matches.
            Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id='" + model.getId() + "'", null);
            if (res != null && res.getCount() > 0) {
                res.moveToFirst();
                ContentValues contentModule = new ContentValues();
                contentModule.put("legacy_id", model.getLegacyId());
                contentModule.put("country_id", model.getCountryId());
                contentModule.put("league_name", model.getName());

                // Stored as 1 or 0 because SQLite has no boolean type. Readers such as
                // getStandingCompetitionModel map only 1 back to true.
                if(model.isCup()){
                    contentModule.put("is_cup",1);
                }else {
                    contentModule.put("is_cup",0);
                }

                contentModule.put("current_season_id", model.getCurrentSeasonId());
                contentModule.put("current_round_id", model.getCurrentRoundId());
                contentModule.put("current_stage_id", model.getCurrentStageId());

                if(model.isLiveStandings()){
                    contentModule.put("live_standings",1);
                }else {
                    contentModule.put("live_standings",0);
                }

                // country_name is NOT NULL in the schema, so the model must give a country name
                // for the row to be written.
                contentModule.put("country_name", model.getCountry_name());
                contentModule.put("league_flag", model.getLogo());

                // The update branch does not put league_id, so the key stays as stored. The id is
                // bound as a string, so 8 becomes "8", and integer affinity turns it back into a
                // number for the comparison.
                db.update(LEAGUES_TABLE_NAME, contentModule, "league_id=?", new String[]{"" + model.getId()});
            } else {

                ContentValues contentModule = new ContentValues();
                contentModule.put("league_id", model.getId());
                contentModule.put("legacy_id", model.getLegacyId());
                contentModule.put("country_id", model.getCountryId());
                contentModule.put("league_name", model.getName());

                if(model.isCup()){
                    contentModule.put("is_cup",1);
                }else {
                    contentModule.put("is_cup",0);
                }

                contentModule.put("current_season_id", model.getCurrentSeasonId());
                contentModule.put("current_round_id", model.getCurrentRoundId());
                contentModule.put("current_stage_id", model.getCurrentStageId());

                if(model.isLiveStandings()){
                    contentModule.put("live_standings",1);
                }else {
                    contentModule.put("live_standings",0);
                }

                contentModule.put("country_name", model.getCountry_name());
                contentModule.put("league_flag", model.getLogo());

                // Unlike the update branch, this one includes league_id. The column default fills
                // created_time.
                db.insert(LEAGUES_TABLE_NAME, null, contentModule);

            }
            if (res != null)
                res.close();
        }
        return true;
    }

    /**
     * Returns league_name from the first row with this league_id, or the empty string when no
     * league is stored under it. The while loop breaks after one pass, so it works as a single
     * read of the first row.
     */
    public String getLeagueName(SQLiteDatabase db, int league_id){
        String name="";
        Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id=" + league_id, null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                name=res.getString(res.getColumnIndex("league_name"));
                break;
            }
        }
        if (res != null)
            res.close();
        return name;
    }

    /**
     * Same lookup as getLeagueName but reads country_name. An unknown league_id gives the empty
     * string, not null.
     */
    public String getCountryName(SQLiteDatabase db, int league_id){
        String countryName="";
        Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id=" + league_id, null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                countryName=res.getString(res.getColumnIndex("country_name"));
                break;
            }
        }
        if (res != null)
            res.close();
        return countryName;
    }

    /**
     * Keeps one row per channel: an existing row gets the new JSON and a new date stamp, otherwise
     * a row is inserted. The result is true whether or not the write succeeds.
     */
    public boolean insertYoutubeFeed(SQLiteDatabase db, String channel_id, String json) {
        // String.valueOf turns a null channel_id into the text "null", so a null channel is looked
        // up as that literal string.
        Cursor res = db.rawQuery("select * from " + YOUTUBE_TABLE_NAME + " where channel_id=?", new String[]{String.valueOf(channel_id)});
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            ContentValues contentModule = new ContentValues();
            contentModule.put("feed_json", json);
            // getYouTubeFeed compares against this stamp, so rewriting a channel's JSON also keeps
            // the row current for the rest of the day.
            contentModule.put("last_sync_date", Constants.getCurrentDate());
            db.update(YOUTUBE_TABLE_NAME, contentModule, "channel_id=?", new String[]{channel_id});
        } else {
            ContentValues contentModule = new ContentValues();
            contentModule.put("channel_id", channel_id);
            contentModule.put("feed_json", json);
            contentModule.put("last_sync_date", Constants.getCurrentDate());

            db.insert(YOUTUBE_TABLE_NAME, null, contentModule);
        }
        if (res != null)
            res.close();
        return true;
    }

    /**
     * Returns the stored JSON only if the channel's row was last written under the same
     * Constants.getCurrentDate string as now; otherwise it returns null. A row from an earlier day
     * counts as a miss, yet it stays in the table until insertYoutubeFeed overwrites it. The loop
     * breaks after one read, so only the first matching row is used.
     */
    public String getYouTubeFeed(SQLiteDatabase db, String channel_id) {
        String feedJson = null;
        Cursor res = db.rawQuery("select feed_json from " + YOUTUBE_TABLE_NAME + " where channel_id=? and last_sync_date=?",
                new String[]{String.valueOf(channel_id), String.valueOf(Constants.getCurrentDate())});
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()) {
                feedJson = res.getString(res.getColumnIndex("feed_json"));
                break;
            }
        }
        if (res != null)
            res.close();
        return feedJson;
    }

    /**
     * Public entry point for the favourite league list. It returns the private reader's list
     * unchanged.
     */
    public ArrayList<LeagueData> getFavouritesLeagueList(SQLiteDatabase db){
        return getDeviceFavouriteLeagues(db);
    }

    /**
     * Reads every favourite league. There is no ORDER BY, so the rows come in whatever order
     * SQLite returns them. Unlike most list readers here, it returns an empty list rather than
     * null when the table is empty, so callers can loop over the result without a null check.
     */
    private ArrayList<LeagueData> getDeviceFavouriteLeagues(SQLiteDatabase db){
        ArrayList<LeagueData> tempList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + FAVOURITES_LEAGUE_TABLE_NAME , null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){

                LeagueData leagueData_model=new LeagueData();
                // league_id and the other id columns are text in this table. getInt converts
                // numeric text, so a stored "8" reads as 8.
                leagueData_model.setId(res.getInt(res.getColumnIndex("league_id")));
                leagueData_model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("league_name")));
                leagueData_model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                leagueData_model.setLogo(res.getString(res.getColumnIndex("league_flag")));
                leagueData_model.setCountry_name(res.getString(res.getColumnIndex("country_name")));

                // Only 1 maps to true; 0 or any other value gives false.
                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    leagueData_model.setCup(true);
                }else {
                    leagueData_model.setCup(false);
                }

                leagueData_model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                leagueData_model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                leagueData_model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    leagueData_model.setLiveStandings(true);
                }else {
                    leagueData_model.setLiveStandings(false);
                }

                tempList.add(leagueData_model);
                res.moveToNext();
            }
        }
        if(res!=null)
            res.close();
        return tempList;
    }

    /**
     * True when at least one favourite league row has this id. The quoted literal matches the text
     * form in which the ids are stored.
     */
    public boolean isExist(SQLiteDatabase db, int league_id) {
        Cursor res = db.rawQuery("SELECT * FROM "+FAVOURITES_LEAGUE_TABLE_NAME+" where league_id='" + league_id + "'", null);
        boolean exists = (res.getCount() > 0);
        if(res!=null)
            res.close();
        return exists;
    }

    /**
     * Runs exactly the same query as isExist, so for the same league_id the two always give the
     * same answer.
     */
    public boolean isLeagueMatchExist(SQLiteDatabase db, int league_id) {
        Cursor res = db.rawQuery("SELECT * FROM "+FAVOURITES_LEAGUE_TABLE_NAME+" where league_id='" + league_id + "'", null);
        boolean exists = (res.getCount() > 0);
        if(res!=null)
            res.close();
        return exists;
    }

    /**
     * Deletes every favourite row for the league and returns true when at least one was removed;
     * false means the league was not a favourite. The unquoted integer still matches the text
     * column because SQLite applies the column's text affinity to the literal.
     */
    public boolean removeFavouritesLeagues(SQLiteDatabase db, int league_id) {
        return db.delete(FAVOURITES_LEAGUE_TABLE_NAME, "league_id=" + league_id, null) > 0;
    }

    /**
     * Removes every favourite row whose team id matches, using the same affinity rule as
     * removeFavouritesLeagues. Nothing is returned, so the caller cannot tell whether the team had
     * been stored.
     */
    public void removeFavouriteTeam(SQLiteDatabase db, int id){
        db.delete(FAVOURITES_TEAM_TABLE_NAME,"id="+id,null);
    }

    /**
     * Returns the favourite teams whose league_id column equals the value passed as season_id, or
     * null when none match. Each row becomes a TeamData, with national_team mapped from 1 or 0.
     */
    public ArrayList<TeamData> getFavouritesTeamList(SQLiteDatabase db,int season_id){

        ArrayList<TeamData> favouritesList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + FAVOURITES_TEAM_TABLE_NAME +" where league_id='"+season_id+"'" , null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("id")));
                data_model.setLeague_id(res.getInt(res.getColumnIndex("league_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("country_id")));
                // Only 1 counts as a national team; any other value gives false.
                int national_team=res.getInt(res.getColumnIndex("national_team"));
                if(national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }
                // founded is text in this table; getInt turns numeric text into its integer value.
                data_model.setFounded(res.getInt(res.getColumnIndex("founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("venue_id")));
                favouritesList.add(data_model);
                res.moveToNext();
            }
        }else {
            if (res != null)
                res.close();
            favouritesList=null;
        }

        return favouritesList;
    }

    /**
     * Same row mapping as getFavouritesTeamList, but over the whole table with no league filter.
     * It returns null, not an empty list, when no favourite teams exist, unlike the favourite
     * league reader.
     */
    public ArrayList<TeamData> getAllFavouritesTeamList(SQLiteDatabase db){

        ArrayList<TeamData> favouritesList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + FAVOURITES_TEAM_TABLE_NAME , null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("id")));
                data_model.setLeague_id(res.getInt(res.getColumnIndex("league_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("country_id")));
                int national_team=res.getInt(res.getColumnIndex("national_team"));
                if(national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }
                data_model.setFounded(res.getInt(res.getColumnIndex("founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("venue_id")));
                favouritesList.add(data_model);
                res.moveToNext();
            }
        }else {
            if (res != null)
                res.close();
            favouritesList=null;
        }
        return favouritesList;
    }


    /**
     * True when a favourite team row has this id, compared as a quoted text literal.
     */
    public boolean isTeamExist(SQLiteDatabase db, int id) {
        Cursor res = db.rawQuery("SELECT * FROM "+FAVOURITES_TEAM_TABLE_NAME+" where id='" + id + "'", null);
        boolean exists = (res.getCount() > 0);
        if(res!=null)
            res.close();
        return exists;
    }

    /**
     * True when either team in a match is a favourite. With home 10 and away 20, a stored
     * favourite 20 alone is enough.
     */
    public boolean isTeamMatchExist(SQLiteDatabase db, int homeTeam_id,int awayTeam_id) {
        Cursor res = db.rawQuery("SELECT * FROM "+FAVOURITES_TEAM_TABLE_NAME+" where id='" + homeTeam_id + "' or id='"+awayTeam_id+"'", null);
        boolean exists = (res.getCount() > 0);
        if(res!=null)
            res.close();
        return exists;
    }

    /**
     * Removes every favourite league row. insertFavLeague calls this before rewriting the table
     * from a list.
     */
    public void wipeFavouriteLeagues(SQLiteDatabase db){
        db.delete(FAVOURITES_LEAGUE_TABLE_NAME,null,null);
    }

    /**
     * Removes every favourite team row. insertFavTeam calls this before rewriting the table from a
     * list.
     */
    public void wipeFavouriteTeams(SQLiteDatabase db){
        db.delete(FAVOURITES_TEAM_TABLE_NAME,null,null);
    }

    /**
     * Adds the league only when no favourite row has its id. A league already present is left
     * unchanged, so newer season, round or stage ids in the model are not written. Any exception
     * thrown inside is caught and discarded, so the method returns normally whether or not a row
     * was added.
     */
    public void addFavouriteLeagues(SQLiteDatabase db, LeagueData model) {
        try {

            Cursor res = db.rawQuery("select * from " + FAVOURITES_LEAGUE_TABLE_NAME + " where league_id='" + model.getId() + "'", null);
            if (res == null || res.getCount() <= 0) {

                ContentValues contentModule = new ContentValues();
                contentModule.put("league_id", model.getId());
                contentModule.put("legacy_id", model.getLegacyId());
                contentModule.put("league_name", model.getName());
                contentModule.put("league_flag", model.getLogo());
                contentModule.put("country_id", model.getCountryId());
                contentModule.put("country_name", model.getCountry_name());

                if(model.isCup()){
                    contentModule.put("is_cup",1);
                }else {
                    contentModule.put("is_cup",0);
                }

                contentModule.put("current_season_id", model.getCurrentSeasonId());
                contentModule.put("current_round_id", model.getCurrentRoundId());
                contentModule.put("current_stage_id", model.getCurrentStageId());

                if(model.isLiveStandings()){
                    contentModule.put("live_standings",1);
                }else {
                    contentModule.put("live_standings",0);
                }

                db.insert(FAVOURITES_LEAGUE_TABLE_NAME, null, contentModule);
            }
            if (res != null)
                res.close();

        }catch (Exception e){}
    }


    /**
     * Adds the team only when no favourite row has its id, storing national_team as 1 or 0. It
     * returns true both when it inserts and when the team was already present.
     */
    public boolean addFavouriteTeam(SQLiteDatabase db,TeamData model){
        Cursor res = db.rawQuery("select * from " + FAVOURITES_TEAM_TABLE_NAME + " where id='" + model.getId() + "'", null);
        if (res == null || res.getCount() <= 0) {

            ContentValues contentModule = new ContentValues();
            contentModule.put("id", model.getId());
            contentModule.put("league_id", model.getLeague_id());
            contentModule.put("legacy_id", model.getLegacy_id());
            contentModule.put("name", model.getName());
            contentModule.put("twitter", model.getTwitter());
            contentModule.put("country_id", model.getCountry_id());

            if(model.isNational_team()){
                contentModule.put("national_team",1);
            }else {
                contentModule.put("national_team",0);
            }

            contentModule.put("founded", model.getFounded());
            contentModule.put("logo_path", model.getLogo_path());
            contentModule.put("venue_id", model.getVenue_id());

            db.insert(FAVOURITES_TEAM_TABLE_NAME, null, contentModule);
        }

        if(res!=null)
            res.close();
        return true;
    }

    /**
     * Collects favourite team ids, then favourite league ids, as strings in one list. With teams
     * 10 and 20 and league 8 stored, the result is "10", "20", "8". Both tables are read in full,
     * the same number can appear once from each table, and an empty database gives an empty list
     * rather than null.
     */
    public ArrayList<String> fetchAllFavouriteDevice(SQLiteDatabase db) {

        ArrayList<String> channelList = new ArrayList<>();

        Cursor res = db.rawQuery("select * from "+FAVOURITES_TEAM_TABLE_NAME,null);
        if (res!= null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                // getInt reads the text id as a number, and concatenating the empty string turns
                // it back into a String.
                String channelId = res.getInt(res.getColumnIndex("id")) + "";
                channelList.add(channelId);
                res.moveToNext();
            }
        }
        if(res!=null)
            res.close();

        // The cursor variable is reused for the league query; the team cursor was closed just
        // above.
        res = db.rawQuery("select * from "+ FAVOURITES_LEAGUE_TABLE_NAME,null);
        if (res!= null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                String channelId = res.getInt(res.getColumnIndex("league_id")) + "";
                channelList.add(channelId);
                res.moveToNext();
            }
        }
        if(res!=null)
            res.close();
        return channelList;
    }

    /**
     * Replaces the favourite leagues with exactly the given list. The table is wiped first, then
     * each model is inserted without a duplicate check, so a list holding one league twice leaves
     * two rows. An empty list leaves no favourite leagues. Always returns true.
     */
    public boolean insertFavLeague(SQLiteDatabase db,ArrayList<LeagueData>favLeagueList) {

        wipeFavouriteLeagues(db);

            for (int i = 0; i < favLeagueList.size(); i++) {

                LeagueData model = favLeagueList.get(i);

                    ContentValues contentModule = new ContentValues();
                    contentModule.put("league_id", model.getId());
                    contentModule.put("legacy_id", model.getLegacyId());
                    contentModule.put("country_id", model.getCountryId());
                    contentModule.put("league_name", model.getName());
                    contentModule.put("league_flag", model.getLogo());
                    contentModule.put("country_name", model.getCountry_name());

                    if(model.isCup()){
                        contentModule.put("is_cup",1);
                    }else {
                        contentModule.put("is_cup",0);
                    }

                    contentModule.put("current_season_id", model.getCurrentSeasonId());
                    contentModule.put("current_round_id", model.getCurrentRoundId());
                    contentModule.put("current_stage_id", model.getCurrentStageId());

                    if(model.isLiveStandings()){
                        contentModule.put("live_standings",1);
                    }else {
                        contentModule.put("live_standings",0);
                    }

                    db.insert(FAVOURITES_LEAGUE_TABLE_NAME, null, contentModule);
            }
        return true;
    }

    /**
     * Replaces the favourite teams with exactly the given list: the table is wiped, then each
     * model is inserted without a duplicate check. An empty list leaves the table empty. Always
     * returns true.
     */
    public boolean insertFavTeam(SQLiteDatabase db,ArrayList<TeamData>favTeamList) {

        wipeFavouriteTeams(db);

            for (int i = 0; i < favTeamList.size(); i++) {

                TeamData model = favTeamList.get(i);

                    ContentValues contentModule = new ContentValues();
                    contentModule.put("id", model.getId());
                    contentModule.put("league_id", model.getLeague_id());
                    contentModule.put("legacy_id", model.getLegacy_id());
                    contentModule.put("name", model.getName());
                    contentModule.put("twitter", model.getTwitter());
                    contentModule.put("country_id", model.getCountry_id());

                    if(model.isNational_team()){
                        contentModule.put("national_team",1);
                    }else {
                        contentModule.put("national_team",0);
                    }

                    contentModule.put("founded", model.getFounded());
                    contentModule.put("logo_path", model.getLogo_path());
                    contentModule.put("venue_id", model.getVenue_id());

                    db.insert(FAVOURITES_TEAM_TABLE_NAME, null, contentModule);
            }
        return true;
    }

    /**
     * Refreshes the flattened match cache: old rows are purged first, then each match is upserted
     * by match_id. For an existing match, only the parts present in the model are written, so a
     * null weather, score, team or league object leaves those columns as they were. For a new
     * match, the same absence leaves them NULL. Each nested object is flattened into its prefixed
     * columns.
     */
    public void insertAllMatches(SQLiteDatabase db,ArrayList<MatchModel>list){

        DatabaseUtils.queryNumEntries(db, ALL_MATCHES_TABLE_NAME);

        // Removes rows whose localTime string sorts at or before the value
        // Constants.getPreviousTenDate returns. The comparison is textual. A NULL localTime never
        // satisfies it, so rows without a local date survive every purge.
        db.delete(ALL_MATCHES_TABLE_NAME,"localTime<=?",new String[]{Constants.getPreviousTenDate()});

        // A null or empty list still runs the purge above, then writes nothing.
        if(list!=null && list.size()>0) {

            for (int i = 0; i < list.size(); i++) {

                MatchModel model = list.get(i);

                // The id is compared as a quoted literal against the text match_id column. Only
                // the row count decides between the update and insert branches.
                Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME + " where match_id='" + model.getId() + "'", null);
                if (res != null && res.getCount() > 0) {

                    res.moveToFirst();
                    ContentValues contentModule = new ContentValues();
                    contentModule.put("league_id", model.getLeagueId());
                    contentModule.put("season_id", model.getSeasonId());
                    contentModule.put("stage_id", model.getStageId());
                    contentModule.put("round_id", model.getRoundId());
                    contentModule.put("aggregate_id", model.getAggregateId());
                    contentModule.put("venue_id", model.getVenueId());
                    contentModule.put("referee_id", model.getRefereeId());
                    contentModule.put("localteam_id", model.getLocalteamId());
                    contentModule.put("visitorteam_id", model.getVisitorteamId());

                    // Weather, temperature and wind are nested, and each level is written only
                    // when present. A report without wind therefore keeps any stored w_speed and
                    // w_degree on update.
                    WeatherReport weather_model = model.getWeatherReport();
                    if (weather_model != null) {

                        contentModule.put("wr_code", weather_model.getCode());
                        contentModule.put("wr_type", weather_model.getType());
                        contentModule.put("wr_icon", weather_model.getIcon());
                        contentModule.put("clouds", weather_model.getClouds());
                        contentModule.put("humidity", weather_model.getHumidity());

                        Temperature temperature_model = weather_model.getTemperature();
                        if (temperature_model != null) {

                            contentModule.put("t_temp", temperature_model.getTemp());
                            contentModule.put("t_unit", temperature_model.getUnit());

                        }

                        Wind wind_model = weather_model.getWind();
                        if (wind_model != null) {
                            contentModule.put("w_speed", wind_model.getSpeed());
                            contentModule.put("w_degree", wind_model.getDegree());
                        }
                    }

                    Formations formations_model = model.getFormations();

                    if (formations_model != null) {
                        // Formation strings are written only when the model has a Formations
                        // object.
                        contentModule.put("localteam_formation", formations_model.getLocalteamFormation());
                        contentModule.put("visitorteam_formation", formations_model.getVisitorteamFormation());
                    }

                    Scores scores_model = model.getScores();
                    if (scores_model != null) {
                        contentModule.put("localteam_score", scores_model.getLocalteamScore());
                        contentModule.put("visitorteam_score", scores_model.getVisitorteamScore());
                        contentModule.put("localteam_pen_score", scores_model.getLocalteamPenScore());
                        contentModule.put("visitorteam_pen_score", scores_model.getVisitorteamPenScore());
                        contentModule.put("ht_score", scores_model.getHtScore());
                        contentModule.put("ft_score", scores_model.getFtScore());
                        // Concatenating the empty string turns a null extra-time score into the
                        // text "null" instead of a NULL column.
                        contentModule.put("et_score", scores_model.getEtScore() + "");
                    }

                    Time time_model = model.getTime();
                    if (time_model != null) {
                        // Status, minute, extra minute and injury time come from the Time object.
                        // A missing Time also skips the start date and localTime below.
                        contentModule.put("status", time_model.getStatus());
                        contentModule.put("minute", time_model.getMinute());
                        contentModule.put("extra_minute", time_model.getExtraMinute());
                        contentModule.put("injury_time", time_model.getInjuryTime());

                        StartingAt startingAt_model = time_model.getStartingAt();
                        if (startingAt_model != null) {

                            contentModule.put("date_time", startingAt_model.getDateTime());
                            contentModule.put("date", startingAt_model.getDate());
                            contentModule.put("time", startingAt_model.getTime());
                            contentModule.put("timestamp", startingAt_model.getTimestamp());
                            contentModule.put("timezone", startingAt_model.getTimezone());

                            // localTime comes from converting the start date-time, and only a
                            // non-empty result is written. On update, a failed conversion keeps
                            // the old localTime; on insert, it leaves localTime NULL, which keeps
                            // the row out of every date reader and the purge.
                            String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAt_model.getDateTime());

                            if (!TextUtils.isEmpty(currentPositionDate)) {
                                Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);
                                contentModule.put("localTime",currentPositionDate);
                            }
                        }
                    }

                    Coaches coaches_model = model.getCoaches();
                    if (coaches_model != null) {
                        // Coach ids are written only when the model carries a Coaches object.
                        contentModule.put("visitorteam_coach_id", coaches_model.getVisitorteamCoachId());
                        contentModule.put("localteam_coach_id", coaches_model.getLocalteamCoachId());
                    }

                    Standings standings_model = model.getStandings();
                    if (standings_model != null) {
                        contentModule.put("localteam_position", standings_model.getLocalteamPosition());
                        contentModule.put("visitorteam_position", standings_model.getVisitorteamPosition());
                    }

                    // Attendance is written for every match, even when the model's value is empty.
                    contentModule.put("attendance", model.getAttendance());

                    // Flags are stored as 1 or 0 and read back by comparing with 1.
                    if (model.isWinningOddsCalculated()) {
                        contentModule.put("winning_odds_calculated", 1);
                    } else {
                        contentModule.put("winning_odds_calculated", 0);
                    }

                    if (model.isDeleted()) {
                        contentModule.put("deleted", 1);
                    } else {
                        contentModule.put("deleted", 0);
                    }

                    contentModule.put("deleted", model.isDeleted());

                    // The local team's nested TeamData goes into the lt_ columns; a missing Team
                    // or missing data leaves them untouched.
                    Team localTeam_model = model.getLocalTeam();
                    if (localTeam_model != null) {
                        TeamData data_model = localTeam_model.getData();
                        if (data_model != null) {
                            contentModule.put("lt_id", data_model.getId());
                            contentModule.put("lt_legacy_id", data_model.getLegacy_id());
                            contentModule.put("lt_name", data_model.getName());
                            contentModule.put("lt_twitter", data_model.getTwitter());
                            contentModule.put("lt_country_id", data_model.getCountry_id());

                            if (data_model.isNational_team()) {
                                contentModule.put("lt_national_team", 1);
                            } else {
                                contentModule.put("lt_national_team", 0);
                            }

                            contentModule.put("lt_founded", data_model.getFounded());
                            contentModule.put("lt_logo_path", data_model.getLogo_path());
                            contentModule.put("lt_venue_id", data_model.getVenue_id());
                        }
                    }

                    // The visitor team goes into the vt_ columns under the same rule as the local
                    // team.
                    Team visitorTeam_model = model.getVisitorTeam();
                    if (visitorTeam_model != null) {
                        TeamData data_model = visitorTeam_model.getData();
                        if (data_model != null) {
                            contentModule.put("vt_id", data_model.getId());
                            contentModule.put("vt_legacy_id", data_model.getLegacy_id());
                            contentModule.put("vt_name", data_model.getName());
                            contentModule.put("vt_twitter", data_model.getTwitter());
                            contentModule.put("vt_country_id", data_model.getCountry_id());

                            if (data_model.isNational_team()) {
                                contentModule.put("vt_national_team", 1);
                            } else {
                                contentModule.put("vt_national_team", 0);
                            }

                            contentModule.put("vt_founded", data_model.getFounded());
                            contentModule.put("vt_logo_path", data_model.getLogo_path());
                            contentModule.put("vt_venue_id", data_model.getVenue_id());
                        }
                    }

                    // League details are copied into the flat columns next to league_id. The logo
                    // and country name are not among them, so readers cannot rebuild those from
                    // this table.
                    League league_model = model.getLeague();
                    if (league_model != null) {
                        LeagueData data_model = league_model.getData();
                        if (data_model != null) {
                            contentModule.put("legacy_id", data_model.getLegacyId());
                            contentModule.put("name", data_model.getName());
                            contentModule.put("country_id", data_model.getCountryId());
                            contentModule.put("name", data_model.getName());

                            if (data_model.isCup()) {
                                contentModule.put("is_cup", 1);
                            } else {
                                contentModule.put("is_cup", 0);
                            }

                            contentModule.put("current_season_id", data_model.getCurrentSeasonId());
                            contentModule.put("current_round_id", data_model.getCurrentRoundId());
                            contentModule.put("current_stage_id", data_model.getCurrentStageId());

                            if (data_model.isLiveStandings()) {
                                contentModule.put("live_standings", 1);
                            } else {
                                contentModule.put("live_standings", 0);
                            }
                        }
                    }

                    // Updates by match_id, bound as a string. match_id itself is not in the
                    // values, so the key stays unchanged.
                    db.update(ALL_MATCHES_TABLE_NAME, contentModule, "match_id = ?", new String[]{model.getId() + ""});

                } else {

                    // The insert branch builds the same values as the update branch plus match_id.
                    // A change to the column mapping therefore has to be made in both branches and
                    // in insertLiveMatches.
                    ContentValues contentModule = new ContentValues();
                    contentModule.put("match_id", model.getId());
                    contentModule.put("league_id", model.getLeagueId());
                    contentModule.put("season_id", model.getSeasonId());
                    contentModule.put("stage_id", model.getStageId());
                    contentModule.put("round_id", model.getRoundId());
                    contentModule.put("aggregate_id", model.getAggregateId());
                    contentModule.put("venue_id", model.getVenueId());
                    contentModule.put("referee_id", model.getRefereeId());
                    contentModule.put("localteam_id", model.getLocalteamId());
                    contentModule.put("visitorteam_id", model.getVisitorteamId());

                    WeatherReport weather_model = model.getWeatherReport();
                    if (weather_model != null) {

                        contentModule.put("wr_code", weather_model.getCode());
                        contentModule.put("wr_type", weather_model.getType());
                        contentModule.put("wr_icon", weather_model.getIcon());
                        contentModule.put("clouds", weather_model.getClouds());
                        contentModule.put("humidity", weather_model.getHumidity());

                        Temperature temperature_model = weather_model.getTemperature();
                        if (temperature_model != null) {

                            contentModule.put("t_temp", temperature_model.getTemp());
                            contentModule.put("t_unit", temperature_model.getUnit());

                        }

                        Wind wind_model = weather_model.getWind();
                        if (wind_model != null) {
                            contentModule.put("w_speed", wind_model.getSpeed());
                            contentModule.put("w_degree", wind_model.getDegree());
                        }
                    }

                    Formations formations_model = model.getFormations();
                    if (formations_model != null) {

                        contentModule.put("localteam_formation", formations_model.getLocalteamFormation());
                        contentModule.put("visitorteam_formation", formations_model.getVisitorteamFormation());
                    }

                    Scores scores_model = model.getScores();
                    if (scores_model != null) {

                        contentModule.put("localteam_score", scores_model.getLocalteamScore());
                        contentModule.put("visitorteam_score", scores_model.getVisitorteamScore());
                        contentModule.put("localteam_pen_score", scores_model.getLocalteamPenScore());
                        contentModule.put("visitorteam_pen_score", scores_model.getVisitorteamPenScore());
                        contentModule.put("ht_score", scores_model.getHtScore());
                        contentModule.put("ft_score", scores_model.getFtScore());
                        contentModule.put("et_score", scores_model.getEtScore() + "");
                    }

                    Time time_model = model.getTime();
                    if (time_model != null) {

                        contentModule.put("status", time_model.getStatus());
                        contentModule.put("minute", time_model.getMinute());
                        contentModule.put("extra_minute", time_model.getExtraMinute());
                        contentModule.put("injury_time", time_model.getInjuryTime());

                        StartingAt startingAt_model = time_model.getStartingAt();
                        if (startingAt_model != null) {

                            contentModule.put("date_time", startingAt_model.getDateTime());
                            contentModule.put("date", startingAt_model.getDate());
                            contentModule.put("time", startingAt_model.getTime());
                            contentModule.put("timestamp", startingAt_model.getTimestamp());
                            contentModule.put("timezone", startingAt_model.getTimezone());

                            String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAt_model.getDateTime());

                            if (!TextUtils.isEmpty(currentPositionDate)) {
                                Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);
                                contentModule.put("localTime", currentPositionDate);
                            }
                        }
                    }

                    Coaches coaches_model = model.getCoaches();
                    if (coaches_model != null) {
                        contentModule.put("visitorteam_coach_id", coaches_model.getVisitorteamCoachId());
                        contentModule.put("localteam_coach_id", coaches_model.getLocalteamCoachId());
                    }

                    Standings standings_model = model.getStandings();
                    if (standings_model != null) {
                        contentModule.put("localteam_position", standings_model.getLocalteamPosition());
                        contentModule.put("visitorteam_position", standings_model.getVisitorteamPosition());
                    }

                    contentModule.put("attendance", model.getAttendance());

                    if (model.isWinningOddsCalculated()) {
                        contentModule.put("winning_odds_calculated", 1);
                    } else {
                        contentModule.put("winning_odds_calculated", 0);
                    }

                    if (model.isDeleted()) {
                        contentModule.put("deleted", 1);
                    } else {
                        contentModule.put("deleted", 0);
                    }

                    Team localTeam_model = model.getLocalTeam();
                    if (localTeam_model != null) {
                        TeamData data_model = localTeam_model.getData();
                        if (data_model != null) {
                            contentModule.put("lt_id", data_model.getId());
                            contentModule.put("lt_legacy_id", data_model.getLegacy_id());
                            contentModule.put("lt_name", data_model.getName());
                            contentModule.put("lt_twitter", data_model.getTwitter());
                            contentModule.put("lt_country_id", data_model.getCountry_id());

                            if (data_model.isNational_team()) {
                                contentModule.put("lt_national_team", 1);
                            } else {
                                contentModule.put("lt_national_team", 0);
                            }

                            contentModule.put("lt_founded", data_model.getFounded());
                            contentModule.put("lt_logo_path", data_model.getLogo_path());
                            contentModule.put("lt_venue_id", data_model.getVenue_id());
                        }
                    }

                    Team visitorTeam_model = model.getVisitorTeam();
                    if (visitorTeam_model != null) {
                        TeamData data_model = visitorTeam_model.getData();
                        if (data_model != null) {
                            contentModule.put("vt_id", data_model.getId());
                            contentModule.put("vt_legacy_id", data_model.getLegacy_id());
                            contentModule.put("vt_name", data_model.getName());
                            contentModule.put("vt_twitter", data_model.getTwitter());
                            contentModule.put("vt_country_id", data_model.getCountry_id());

                            if (data_model.isNational_team()) {
                                contentModule.put("vt_national_team", 1);
                            } else {
                                contentModule.put("vt_national_team", 0);
                            }

                            contentModule.put("vt_founded", data_model.getFounded());
                            contentModule.put("vt_logo_path", data_model.getLogo_path());
                            contentModule.put("vt_venue_id", data_model.getVenue_id());
                        }
                    }

                    League league_model = model.getLeague();
                    if (league_model != null) {
                        LeagueData data_model = league_model.getData();
                        if (data_model != null) {
                            contentModule.put("legacy_id", data_model.getLegacyId());
                            contentModule.put("name", data_model.getName());
                            contentModule.put("country_id", data_model.getCountryId());
                            contentModule.put("name", data_model.getName());

                            if (data_model.isCup()) {
                                contentModule.put("is_cup", 1);
                            } else {
                                contentModule.put("is_cup", 0);
                            }

                            contentModule.put("current_season_id", data_model.getCurrentSeasonId());
                            contentModule.put("current_round_id", data_model.getCurrentRoundId());
                            contentModule.put("current_stage_id", data_model.getCurrentStageId());

                            if (data_model.isLiveStandings()) {
                                contentModule.put("live_standings", 1);
                            } else {
                                contentModule.put("live_standings", 0);
                            }
                        }
                    }

                    // Inserted without id, so SQLite assigns the next rowid.
                    db.insert(ALL_MATCHES_TABLE_NAME, null, contentModule);
                }
                if (res != null)
                    res.close();
            }
        }
    }

    /**
     * Returns matches whose localTime string equals Constants.getCurrentDateDB() and whose
     * league_id is in a fixed list of ids, or null when none match. Each nested model object is
     * rebuilt from the flat columns, including parts that were never stored.
     */
    public ArrayList<MatchModel> fetchCurrentDayMatches(SQLiteDatabase db){
        ArrayList<MatchModel>matchList=new ArrayList<>();
        // The equality matches only if localTime was written in the same form getCurrentDateDB
        // returns. The fixed ids are compared with the text league_id column after SQLite applies
        // the column's text affinity to each list value.
        Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME +" where localTime='"+Constants.getCurrentDateDB()+"'" + " AND " + "league_id in (82,2,5,462,564,384,390,8,301,1007)" + " order by localTime ASC",null );
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){

                MatchModel tempMpdel=new MatchModel();
                tempMpdel.setId(res.getInt(res.getColumnIndex("match_id")));
                tempMpdel.setLeagueId(res.getInt(res.getColumnIndex("league_id")));
                tempMpdel.setSeasonId(res.getInt(res.getColumnIndex("season_id")));
                tempMpdel.setStageId(res.getInt(res.getColumnIndex("stage_id")));
                tempMpdel.setRoundId(res.getInt(res.getColumnIndex("round_id")));
                tempMpdel.setAggregateId(res.getInt(res.getColumnIndex("aggregate_id")));
                tempMpdel.setVenueId(res.getInt(res.getColumnIndex("venue_id")));
                tempMpdel.setRefereeId(res.getInt(res.getColumnIndex("referee_id")));
                tempMpdel.setLocalteamId(res.getInt(res.getColumnIndex("localteam_id")));
                tempMpdel.setVisitorteamId(res.getInt(res.getColumnIndex("visitorteam_id")));
                // localTime is passed to the model as stored, so callers see the same string the
                // query filtered on.
                tempMpdel.setLocalTime(res.getString(res.getColumnIndex("localTime")));

                //set weather report values
                WeatherReport weather_model=new WeatherReport();
                // A weather report is attached even when the wr_ columns are NULL. Callers get an
                // object whose fields hold whatever the empty columns read as, never a null
                // report.
                weather_model.setCode(res.getString(res.getColumnIndex("wr_code")));
                weather_model.setType(res.getString(res.getColumnIndex("wr_type")));
                weather_model.setIcon(res.getString(res.getColumnIndex("wr_icon")));
                weather_model.setClouds(res.getString(res.getColumnIndex("clouds")));
                weather_model.setHumidity(res.getString(res.getColumnIndex("humidity")));

                Temperature temperature_model=new Temperature();
                // t_temp is text and is read through getInt, so numeric text comes back as an
                // integer.
                temperature_model.setTemp(res.getInt(res.getColumnIndex("t_temp")));
                temperature_model.setUnit(res.getString(res.getColumnIndex("t_unit")));

                Wind wind_model=new Wind();
                wind_model.setSpeed(res.getString(res.getColumnIndex("w_speed")));
                wind_model.setDegree(res.getInt(res.getColumnIndex("w_degree")));

                if(weather_model!=null){

                    if(temperature_model!=null){
                        weather_model.setTemperature(temperature_model);
                    }

                    if(wind_model!=null){
                        weather_model.setWind(wind_model);
                    }
                    tempMpdel.setWeatherReport(weather_model);
                }

                //set formation values here
                Formations formations_model=new Formations();
                // Formation strings come back as stored, or NULL when the match never carried
                // formations.
                formations_model.setLocalteamFormation(res.getString(res.getColumnIndex("localteam_formation")));
                formations_model.setVisitorteamFormation(res.getString(res.getColumnIndex("visitorteam_formation")));
                tempMpdel.setFormations(formations_model);

                //set score values here
                Scores scores_model=new Scores();
                // The four numeric scores are read with getInt; half, full and extra time are read
                // as strings, so an extra-time score stored as the text "null" comes back as that
                // string.
                scores_model.setLocalteamScore(res.getInt(res.getColumnIndex("localteam_score")));
                scores_model.setVisitorteamScore(res.getInt(res.getColumnIndex("visitorteam_score")));
                scores_model.setLocalteamPenScore(res.getInt(res.getColumnIndex("localteam_pen_score")));
                scores_model.setVisitorteamPenScore(res.getInt(res.getColumnIndex("visitorteam_pen_score")));
                scores_model.setHtScore(res.getString(res.getColumnIndex("ht_score")));
                scores_model.setFtScore(res.getString(res.getColumnIndex("ft_score")));
                scores_model.setEtScore(res.getString(res.getColumnIndex("et_score")));
                tempMpdel.setScores(scores_model);

                //set time values here
                Time time_model=new Time();
                // status is read as text, while minute, extra minute and injury time are read with
                // getInt.
                time_model.setStatus(res.getString(res.getColumnIndex("status")));
                time_model.setMinute(res.getInt(res.getColumnIndex("minute")));
                time_model.setExtraMinute(res.getInt(res.getColumnIndex("extra_minute")));
                time_model.setInjuryTime(res.getInt(res.getColumnIndex("injury_time")));

                StartingAt startingAt_model=new StartingAt();
                startingAt_model.setDateTime(res.getString(res.getColumnIndex("date_time")));
                startingAt_model.setDate(res.getString(res.getColumnIndex("date")));
                startingAt_model.setTime(res.getString(res.getColumnIndex("time")));
                // timestamp is read with getInt, so it comes back as a Java int.
                startingAt_model.setTimestamp(res.getInt(res.getColumnIndex("timestamp")));
                startingAt_model.setTimezone(res.getString(res.getColumnIndex("timezone")));
                time_model.setStartingAt(startingAt_model);
                tempMpdel.setTime(time_model);

                //set coaches here
                Coaches coaches_model=new Coaches();
                coaches_model.setVisitorteamCoachId(res.getInt(res.getColumnIndex("visitorteam_coach_id")));
                coaches_model.setLocalteamCoachId(res.getInt(res.getColumnIndex("localteam_coach_id")));
                tempMpdel.setCoaches(coaches_model);

                //set standings here
                Standings standings_model=new Standings();
                standings_model.setLocalteamPosition(res.getInt(res.getColumnIndex("localteam_position")));
                standings_model.setVisitorteamPosition(res.getInt(res.getColumnIndex("visitorteam_position")));
                tempMpdel.setStandings(standings_model);

                // Attendance is read with getInt from the column insertAllMatches wrote.
                tempMpdel.setAttendance(res.getInt(res.getColumnIndex("attendance")));

                // 1 maps to true, anything else to false.
                int winning_odds_calculated=res.getInt(res.getColumnIndex("winning_odds_calculated")) ;
                if(winning_odds_calculated==1){
                    tempMpdel.setWinningOddsCalculated(true);
                }else {
                    tempMpdel.setWinningOddsCalculated(false);
                }

                int deleted=res.getInt(res.getColumnIndex("deleted")) ;
                if(deleted==1){
                    tempMpdel.setDeleted(true);
                }else {
                    tempMpdel.setDeleted(false);
                }

                //set localteam values here
                Team localTeam_model = new Team();

                // The local team is rebuilt from the lt_ columns inside a new Team wrapper.
                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("lt_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("lt_legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("lt_name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("lt_twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("lt_country_id")));

                int lt_national_team=res.getInt(res.getColumnIndex("lt_national_team"));
                if(lt_national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }

                data_model.setFounded(res.getInt(res.getColumnIndex("lt_founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("lt_logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("lt_venue_id")));
                localTeam_model.setData(data_model);
                tempMpdel.setLocalTeam(localTeam_model);

                //set visitorteam values here
                Team visitorTeam_model = new Team();

                TeamData visitorData_model=new TeamData();
                visitorData_model.setId(res.getInt(res.getColumnIndex("vt_id")));
                visitorData_model.setLegacy_id(res.getInt(res.getColumnIndex("vt_legacy_id")));
                visitorData_model.setName(res.getString(res.getColumnIndex("vt_name")));
                visitorData_model.setTwitter(res.getString(res.getColumnIndex("vt_twitter")));
                visitorData_model.setCountry_id(res.getInt(res.getColumnIndex("vt_country_id")));

                int vt_national_team=res.getInt(res.getColumnIndex("vt_national_team"));
                if(vt_national_team==1){
                    visitorData_model.setNational_team(true);
                }else {
                    visitorData_model.setNational_team(false);
                }

                visitorData_model.setFounded(res.getInt(res.getColumnIndex("vt_founded")));
                visitorData_model.setLogo_path(res.getString(res.getColumnIndex("vt_logo_path")));
                visitorData_model.setVenue_id(res.getInt(res.getColumnIndex("vt_venue_id")));
                visitorTeam_model.setData(visitorData_model);
                tempMpdel.setVisitorTeam(visitorTeam_model);

                //set league values here
                League league_model = new League();

                // league_id fills both the match's leagueId above and this LeagueData's id,
                // because the table keeps only one copy.
                LeagueData leagueData_model=new LeagueData();
                leagueData_model.setId(res.getInt(res.getColumnIndex("league_id")));
                leagueData_model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));
                leagueData_model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    leagueData_model.setCup(true);
                }else {
                    leagueData_model.setCup(false);
                }

                leagueData_model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                leagueData_model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                leagueData_model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    leagueData_model.setLiveStandings(true);
                }else {
                    leagueData_model.setLiveStandings(false);
                }

                league_model.setData(leagueData_model);
                tempMpdel.setLeague(league_model);

                // Rows are added in query order.
                matchList.add(tempMpdel);
                res.moveToNext();
            }

        }else {
            // When no row matches, the cursor is closed and null is returned instead of the empty
            // list.
            if(res!=null)
                res.close();
            matchList=null;
        }
        return matchList;
    }

    /**
     * Returns every match whose localTime equals Constants.getCurrentDateDB(), across all leagues,
     * in ascending league_id order, or null when there are none. The mapping follows
     * fetchCurrentDayMatches column for column.
     */
    public ArrayList<MatchModel> fetchTodayMatches(SQLiteDatabase db){
        ArrayList<MatchModel>matchList=new ArrayList<>();
        // league_id is a text column, so the second sort key compares text: "10" sorts before "2".
        Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME +" where localTime='"+Constants.getCurrentDateDB()+"'" + " order by localTime ASC,league_id asc",null );
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){

                MatchModel tempMpdel=new MatchModel();
                tempMpdel.setId(res.getInt(res.getColumnIndex("match_id")));
                tempMpdel.setLeagueId(res.getInt(res.getColumnIndex("league_id")));
                tempMpdel.setSeasonId(res.getInt(res.getColumnIndex("season_id")));
                tempMpdel.setStageId(res.getInt(res.getColumnIndex("stage_id")));
                tempMpdel.setRoundId(res.getInt(res.getColumnIndex("round_id")));
                tempMpdel.setAggregateId(res.getInt(res.getColumnIndex("aggregate_id")));
                tempMpdel.setVenueId(res.getInt(res.getColumnIndex("venue_id")));
                tempMpdel.setRefereeId(res.getInt(res.getColumnIndex("referee_id")));
                tempMpdel.setLocalteamId(res.getInt(res.getColumnIndex("localteam_id")));
                tempMpdel.setVisitorteamId(res.getInt(res.getColumnIndex("visitorteam_id")));
                tempMpdel.setLocalTime(res.getString(res.getColumnIndex("localTime")));

                //set weather report values
                WeatherReport weather_model=new WeatherReport();
                weather_model.setCode(res.getString(res.getColumnIndex("wr_code")));
                weather_model.setType(res.getString(res.getColumnIndex("wr_type")));
                weather_model.setIcon(res.getString(res.getColumnIndex("wr_icon")));
                weather_model.setClouds(res.getString(res.getColumnIndex("clouds")));
                weather_model.setHumidity(res.getString(res.getColumnIndex("humidity")));

                Temperature temperature_model=new Temperature();
                temperature_model.setTemp(res.getInt(res.getColumnIndex("t_temp")));
                temperature_model.setUnit(res.getString(res.getColumnIndex("t_unit")));

                Wind wind_model=new Wind();
                wind_model.setSpeed(res.getString(res.getColumnIndex("w_speed")));
                wind_model.setDegree(res.getInt(res.getColumnIndex("w_degree")));

                if(weather_model!=null){

                    if(temperature_model!=null){
                        weather_model.setTemperature(temperature_model);
                    }

                    if(wind_model!=null){
                        weather_model.setWind(wind_model);
                    }
                    tempMpdel.setWeatherReport(weather_model);
                }

                //set formation values here
                Formations formations_model=new Formations();
                formations_model.setLocalteamFormation(res.getString(res.getColumnIndex("localteam_formation")));
                formations_model.setVisitorteamFormation(res.getString(res.getColumnIndex("visitorteam_formation")));
                tempMpdel.setFormations(formations_model);

                //set score values here
                Scores scores_model=new Scores();
                scores_model.setLocalteamScore(res.getInt(res.getColumnIndex("localteam_score")));
                scores_model.setVisitorteamScore(res.getInt(res.getColumnIndex("visitorteam_score")));
                scores_model.setLocalteamPenScore(res.getInt(res.getColumnIndex("localteam_pen_score")));
                scores_model.setVisitorteamPenScore(res.getInt(res.getColumnIndex("visitorteam_pen_score")));
                scores_model.setHtScore(res.getString(res.getColumnIndex("ht_score")));
                scores_model.setFtScore(res.getString(res.getColumnIndex("ft_score")));
                scores_model.setEtScore(res.getString(res.getColumnIndex("et_score")));
                tempMpdel.setScores(scores_model);

                //set time values here
                Time time_model=new Time();
                time_model.setStatus(res.getString(res.getColumnIndex("status")));
                time_model.setMinute(res.getInt(res.getColumnIndex("minute")));
                time_model.setExtraMinute(res.getInt(res.getColumnIndex("extra_minute")));
                time_model.setInjuryTime(res.getInt(res.getColumnIndex("injury_time")));

                StartingAt startingAt_model=new StartingAt();
                startingAt_model.setDateTime(res.getString(res.getColumnIndex("date_time")));
                startingAt_model.setDate(res.getString(res.getColumnIndex("date")));
                startingAt_model.setTime(res.getString(res.getColumnIndex("time")));
                // As with the other integer fields, numeric text in timestamp comes back as a
                // number; text that is not numeric reads as 0.
                startingAt_model.setTimestamp(res.getInt(res.getColumnIndex("timestamp")));
                startingAt_model.setTimezone(res.getString(res.getColumnIndex("timezone")));
                time_model.setStartingAt(startingAt_model);
                tempMpdel.setTime(time_model);

                //set coaches here
                Coaches coaches_model=new Coaches();
                coaches_model.setVisitorteamCoachId(res.getInt(res.getColumnIndex("visitorteam_coach_id")));
                coaches_model.setLocalteamCoachId(res.getInt(res.getColumnIndex("localteam_coach_id")));
                tempMpdel.setCoaches(coaches_model);

                //set standings here
                Standings standings_model=new Standings();
                standings_model.setLocalteamPosition(res.getInt(res.getColumnIndex("localteam_position")));
                standings_model.setVisitorteamPosition(res.getInt(res.getColumnIndex("visitorteam_position")));
                tempMpdel.setStandings(standings_model);

                tempMpdel.setAttendance(res.getInt(res.getColumnIndex("attendance")));

                int winning_odds_calculated=res.getInt(res.getColumnIndex("winning_odds_calculated")) ;
                if(winning_odds_calculated==1){
                    tempMpdel.setWinningOddsCalculated(true);
                }else {
                    tempMpdel.setWinningOddsCalculated(false);
                }

                int deleted=res.getInt(res.getColumnIndex("deleted")) ;
                if(deleted==1){
                    tempMpdel.setDeleted(true);
                }else {
                    tempMpdel.setDeleted(false);
                }

                //set localteam values here
                Team localTeam_model = new Team();

                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("lt_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("lt_legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("lt_name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("lt_twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("lt_country_id")));

                int lt_national_team=res.getInt(res.getColumnIndex("lt_national_team"));
                if(lt_national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }

                data_model.setFounded(res.getInt(res.getColumnIndex("lt_founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("lt_logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("lt_venue_id")));
                localTeam_model.setData(data_model);
                tempMpdel.setLocalTeam(localTeam_model);

                //set visitorteam values here
                Team visitorTeam_model = new Team();

                TeamData visitorData_model=new TeamData();
                visitorData_model.setId(res.getInt(res.getColumnIndex("vt_id")));
                visitorData_model.setLegacy_id(res.getInt(res.getColumnIndex("vt_legacy_id")));
                visitorData_model.setName(res.getString(res.getColumnIndex("vt_name")));
                visitorData_model.setTwitter(res.getString(res.getColumnIndex("vt_twitter")));
                visitorData_model.setCountry_id(res.getInt(res.getColumnIndex("vt_country_id")));

                int vt_national_team=res.getInt(res.getColumnIndex("vt_national_team"));
                if(vt_national_team==1){
                    visitorData_model.setNational_team(true);
                }else {
                    visitorData_model.setNational_team(false);
                }

                visitorData_model.setFounded(res.getInt(res.getColumnIndex("vt_founded")));
                visitorData_model.setLogo_path(res.getString(res.getColumnIndex("vt_logo_path")));
                visitorData_model.setVenue_id(res.getInt(res.getColumnIndex("vt_venue_id")));
                visitorTeam_model.setData(visitorData_model);
                tempMpdel.setVisitorTeam(visitorTeam_model);

                //set league values here
                League league_model = new League();

                LeagueData leagueData_model=new LeagueData();
                leagueData_model.setId(res.getInt(res.getColumnIndex("league_id")));
                leagueData_model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));
                leagueData_model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    leagueData_model.setCup(true);
                }else {
                    leagueData_model.setCup(false);
                }

                leagueData_model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                leagueData_model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                leagueData_model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    leagueData_model.setLiveStandings(true);
                }else {
                    leagueData_model.setLiveStandings(false);
                }

                league_model.setData(leagueData_model);
                tempMpdel.setLeague(league_model);

                matchList.add(tempMpdel);
                res.moveToNext();
            }

        }else {
            if(res!=null)
                res.close();
            matchList=null;
        }
        return matchList;
    }

    /**
     * Returns matches whose localTime falls between the dates built from Constants.getNextOneDate
     * and Constants.getNextDate, both ends included, ordered by localTime and then by league_id as
     * text. Returns null when none fall in the range.
     */
    public ArrayList<MatchModel> fetchNextMatches(SQLiteDatabase db){
        ArrayList<MatchModel>matchList=new ArrayList<>();
        // SQLite's date() rewrites each bound into YYYY-MM-DD form before the text comparison. It
        // gives NULL for a string it cannot parse, and then no row matches.
        Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME +" where localTime BETWEEN date('" +Constants.getNextOneDate()+"') AND date('"+Constants.getNextDate()+"') order by localTime asc,league_id asc",null );
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){
                MatchModel tempMpdel=new MatchModel();
                tempMpdel.setId(res.getInt(res.getColumnIndex("match_id")));
                tempMpdel.setLeagueId(res.getInt(res.getColumnIndex("league_id")));
                tempMpdel.setSeasonId(res.getInt(res.getColumnIndex("season_id")));
                tempMpdel.setStageId(res.getInt(res.getColumnIndex("stage_id")));
                tempMpdel.setRoundId(res.getInt(res.getColumnIndex("round_id")));
                tempMpdel.setAggregateId(res.getInt(res.getColumnIndex("aggregate_id")));
                tempMpdel.setVenueId(res.getInt(res.getColumnIndex("venue_id")));
                tempMpdel.setRefereeId(res.getInt(res.getColumnIndex("referee_id")));
                tempMpdel.setLocalteamId(res.getInt(res.getColumnIndex("localteam_id")));
                tempMpdel.setVisitorteamId(res.getInt(res.getColumnIndex("visitorteam_id")));
                // The result can span several days, so localTime is what tells the caller which
                // day each returned match belongs to.
                tempMpdel.setLocalTime(res.getString(res.getColumnIndex("localTime")));

                //set weather report values
                WeatherReport weather_model=new WeatherReport();
                weather_model.setCode(res.getString(res.getColumnIndex("wr_code")));
                weather_model.setType(res.getString(res.getColumnIndex("wr_type")));
                weather_model.setIcon(res.getString(res.getColumnIndex("wr_icon")));
                weather_model.setClouds(res.getString(res.getColumnIndex("clouds")));
                weather_model.setHumidity(res.getString(res.getColumnIndex("humidity")));

                Temperature temperature_model=new Temperature();
                temperature_model.setTemp(res.getInt(res.getColumnIndex("t_temp")));
                temperature_model.setUnit(res.getString(res.getColumnIndex("t_unit")));

                Wind wind_model=new Wind();
                wind_model.setSpeed(res.getString(res.getColumnIndex("w_speed")));
                wind_model.setDegree(res.getInt(res.getColumnIndex("w_degree")));

                if(weather_model!=null){

                    if(temperature_model!=null){
                        weather_model.setTemperature(temperature_model);
                    }

                    if(wind_model!=null){
                        weather_model.setWind(wind_model);
                    }
                    tempMpdel.setWeatherReport(weather_model);
                }

                //set formation values here
                Formations formations_model=new Formations();
                formations_model.setLocalteamFormation(res.getString(res.getColumnIndex("localteam_formation")));
                formations_model.setVisitorteamFormation(res.getString(res.getColumnIndex("visitorteam_formation")));
                tempMpdel.setFormations(formations_model);

                //set score values here
                Scores scores_model=new Scores();
                scores_model.setLocalteamScore(res.getInt(res.getColumnIndex("localteam_score")));
                scores_model.setVisitorteamScore(res.getInt(res.getColumnIndex("visitorteam_score")));
                scores_model.setLocalteamPenScore(res.getInt(res.getColumnIndex("localteam_pen_score")));
                scores_model.setVisitorteamPenScore(res.getInt(res.getColumnIndex("visitorteam_pen_score")));
                scores_model.setHtScore(res.getString(res.getColumnIndex("ht_score")));
                scores_model.setFtScore(res.getString(res.getColumnIndex("ft_score")));
                scores_model.setEtScore(res.getString(res.getColumnIndex("et_score")));
                tempMpdel.setScores(scores_model);

                //set time values here
                Time time_model=new Time();
                time_model.setStatus(res.getString(res.getColumnIndex("status")));
                time_model.setMinute(res.getInt(res.getColumnIndex("minute")));
                time_model.setExtraMinute(res.getInt(res.getColumnIndex("extra_minute")));
                time_model.setInjuryTime(res.getInt(res.getColumnIndex("injury_time")));

                StartingAt startingAt_model=new StartingAt();
                startingAt_model.setDateTime(res.getString(res.getColumnIndex("date_time")));
                startingAt_model.setDate(res.getString(res.getColumnIndex("date")));
                startingAt_model.setTime(res.getString(res.getColumnIndex("time")));
                startingAt_model.setTimestamp(res.getInt(res.getColumnIndex("timestamp")));
                startingAt_model.setTimezone(res.getString(res.getColumnIndex("timezone")));
                time_model.setStartingAt(startingAt_model);
                tempMpdel.setTime(time_model);

                //set coaches here
                Coaches coaches_model=new Coaches();
                coaches_model.setVisitorteamCoachId(res.getInt(res.getColumnIndex("visitorteam_coach_id")));
                coaches_model.setLocalteamCoachId(res.getInt(res.getColumnIndex("localteam_coach_id")));
                tempMpdel.setCoaches(coaches_model);

                //set standings here
                Standings standings_model=new Standings();
                standings_model.setLocalteamPosition(res.getInt(res.getColumnIndex("localteam_position")));
                standings_model.setVisitorteamPosition(res.getInt(res.getColumnIndex("visitorteam_position")));
                tempMpdel.setStandings(standings_model);

                tempMpdel.setAttendance(res.getInt(res.getColumnIndex("attendance")));

                int winning_odds_calculated=res.getInt(res.getColumnIndex("winning_odds_calculated")) ;
                if(winning_odds_calculated==1){
                    tempMpdel.setWinningOddsCalculated(true);
                }else {
                    tempMpdel.setWinningOddsCalculated(false);
                }

                int deleted=res.getInt(res.getColumnIndex("deleted")) ;
                if(deleted==1){
                    tempMpdel.setDeleted(true);
                }else {
                    tempMpdel.setDeleted(false);
                }

                //set localteam values here
                Team localTeam_model = new Team();

                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("lt_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("lt_legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("lt_name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("lt_twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("lt_country_id")));

                int lt_national_team=res.getInt(res.getColumnIndex("lt_national_team"));
                if(lt_national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }

                data_model.setFounded(res.getInt(res.getColumnIndex("lt_founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("lt_logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("lt_venue_id")));
                localTeam_model.setData(data_model);
                tempMpdel.setLocalTeam(localTeam_model);

                //set visitorteam values here
                Team visitorTeam_model = new Team();

                TeamData visitorData_model=new TeamData();
                visitorData_model.setId(res.getInt(res.getColumnIndex("vt_id")));
                visitorData_model.setLegacy_id(res.getInt(res.getColumnIndex("vt_legacy_id")));
                visitorData_model.setName(res.getString(res.getColumnIndex("vt_name")));
                visitorData_model.setTwitter(res.getString(res.getColumnIndex("vt_twitter")));
                visitorData_model.setCountry_id(res.getInt(res.getColumnIndex("vt_country_id")));

                int vt_national_team=res.getInt(res.getColumnIndex("vt_national_team"));
                if(vt_national_team==1){
                    visitorData_model.setNational_team(true);
                }else {
                    visitorData_model.setNational_team(false);
                }

                visitorData_model.setFounded(res.getInt(res.getColumnIndex("vt_founded")));
                visitorData_model.setLogo_path(res.getString(res.getColumnIndex("vt_logo_path")));
                visitorData_model.setVenue_id(res.getInt(res.getColumnIndex("vt_venue_id")));
                visitorTeam_model.setData(visitorData_model);
                tempMpdel.setVisitorTeam(visitorTeam_model);

                //set league values here
                League league_model = new League();

                LeagueData leagueData_model=new LeagueData();
                leagueData_model.setId(res.getInt(res.getColumnIndex("league_id")));
                leagueData_model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));
                leagueData_model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    leagueData_model.setCup(true);
                }else {
                    leagueData_model.setCup(false);
                }

                leagueData_model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                leagueData_model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                leagueData_model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    leagueData_model.setLiveStandings(true);
                }else {
                    leagueData_model.setLiveStandings(false);
                }

                league_model.setData(leagueData_model);
                tempMpdel.setLeague(league_model);

                matchList.add(tempMpdel);
                res.moveToNext();
            }

        }else {
            if(res!=null)
                res.close();
            matchList=null;
        }
        return matchList;
    }

    /**
     * Returns matches whose localTime lies between the dates built from
     * Constants.getPreviousSixDate and Constants.getPreviousOneDate, both ends included, ordered
     * by localTime and then by league_id. Returns null when none match.
     */
    public ArrayList<MatchModel> fetchPreviousMatches(SQLiteDatabase db){
        ArrayList<MatchModel>matchList=new ArrayList<>();
        // Uses the same date() normalisation as fetchNextMatches. Rows older than the lower bound
        // stay in the table until the purge in insertAllMatches removes them.
        Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME + " where localTime BETWEEN date('"+Constants.getPreviousSixDate()+"') AND date('"+Constants.getPreviousOneDate()+"') order by localTime asc,league_id asc " ,null);
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){

                MatchModel tempMpdel=new MatchModel();
                tempMpdel.setId(res.getInt(res.getColumnIndex("match_id")));
                tempMpdel.setLeagueId(res.getInt(res.getColumnIndex("league_id")));
                tempMpdel.setSeasonId(res.getInt(res.getColumnIndex("season_id")));
                tempMpdel.setStageId(res.getInt(res.getColumnIndex("stage_id")));
                tempMpdel.setRoundId(res.getInt(res.getColumnIndex("round_id")));
                tempMpdel.setAggregateId(res.getInt(res.getColumnIndex("aggregate_id")));
                tempMpdel.setVenueId(res.getInt(res.getColumnIndex("venue_id")));
                tempMpdel.setRefereeId(res.getInt(res.getColumnIndex("referee_id")));
                tempMpdel.setLocalteamId(res.getInt(res.getColumnIndex("localteam_id")));
                tempMpdel.setVisitorteamId(res.getInt(res.getColumnIndex("visitorteam_id")));
                tempMpdel.setLocalTime(res.getString(res.getColumnIndex("localTime")));

                //set weather report values
                WeatherReport weather_model=new WeatherReport();
                weather_model.setCode(res.getString(res.getColumnIndex("wr_code")));
                weather_model.setType(res.getString(res.getColumnIndex("wr_type")));
                weather_model.setIcon(res.getString(res.getColumnIndex("wr_icon")));
                weather_model.setClouds(res.getString(res.getColumnIndex("clouds")));
                weather_model.setHumidity(res.getString(res.getColumnIndex("humidity")));

                Temperature temperature_model=new Temperature();
                temperature_model.setTemp(res.getInt(res.getColumnIndex("t_temp")));
                temperature_model.setUnit(res.getString(res.getColumnIndex("t_unit")));

                Wind wind_model=new Wind();
                wind_model.setSpeed(res.getString(res.getColumnIndex("w_speed")));
                wind_model.setDegree(res.getInt(res.getColumnIndex("w_degree")));

                if(weather_model!=null){

                    if(temperature_model!=null){
                        weather_model.setTemperature(temperature_model);
                    }

                    if(wind_model!=null){
                        weather_model.setWind(wind_model);
                    }
                    tempMpdel.setWeatherReport(weather_model);
                }

                //set formation values here
                Formations formations_model=new Formations();
                formations_model.setLocalteamFormation(res.getString(res.getColumnIndex("localteam_formation")));
                formations_model.setVisitorteamFormation(res.getString(res.getColumnIndex("visitorteam_formation")));
                tempMpdel.setFormations(formations_model);

                //set score values here
                Scores scores_model=new Scores();
                scores_model.setLocalteamScore(res.getInt(res.getColumnIndex("localteam_score")));
                scores_model.setVisitorteamScore(res.getInt(res.getColumnIndex("visitorteam_score")));
                scores_model.setLocalteamPenScore(res.getInt(res.getColumnIndex("localteam_pen_score")));
                scores_model.setVisitorteamPenScore(res.getInt(res.getColumnIndex("visitorteam_pen_score")));
                scores_model.setHtScore(res.getString(res.getColumnIndex("ht_score")));
                scores_model.setFtScore(res.getString(res.getColumnIndex("ft_score")));
                scores_model.setEtScore(res.getString(res.getColumnIndex("et_score")));
                tempMpdel.setScores(scores_model);

                //set time values here
                Time time_model=new Time();
                time_model.setStatus(res.getString(res.getColumnIndex("status")));
                time_model.setMinute(res.getInt(res.getColumnIndex("minute")));
                time_model.setExtraMinute(res.getInt(res.getColumnIndex("extra_minute")));
                time_model.setInjuryTime(res.getInt(res.getColumnIndex("injury_time")));

                StartingAt startingAt_model=new StartingAt();
                startingAt_model.setDateTime(res.getString(res.getColumnIndex("date_time")));
                startingAt_model.setDate(res.getString(res.getColumnIndex("date")));
                startingAt_model.setTime(res.getString(res.getColumnIndex("time")));
                startingAt_model.setTimestamp(res.getInt(res.getColumnIndex("timestamp")));
                startingAt_model.setTimezone(res.getString(res.getColumnIndex("timezone")));
                time_model.setStartingAt(startingAt_model);
                tempMpdel.setTime(time_model);

                //set coaches here
                Coaches coaches_model=new Coaches();
                coaches_model.setVisitorteamCoachId(res.getInt(res.getColumnIndex("visitorteam_coach_id")));
                coaches_model.setLocalteamCoachId(res.getInt(res.getColumnIndex("localteam_coach_id")));
                tempMpdel.setCoaches(coaches_model);

                //set standings here
                Standings standings_model=new Standings();
                standings_model.setLocalteamPosition(res.getInt(res.getColumnIndex("localteam_position")));
                standings_model.setVisitorteamPosition(res.getInt(res.getColumnIndex("visitorteam_position")));
                tempMpdel.setStandings(standings_model);

                tempMpdel.setAttendance(res.getInt(res.getColumnIndex("attendance")));

                int winning_odds_calculated=res.getInt(res.getColumnIndex("winning_odds_calculated")) ;
                if(winning_odds_calculated==1){
                    tempMpdel.setWinningOddsCalculated(true);
                }else {
                    tempMpdel.setWinningOddsCalculated(false);
                }

                int deleted=res.getInt(res.getColumnIndex("deleted")) ;
                if(deleted==1){
                    tempMpdel.setDeleted(true);
                }else {
                    tempMpdel.setDeleted(false);
                }

                //set localteam values here
                Team localTeam_model = new Team();

                TeamData data_model=new TeamData();
                data_model.setId(res.getInt(res.getColumnIndex("lt_id")));
                data_model.setLegacy_id(res.getInt(res.getColumnIndex("lt_legacy_id")));
                data_model.setName(res.getString(res.getColumnIndex("lt_name")));
                data_model.setTwitter(res.getString(res.getColumnIndex("lt_twitter")));
                data_model.setCountry_id(res.getInt(res.getColumnIndex("lt_country_id")));

                int lt_national_team=res.getInt(res.getColumnIndex("lt_national_team"));
                if(lt_national_team==1){
                    data_model.setNational_team(true);
                }else {
                    data_model.setNational_team(false);
                }

                data_model.setFounded(res.getInt(res.getColumnIndex("lt_founded")));
                data_model.setLogo_path(res.getString(res.getColumnIndex("lt_logo_path")));
                data_model.setVenue_id(res.getInt(res.getColumnIndex("lt_venue_id")));
                localTeam_model.setData(data_model);
                tempMpdel.setLocalTeam(localTeam_model);

                //set visitorteam values here
                Team visitorTeam_model = new Team();

                TeamData visitorData_model=new TeamData();
                visitorData_model.setId(res.getInt(res.getColumnIndex("vt_id")));
                visitorData_model.setLegacy_id(res.getInt(res.getColumnIndex("vt_legacy_id")));
                visitorData_model.setName(res.getString(res.getColumnIndex("vt_name")));
                visitorData_model.setTwitter(res.getString(res.getColumnIndex("vt_twitter")));
                visitorData_model.setCountry_id(res.getInt(res.getColumnIndex("vt_country_id")));

                int vt_national_team=res.getInt(res.getColumnIndex("vt_national_team"));
                if(vt_national_team==1){
                    visitorData_model.setNational_team(true);
                }else {
                    visitorData_model.setNational_team(false);
                }

                visitorData_model.setFounded(res.getInt(res.getColumnIndex("vt_founded")));
                visitorData_model.setLogo_path(res.getString(res.getColumnIndex("vt_logo_path")));
                visitorData_model.setVenue_id(res.getInt(res.getColumnIndex("vt_venue_id")));
                visitorTeam_model.setData(visitorData_model);
                tempMpdel.setVisitorTeam(visitorTeam_model);

                //set league values here
                League league_model = new League();

                LeagueData leagueData_model=new LeagueData();
                leagueData_model.setId(res.getInt(res.getColumnIndex("league_id")));
                leagueData_model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));
                leagueData_model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                leagueData_model.setName(res.getString(res.getColumnIndex("name")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    leagueData_model.setCup(true);
                }else {
                    leagueData_model.setCup(false);
                }

                leagueData_model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                leagueData_model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                leagueData_model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    leagueData_model.setLiveStandings(true);
                }else {
                    leagueData_model.setLiveStandings(false);
                }

                league_model.setData(leagueData_model);
                tempMpdel.setLeague(league_model);

                matchList.add(tempMpdel);
                res.moveToNext();
            }

        }else {
            if(res!=null)
                res.close();
            matchList=null;
        }
        return matchList;
    }

    /**
     * Updates stored matches from a live list but never inserts: a match whose match_id is not in
     * the table yet is skipped. Unlike insertAllMatches, no purge runs. The column mapping equals
     * the update branch of insertAllMatches, so absent nested parts leave their columns unchanged.
     */
    public void insertLiveMatches(SQLiteDatabase db,ArrayList<MatchModel>list){

        if(list!=null && list.size()>0) {

            for (int i = 0; i < list.size(); i++) {

                MatchModel model = list.get(i);

                // The row count alone decides whether this match is written at all.
                Cursor res = db.rawQuery("select * from " + ALL_MATCHES_TABLE_NAME + " where match_id='" + model.getId() + "'", null);
                if (res != null && res.getCount() > 0) {

                    res.moveToFirst();

                    ContentValues contentModule = new ContentValues();
                    contentModule.put("league_id",model.getLeagueId());
                    contentModule.put("season_id", model.getSeasonId());
                    contentModule.put("stage_id", model.getStageId());
                    contentModule.put("round_id", model.getRoundId());
                    contentModule.put("aggregate_id",model.getAggregateId());
                    contentModule.put("venue_id", model.getVenueId());
                    contentModule.put("referee_id",model.getRefereeId());
                    contentModule.put("localteam_id", model.getLocalteamId());
                    contentModule.put("visitorteam_id", model.getVisitorteamId());

                    WeatherReport weather_model=model.getWeatherReport();
                    if(weather_model!=null){

                        contentModule.put("wr_code", weather_model.getCode());
                        contentModule.put("wr_type", weather_model.getType());
                        contentModule.put("wr_icon", weather_model.getIcon());
                        contentModule.put("clouds", weather_model.getClouds());
                        contentModule.put("humidity", weather_model.getHumidity());

                        Temperature temperature_model=weather_model.getTemperature();
                        if(temperature_model!=null){

                            contentModule.put("t_temp",temperature_model.getTemp());
                            contentModule.put("t_unit",temperature_model.getUnit());

                        }

                        Wind wind_model=weather_model.getWind();
                        if(wind_model!=null){
                            contentModule.put("w_speed",wind_model.getSpeed());
                            contentModule.put("w_degree",wind_model.getDegree());
                        }
                    }

                    Formations formations_model=model.getFormations();

                    if(formations_model!=null){
                        contentModule.put("localteam_formation", formations_model.getLocalteamFormation());
                        contentModule.put("visitorteam_formation",formations_model.getVisitorteamFormation());
                    }

                    Scores scores_model=model.getScores();
                    if(scores_model!=null){
                        contentModule.put("localteam_score",scores_model.getLocalteamScore());
                        contentModule.put("visitorteam_score",scores_model.getVisitorteamScore());
                        contentModule.put("localteam_pen_score",scores_model.getLocalteamPenScore());
                        contentModule.put("visitorteam_pen_score",scores_model.getVisitorteamPenScore());
                        contentModule.put("ht_score",scores_model.getHtScore());
                        contentModule.put("ft_score",scores_model.getFtScore());
                        contentModule.put("et_score",scores_model.getEtScore()+"");
                    }

                    Time time_model=model.getTime();
                    if(time_model!=null){
                        contentModule.put("status",time_model.getStatus());
                        contentModule.put("minute",time_model.getMinute());
                        contentModule.put("extra_minute",time_model.getExtraMinute());
                        contentModule.put("injury_time",time_model.getInjuryTime());

                        StartingAt startingAt_model=time_model.getStartingAt();
                        if(startingAt_model!=null){

                            contentModule.put("date_time",startingAt_model.getDateTime());
                            contentModule.put("date",startingAt_model.getDate());
                            contentModule.put("time",startingAt_model.getTime());
                            contentModule.put("timestamp",startingAt_model.getTimestamp());
                            contentModule.put("timezone",startingAt_model.getTimezone());

                            // localTime is recomputed from the start time, so a changed kick-off
                            // moves the match between the date readers' result sets.
                            String currentPositionDate = Constants.convertUtcDateTimeToLocalDate(startingAt_model.getDateTime());

                            if(!TextUtils.isEmpty(currentPositionDate)){
                                Constants.convertUtcDateTimeToLocalDateObject(currentPositionDate);
                                contentModule.put("localTime",currentPositionDate);
                            }

                        }
                    }

                    Coaches coaches_model=model.getCoaches();
                    if(coaches_model!=null){
                        contentModule.put("visitorteam_coach_id",coaches_model.getVisitorteamCoachId());
                        contentModule.put("localteam_coach_id",coaches_model.getLocalteamCoachId());
                    }

                    Standings standings_model=model.getStandings();
                    if(standings_model!=null){
                        contentModule.put("localteam_position",standings_model.getLocalteamPosition());
                        contentModule.put("visitorteam_position",standings_model.getVisitorteamPosition());
                    }


                    contentModule.put("attendance",model.getAttendance());

                    if(model.isWinningOddsCalculated()){
                        contentModule.put("winning_odds_calculated",1);
                    }else {
                        contentModule.put("winning_odds_calculated",0);
                    }

                    if(model.isDeleted()){
                        contentModule.put("deleted",1);
                    }else {
                        contentModule.put("deleted",0);
                    }


                    contentModule.put("deleted",model.isDeleted());

                    Team localTeam_model=model.getLocalTeam();
                    if(localTeam_model!=null){
                        TeamData data_model=localTeam_model.getData();
                        if(data_model!=null){
                            contentModule.put("lt_id",data_model.getId());
                            contentModule.put("lt_legacy_id",data_model.getLegacy_id());
                            contentModule.put("lt_name",data_model.getName());
                            contentModule.put("lt_twitter",data_model.getTwitter());
                            contentModule.put("lt_country_id",data_model.getCountry_id());

                            if(data_model.isNational_team()){
                                contentModule.put("lt_national_team",1);
                            }else {
                                contentModule.put("lt_national_team",0);
                            }

                            contentModule.put("lt_founded",data_model.getFounded());
                            contentModule.put("lt_logo_path",data_model.getLogo_path());
                            contentModule.put("lt_venue_id",data_model.getVenue_id());
                        }
                    }

                    Team visitorTeam_model=model.getVisitorTeam();
                    if(visitorTeam_model!=null){
                        TeamData data_model=visitorTeam_model.getData();
                        if(data_model!=null){
                            contentModule.put("vt_id",data_model.getId());
                            contentModule.put("vt_legacy_id",data_model.getLegacy_id());
                            contentModule.put("vt_name",data_model.getName());
                            contentModule.put("vt_twitter",data_model.getTwitter());
                            contentModule.put("vt_country_id",data_model.getCountry_id());

                            if(data_model.isNational_team()){
                                contentModule.put("vt_national_team",1);
                            }else {
                                contentModule.put("vt_national_team",0);
                            }

                            contentModule.put("vt_founded",data_model.getFounded());
                            contentModule.put("vt_logo_path",data_model.getLogo_path());
                            contentModule.put("vt_venue_id",data_model.getVenue_id());
                        }
                    }

                    League league_model=model.getLeague();
                    if(league_model!=null){
                        LeagueData data_model=league_model.getData();
                        if(data_model!=null){
                            contentModule.put("legacy_id",data_model.getLegacyId());
                            contentModule.put("name",data_model.getName());
                            contentModule.put("country_id",data_model.getCountryId());
                            contentModule.put("name",data_model.getName());

                            if(data_model.isCup()){
                                contentModule.put("is_cup",1);
                            }else {
                                contentModule.put("is_cup",0);
                            }

                            contentModule.put("current_season_id",data_model.getCurrentSeasonId());
                            contentModule.put("current_round_id", data_model.getCurrentRoundId());
                            contentModule.put("current_stage_id", data_model.getCurrentStageId());

                            if(data_model.isLiveStandings()){
                                contentModule.put("live_standings",1);
                            }else {
                                contentModule.put("live_standings",0);
                            }
                        }
                    }

                    // Reached only when the match already exists, with the id bound as a string.
                    db.update(ALL_MATCHES_TABLE_NAME, contentModule, "match_id = ?", new String[]{model.getId() + ""});
                }
                if (res != null)
                    res.close();
            }
        }
    }

    /**
     * Trims the news table to the newest thousand feed ids, then upserts each feed by feed_id.
     * Image URLs are joined into one comma string. The new_feed value written on each row depends
     * only on updateTime: an empty string gives 0, anything else gives 1.
     */
    public void insertNewsFeeds(SQLiteDatabase db,ArrayList<FeedListModel>newsList, String updateTime,Context context){

        // The trim runs before the new batch is written, so the table can hold more than a
        // thousand rows right after this call.
        deleteOlderNewsFeeds(db);

        if(newsList!=null && newsList.size()>0){
            for(int i=0;i<newsList.size();i++){

                FeedListModel model=newsList.get(i);

                // feed_id is an integer column; the quoted id still matches because SQLite applies
                // integer affinity to the literal.
                Cursor res=db.rawQuery("select * from "+NEWS_FEED_TABLE_NAME+" where feed_id='"+model.getId()+"'",null);
                if(res!=null && res.getCount()>0){

                    res.moveToFirst();

                    ContentValues contentModule=new ContentValues();
                    contentModule.put("title",model.getTitle());
                    contentModule.put("description",model.getDescription());
                    contentModule.put("feed_url",model.getFeed_url());
                    contentModule.put("feed_image_url",model.getFeed_image_url());
                    contentModule.put("feed_video_url",model.getFeed_video_url());
                    contentModule.put("guid",model.getGuid());
                    contentModule.put("rss_type",model.getRss_type());
                    contentModule.put("media_type",model.getMedia_type());
                    contentModule.put("publishdate",model.getPublishdate());
                    contentModule.put("categories",model.getCategories());
                    contentModule.put("created_at",model.getCreated_at());
                    contentModule.put("updated_at",model.getUpdated_at());
                    contentModule.put("wp_url",model.getWp_url());
                    contentModule.put("ad_image",model.getAd_image());
                    contentModule.put("adv_link",model.getAdv_link());


                    // Null or empty entries are skipped, so "a.jpg", "", "b.jpg" is stored as
                    // "a.jpg,b.jpg". If nothing remains, post_images is not written, and on update
                    // the earlier value stays.
                    if(model.getPost_images()!=null && model.getPost_images().size()>0){

                    String images="";
                        for (int j=0;j<model.getPost_images().size();j++){
                            if(!TextUtils.isEmpty(model.getPost_images().get(j))){
                                if(TextUtils.isEmpty(images)){
                                    images = model.getPost_images().get(j);
                                }else {
                                    images=images+","+model.getPost_images().get(j);
                                }
                            }
                        }

                        if(!TextUtils.isEmpty(images)) {
                            contentModule.put("post_images", images);
                        }

                    }

                    // A non-empty updateTime marks the row as new, so fetchNewsFeeds hides it
                    // until updateNewFeedValue resets the flag; an empty one makes it visible at
                    // once. This applies to updated rows too, so a feed that was already visible
                    // is hidden again.
                    if(TextUtils.isEmpty(updateTime)){
                        contentModule.put("new_feed",0);
                    }else {
                        contentModule.put("new_feed",1);
                    }


                    // feed_id is not among the values, so the key stays as stored.
                    db.update(NEWS_FEED_TABLE_NAME, contentModule, "feed_id = ?", new String[]{model.getId() + ""});

                }else {
                    ContentValues contentModule = new ContentValues();
                    contentModule.put("feed_id",model.getId());
                    contentModule.put("title",model.getTitle());
                    contentModule.put("description",model.getDescription());
                    contentModule.put("feed_url",model.getFeed_url());
                    contentModule.put("feed_image_url",model.getFeed_image_url());
                    contentModule.put("feed_video_url",model.getFeed_video_url());
                    contentModule.put("guid",model.getGuid());
                    contentModule.put("rss_type",model.getRss_type());
                    contentModule.put("media_type",model.getMedia_type());
                    contentModule.put("publishdate",model.getPublishdate());
                    contentModule.put("categories",model.getCategories());
                    contentModule.put("created_at",model.getCreated_at());
                    contentModule.put("updated_at",model.getUpdated_at());
                    contentModule.put("wp_url",model.getWp_url());
                    contentModule.put("ad_image",model.getAd_image());
                    contentModule.put("adv_link",model.getAdv_link());

                    if(model.getPost_images()!=null && model.getPost_images().size()>0){

                        String images="";
                        for (int j=0;j<model.getPost_images().size();j++){
                            if(!TextUtils.isEmpty(model.getPost_images().get(j))){
                                if(TextUtils.isEmpty(images)){
                                    images = model.getPost_images().get(j);
                                }else {
                                    images=images+","+model.getPost_images().get(j);
                                }
                            }
                        }
                        if(!TextUtils.isEmpty(images)) {
                            contentModule.put("post_images", images);
                        }

                    }

                    if(TextUtils.isEmpty(updateTime)){
                        contentModule.put("new_feed",0);
                    }else {
                        contentModule.put("new_feed",1);
                    }

                    // The inserted row gets a new _id, which fetchNewsFeeds passes on as the
                    // primary id.
                    db.insert(NEWS_FEED_TABLE_NAME, null, contentModule);

                }
                if(res!=null)
                    res.close();
            }
        }
    }

    /**
     * Returns one page of visible feeds, ten at a time, newest publishdate first; offset 20 gives
     * items 21 to 30. Rows with new_feed 1 are skipped. Returns null when the page is empty, which
     * also marks the end of paging.
     */
    public ArrayList<FeedListModel> fetchNewsFeeds(SQLiteDatabase db ,int offset){

        ArrayList<FeedListModel>newsList=new ArrayList<>();
        // offset is concatenated as an int; SQLite treats a negative offset the same as zero.
        Cursor res = db.rawQuery("select * from " + NEWS_FEED_TABLE_NAME +" where new_feed='0' order by publishdate desc limit 10 offset "+offset,null);
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){
                FeedListModel tempMpdel=new FeedListModel();
                // The local _id goes into the model as the primary id, alongside the API id from
                // feed_id.
                tempMpdel.setPrimary_id(res.getInt(res.getColumnIndex("_id")));
                tempMpdel.setId(res.getInt(res.getColumnIndex("feed_id")));
                tempMpdel.setTitle(res.getString(res.getColumnIndex("title")));
                tempMpdel.setDescription(res.getString(res.getColumnIndex("description")));
                tempMpdel.setFeed_url(res.getString(res.getColumnIndex("feed_url")));
                tempMpdel.setFeed_image_url(res.getString(res.getColumnIndex("feed_image_url")));
                tempMpdel.setFeed_video_url(res.getString(res.getColumnIndex("feed_video_url")));
                tempMpdel.setGuid(res.getString(res.getColumnIndex("guid")));
                tempMpdel.setRss_type(res.getString(res.getColumnIndex("rss_type")));
                tempMpdel.setMedia_type(res.getString(res.getColumnIndex("media_type")));
                tempMpdel.setPublishdate(res.getString(res.getColumnIndex("publishdate")));
                tempMpdel.setCategories(res.getString(res.getColumnIndex("categories")));
                tempMpdel.setCreated_at(res.getString(res.getColumnIndex("created_at")));
                tempMpdel.setUpdated_at(res.getString(res.getColumnIndex("updated_at")));
                tempMpdel.setWp_url(res.getString(res.getColumnIndex("wp_url")));
                tempMpdel.setNew_feed(res.getInt(res.getColumnIndex("new_feed")));
                tempMpdel.setAd_image(res.getString(res.getColumnIndex("ad_image")));
                tempMpdel.setAdv_link(res.getString(res.getColumnIndex("adv_link")));

                // The stored comma string is split back into a list, so "a.jpg,b.jpg" gives two
                // entries. A NULL or empty column leaves post_images unset on the model.
                String images=res.getString(res.getColumnIndex("post_images"));
                if(!TextUtils.isEmpty(images)){

                    ArrayList<String>imagesList=new ArrayList<>(Arrays.asList(images.split(",")));
                    if(imagesList!=null && imagesList.size()>0){
                        tempMpdel.setPost_images(imagesList);
                    }
                }

                newsList.add(tempMpdel);
                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            newsList=null;
        }
        return newsList;
    }

    /**
     * Returns the greatest updated_at in text order across all news rows, visible or not, or the
     * empty string when the table is empty. If that empty string is passed to insertNewsFeeds as
     * updateTime, the batch is stored visible.
     */
    public String fetchNewsFeedsMaxUpdateTime(SQLiteDatabase db){
        String updateTime="";
        Cursor res = db.rawQuery("select updated_at FROM "+NEWS_FEED_TABLE_NAME+" ORDER BY updated_at DESC LIMIT 1",null);
        if(res!=null && res.getCount()>0){

            res.moveToFirst();
            updateTime=res.getString(0);

        }
        if(res!=null)
            res.close();
        return updateTime;
    }

    /**
     * Keeps the thousand highest feed ids. LIMIT 999,1 skips 999 rows and returns the thousandth
     * id, then every row with a smaller id is deleted. With ids 1 to 1200, the thousandth is 201,
     * so ids 1 to 200 go. With fewer than a thousand rows the query is empty and nothing is
     * deleted. Repeated ids at the cut can leave slightly more than a thousand rows.
     */
    public void deleteOlderNewsFeeds(SQLiteDatabase db){
        Cursor res = db.rawQuery("SELECT feed_id FROM "+NEWS_FEED_TABLE_NAME+" ORDER BY feed_id desc LIMIT 999,1",null);
        if(res!=null && res.getCount()>0){

            res.moveToFirst();
            int id=res.getInt(0);
            db.execSQL("DELETE FROM "+NEWS_FEED_TABLE_NAME+" WHERE feed_id <"+id);
        }
        if(res!=null)
            res.close();
    }

    /**
     * Upserts the single last-sync row with _id 1, so each call replaces the previous value.
     */
    public void insertLastSync(SQLiteDatabase db,String last_sync){
        Cursor res = db.rawQuery("select * from "+NEWS_FEED_LAST_SYNC_TABLE_NAME+" where _id="+1, null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            ContentValues contentModule = new ContentValues();
            contentModule.put("last_sync", last_sync);
            db.update(NEWS_FEED_LAST_SYNC_TABLE_NAME, contentModule, "_id = ?", new String[]{"1"});
        }else {
            ContentValues contentModule= new ContentValues();
            contentModule.put("_id",1);
            contentModule.put("last_sync", last_sync);

            db.insert(NEWS_FEED_LAST_SYNC_TABLE_NAME,null,contentModule);

        }
        if (res != null)
            res.close();
    }

    /**
     * Returns the stored last_sync value, or the empty string when insertLastSync has never run.
     */
    public String fetchLastSync(SQLiteDatabase db){
        String last_sync="";
        Cursor res = db.rawQuery("select last_sync from "+NEWS_FEED_LAST_SYNC_TABLE_NAME+" where _id="+1,null);
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            last_sync=res.getString(0);
        }
        if(res!=null)
            res.close();
        return last_sync;
    }


    /**
     * Follows the same flow as insertNewsFeeds for the regional table. Only models whose rss_type
     * equals "regional", ignoring case, are written; null models and other types are skipped.
     */
    public void insertRegionalFeeds(SQLiteDatabase db,ArrayList<FeedListModel>newsList, String updateTime,Context context){

        // The trim uses the regional table's own thousand-id cut, independent of the news table.
        deleteOlderRegionalFeeds(db);
        if(newsList!=null && newsList.size()>0){
            for(int i=0;i<newsList.size();i++){

                FeedListModel model=newsList.get(i);
                // The null check comes first, so a null list entry is skipped before getRss_type
                // is called.
                if(model!=null && model.getRss_type().equalsIgnoreCase("regional")) {
                    Cursor res = db.rawQuery("select * from " + REGIONAL_FEED_TABLE_NAME + " where feed_id='" + model.getId() + "'", null);
                    if(res!=null && res.getCount()>0){

                        res.moveToFirst();

                        ContentValues contentModule=new ContentValues();
                        contentModule.put("title",model.getTitle());
                        contentModule.put("description",model.getDescription());
                        contentModule.put("feed_url",model.getFeed_url());
                        contentModule.put("feed_image_url",model.getFeed_image_url());
                        contentModule.put("feed_video_url",model.getFeed_video_url());
                        contentModule.put("guid",model.getGuid());
                        contentModule.put("rss_type",model.getRss_type());
                        contentModule.put("media_type",model.getMedia_type());
                        contentModule.put("publishdate",model.getPublishdate());
                        contentModule.put("categories",model.getCategories());
                        contentModule.put("created_at",model.getCreated_at());
                        contentModule.put("updated_at",model.getUpdated_at());
                        contentModule.put("wp_url",model.getWp_url());
                        contentModule.put("ad_image",model.getAd_image());
                        contentModule.put("adv_link",model.getAdv_link());


                        if(model.getPost_images()!=null && model.getPost_images().size()>0){

                            String images="";
                            for (int j=0;j<model.getPost_images().size();j++){
                                if(!TextUtils.isEmpty(model.getPost_images().get(j))){
                                    if(TextUtils.isEmpty(images)){
                                        images = model.getPost_images().get(j);
                                    }else {
                                        images=images+","+model.getPost_images().get(j);
                                    }
                                }
                            }

                            if(!TextUtils.isEmpty(images)) {
                                contentModule.put("post_images", images);
                            }

                        }

                        // Same visibility rule as the news table: a non-empty updateTime writes
                        // new_feed 1, which hides the row from fetchRegionalFeeds until
                        // updateRegionalFeedValue resets it.
                        if(TextUtils.isEmpty(updateTime)){
                            contentModule.put("new_feed",0);
                        }else {
                            contentModule.put("new_feed",1);
                        }

                        db.update(REGIONAL_FEED_TABLE_NAME, contentModule, "feed_id = ?", new String[]{model.getId() + ""});

                    }else {
                        ContentValues contentModule = new ContentValues();
                        contentModule.put("feed_id",model.getId());
                        contentModule.put("title",model.getTitle());
                        contentModule.put("description",model.getDescription());
                        contentModule.put("feed_url",model.getFeed_url());
                        contentModule.put("feed_image_url",model.getFeed_image_url());
                        contentModule.put("feed_video_url",model.getFeed_video_url());
                        contentModule.put("guid",model.getGuid());
                        contentModule.put("rss_type",model.getRss_type());
                        contentModule.put("media_type",model.getMedia_type());
                        contentModule.put("publishdate",model.getPublishdate());
                        contentModule.put("categories",model.getCategories());
                        contentModule.put("created_at",model.getCreated_at());
                        contentModule.put("updated_at",model.getUpdated_at());
                        contentModule.put("wp_url",model.getWp_url());
                        contentModule.put("ad_image",model.getAd_image());
                        contentModule.put("adv_link",model.getAdv_link());

                        if(model.getPost_images()!=null && model.getPost_images().size()>0){

                            String images="";
                            for (int j=0;j<model.getPost_images().size();j++){
                                if(!TextUtils.isEmpty(model.getPost_images().get(j))){
                                    if(TextUtils.isEmpty(images)){
                                        images = model.getPost_images().get(j);
                                    }else {
                                        images=images+","+model.getPost_images().get(j);
                                    }
                                }
                            }
                            if(!TextUtils.isEmpty(images)) {
                                contentModule.put("post_images", images);
                            }

                        }

                        if(TextUtils.isEmpty(updateTime)){
                            contentModule.put("new_feed",0);
                        }else {
                            contentModule.put("new_feed",1);
                        }

                        db.insert(REGIONAL_FEED_TABLE_NAME, null, contentModule);

                    }
                    if(res!=null)
                        res.close();
                }

            }
        }
    }

    /**
     * Returns one page of ten visible regional feeds, newest publishdate first, or null when the
     * page is empty. Unlike fetchNewsFeeds, it does not copy _id into the model, so the primary id
     * is not set here.
     */
    public ArrayList<FeedListModel> fetchRegionalFeeds(SQLiteDatabase db ,int offset){

        ArrayList<FeedListModel>newsList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + REGIONAL_FEED_TABLE_NAME +" where new_feed='0' order by publishdate desc limit 10 offset "+offset,null);
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            while (!res.isAfterLast()){
                FeedListModel tempMpdel=new FeedListModel();
                tempMpdel.setId(res.getInt(res.getColumnIndex("feed_id")));
                tempMpdel.setTitle(res.getString(res.getColumnIndex("title")));
                tempMpdel.setDescription(res.getString(res.getColumnIndex("description")));
                tempMpdel.setFeed_url(res.getString(res.getColumnIndex("feed_url")));
                tempMpdel.setFeed_image_url(res.getString(res.getColumnIndex("feed_image_url")));
                tempMpdel.setFeed_video_url(res.getString(res.getColumnIndex("feed_video_url")));
                tempMpdel.setGuid(res.getString(res.getColumnIndex("guid")));
                tempMpdel.setRss_type(res.getString(res.getColumnIndex("rss_type")));
                tempMpdel.setMedia_type(res.getString(res.getColumnIndex("media_type")));
                tempMpdel.setPublishdate(res.getString(res.getColumnIndex("publishdate")));
                tempMpdel.setCategories(res.getString(res.getColumnIndex("categories")));
                tempMpdel.setCreated_at(res.getString(res.getColumnIndex("created_at")));
                tempMpdel.setUpdated_at(res.getString(res.getColumnIndex("updated_at")));
                tempMpdel.setWp_url(res.getString(res.getColumnIndex("wp_url")));
                tempMpdel.setNew_feed(res.getInt(res.getColumnIndex("new_feed")));
                tempMpdel.setAd_image(res.getString(res.getColumnIndex("ad_image")));
                tempMpdel.setAdv_link(res.getString(res.getColumnIndex("adv_link")));

                // The same comma split as in fetchNewsFeeds turns the stored string back into a
                // list.
                String images=res.getString(res.getColumnIndex("post_images"));
                if(!TextUtils.isEmpty(images)){

                    ArrayList<String>imagesList=new ArrayList<>(Arrays.asList(images.split(",")));
                    if(imagesList!=null && imagesList.size()>0){
                        tempMpdel.setPost_images(imagesList);
                    }
                }

                newsList.add(tempMpdel);
                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            newsList=null;
        }
        return newsList;
    }

    /**
     * Applies the same thousand-id trim as deleteOlderNewsFeeds to the regional table. With fewer
     * than a thousand rows, nothing is deleted.
     */
    public void deleteOlderRegionalFeeds(SQLiteDatabase db){
        Cursor res = db.rawQuery("SELECT feed_id FROM "+REGIONAL_FEED_TABLE_NAME+" ORDER BY feed_id desc LIMIT 999,1",null);
        if(res!=null && res.getCount()>0){
            res.moveToFirst();
            int id=res.getInt(0);
            db.execSQL("DELETE FROM "+REGIONAL_FEED_TABLE_NAME+" WHERE feed_id <"+id);
        }
        if(res!=null)
            res.close();
    }

    /**
     * Upserts the user by user_id, overwriting the names, email, picture and points of an existing
     * row. Returns true either way.
     */
    public boolean insertUser(SQLiteDatabase db,FacebookLoginModel model){
        // String.valueOf turns a null user id into the text "null", which is then looked up as
        // that string.
        Cursor res = db.rawQuery("select * from "+USER_TABLE_NAME+" where user_id=?", new String[]{String.valueOf(model.getUser_id())});
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            ContentValues contentModule = new ContentValues();
            contentModule.put("user_id", model.getUser_id());
            contentModule.put("firstname", model.getFirst_name());
            contentModule.put("lastname", model.getLast_name());
            contentModule.put("email", model.getEmail());
            contentModule.put("profilepic",model.getProfile_pic());
            contentModule.put("points",model.getPoints());

            db.update(USER_TABLE_NAME, contentModule, "user_id=?", new String[]{model.getUser_id()});
        } else {
            ContentValues contentModule = new ContentValues();
            contentModule.put("user_id", model.getUser_id());
            contentModule.put("firstname", model.getFirst_name());
            contentModule.put("lastname", model.getLast_name());
            contentModule.put("email", model.getEmail());
            contentModule.put("profilepic",model.getProfile_pic());
            contentModule.put("points",model.getPoints());
            db.insert(USER_TABLE_NAME, null, contentModule);
        }
        if (res != null)
            res.close();
        return true;
    }

    /**
     * Removes every user row, so fetchUser then returns null.
     */
    public void deleteUser(SQLiteDatabase db){
        db.execSQL("DELETE FROM "+USER_TABLE_NAME);
    }

    /**
     * Returns the first user row as a model, or null when no user is stored; if several rows
     * exist, only the first is read. The cursor is closed inside the loop before the early return,
     * so the close after the loop runs only on the empty path.
     */
    public FacebookLoginModel fetchUser(SQLiteDatabase db){
        FacebookLoginModel tempMpdel=new FacebookLoginModel();
        Cursor res = db.rawQuery("select * from " + USER_TABLE_NAME, null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()) {
                tempMpdel.setUser_id(res.getString(res.getColumnIndex("user_id")));
                tempMpdel.setFirst_name(res.getString(res.getColumnIndex("firstname")));
                tempMpdel.setLast_name(res.getString(res.getColumnIndex("lastname")));
                tempMpdel.setEmail(res.getString(res.getColumnIndex("email")));
                tempMpdel.setProfile_pic(res.getString(res.getColumnIndex("profilepic")));
                tempMpdel.setPoints(res.getString(res.getColumnIndex("points")));
                res.moveToNext();
                res.close();
               return tempMpdel;
            }
        }
        if(res!=null)
            res.close();
        return null;
    }


    /**
     * Makes every hidden news feed visible by setting new_feed back to 0 on all rows that hold 1.
     */
    public void updateNewFeedValue(SQLiteDatabase db){
        ContentValues contentModule = new ContentValues();
        contentModule.put("new_feed",0);
        db.update(NEWS_FEED_TABLE_NAME, contentModule, "new_feed=?", new String[]{1+""});
    }

    /**
     * Makes every hidden regional feed visible in the same way.
     */
    public void updateRegionalFeedValue(SQLiteDatabase db){
        ContentValues contentModule = new ContentValues();
        contentModule.put("new_feed",0);
        db.update(REGIONAL_FEED_TABLE_NAME, contentModule, "new_feed=?", new String[]{1+""});
    }

    /**
     * Returns leagues whose country_name is exactly India, sorted by league name, or null when
     * none are stored. The row mapping matches getLeagueListByCountry.
     */
    public ArrayList<LeagueData> getIndianLeagueList(SQLiteDatabase db){
        ArrayList<LeagueData>leagueList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME +" where country_name='India'"+" order by country_name asc,league_name asc" , null);
        if (res!= null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                LeagueData model=new LeagueData();
                model.setId(res.getInt(res.getColumnIndex("league_id")));
                model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                model.setName(res.getString(res.getColumnIndex("league_name")));
                model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));
                model.setCountry_name(res.getString(res.getColumnIndex("country_name")));
                model.setLogo(res.getString(res.getColumnIndex("league_flag")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    model.setCup(true);
                }else {
                    model.setCup(false);
                }

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    model.setLiveStandings(true);
                }else {
                    model.setLiveStandings(false);
                }
                leagueList.add(model);
                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            leagueList=null;
        }
        return leagueList;
    }

    /**
     * Returns the leagues of the given country, sorted by league name, with the country bound as a
     * parameter. The match is exact and case-sensitive under SQLite's default collation. Returns
     * null when none match.
     */
    public ArrayList<LeagueData> getLeagueListByCountry(SQLiteDatabase db,String country_name){
        ArrayList<LeagueData>leagueList=new ArrayList<>();
        Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME +" where country_name=?"+" order by country_name asc,league_name asc" , new String[]{String.valueOf(country_name)});
        if (res!= null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                LeagueData model=new LeagueData();
                model.setId(res.getInt(res.getColumnIndex("league_id")));
                model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                model.setName(res.getString(res.getColumnIndex("league_name")));
                model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));
                model.setCountry_name(res.getString(res.getColumnIndex("country_name")));
                model.setLogo(res.getString(res.getColumnIndex("league_flag")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    model.setCup(true);
                }else {
                    model.setCup(false);
                }

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    model.setLiveStandings(true);
                }else {
                    model.setLiveStandings(false);
                }
                leagueList.add(model);
                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            leagueList=null;
        }
        return leagueList;
    }

    /**
     * Returns the distinct country names in the league table in ascending order, or null when the
     * table is empty. Duplicates are removed in Java: each name is added only if it is not already
     * in the list, so rows England, England, Spain give England, Spain.
     */
    public ArrayList<String> getCountryList(SQLiteDatabase db){
        ArrayList<String>countryList=new ArrayList<>();
        Cursor res = db.rawQuery("select country_name from " + LEAGUES_TABLE_NAME+" order by country_name asc", null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                String countryName=res.getString(res.getColumnIndex("country_name"));

                // Logs every country read, duplicates included, under a fixed tag rather than TAG.
                Log.d("devtag","dev_country "+countryName);

                // The size check only covers the first name; every later name goes through
                // contains, which scans the list.
                if(countryList!=null && countryList.size()>0){
                   if(!countryList.contains(countryName)){
                       countryList.add(countryName);
                   }
                }else {
                    countryList.add(countryName);
                }
                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            countryList=null;
        }
        return countryList;
    }

    /**
     * Returns leagues whose id is not in the comma-separated league_id string. It reads from the
     * favourite league table when type is "favourites_league", ignoring case, and from the full
     * league table otherwise, sorted by league name. Returns null when no league remains. For
     * league_id "8,82", both ids are excluded.
     */
    public ArrayList<LeagueData> getStandingCompetitionList(SQLiteDatabase db,String league_id,String type){
        ArrayList<LeagueData>leagueList=new ArrayList<>();
        Cursor res;
        List<String> idList = new ArrayList<>(Arrays.asList(league_id.split(",")));
        if(type.equalsIgnoreCase("favourites_league")) {
            // The string goes straight into NOT IN, so it must be a comma list SQLite can parse.
            // An empty string gives NOT IN (), which SQLite accepts and which excludes nothing.
            res = db.rawQuery("select * from " + FAVOURITES_LEAGUE_TABLE_NAME + " where league_id NOT in (" + league_id + ") order by league_name", null);
        }else {
            res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id NOT in (" + league_id + ") order by league_name", null);
        }
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                LeagueData model=new LeagueData();
                model.setId(res.getInt(res.getColumnIndex("league_id")));
                model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                model.setName(res.getString(res.getColumnIndex("league_name")));
                model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));
                model.setCountry_name(res.getString(res.getColumnIndex("country_name")));
                model.setLogo(res.getString(res.getColumnIndex("league_flag")));

                int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                if(is_cup==1){
                    model.setCup(true);
                }else {
                    model.setCup(false);
                }

                int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                if(live_standings==1){
                    model.setLiveStandings(true);
                }else {
                    model.setLiveStandings(false);
                }

                if(idList!=null && idList.size()>0){
                    if(!idList.contains(model.getId())){
                        leagueList.add(model);
                    }
                }else {
                    leagueList.add(model);
                }

                res.moveToNext();
            }
        }else {
            if(res!=null)
                res.close();
            leagueList=null;
        }
        return leagueList;
    }

    /**
     * Returns the league stored under league_id, or null when none is stored; only the first
     * matching row is read.
     */
    public LeagueData getStandingCompetitionModel(SQLiteDatabase db,String league_id){
        LeagueData model=new LeagueData();
            Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id=?", new String[]{String.valueOf(league_id)});
            if (res != null && res.getCount() > 0) {
                res.moveToFirst();
                while (!res.isAfterLast()){
                    model.setId(res.getInt(res.getColumnIndex("league_id")));
                    model.setLegacyId(res.getInt(res.getColumnIndex("legacy_id")));
                    model.setCountryId(res.getInt(res.getColumnIndex("country_id")));
                    model.setName(res.getString(res.getColumnIndex("league_name")));
                    model.setCurrentSeasonId(res.getInt(res.getColumnIndex("current_season_id")));
                    model.setCurrentRoundId(res.getInt(res.getColumnIndex("current_round_id")));
                    model.setCurrentStageId(res.getInt(res.getColumnIndex("current_stage_id")));
                    model.setCountry_name(res.getString(res.getColumnIndex("country_name")));
                    model.setLogo(res.getString(res.getColumnIndex("league_flag")));

                    int is_cup=res.getInt(res.getColumnIndex("is_cup"));
                    if(is_cup==1){
                        model.setCup(true);
                    }else {
                        model.setCup(false);
                    }

                    int live_standings=res.getInt(res.getColumnIndex("live_standings"));
                    if(live_standings==1){
                        model.setLiveStandings(true);
                    }else {
                        model.setLiveStandings(false);
                    }
                    break;
                }
            }else {
                if(res!=null)
                    res.close();
                model=null;
        }
        return model;
    }

    /**
     * Returns current_season_id for the league, or 0 when the league is not stored; only the first
     * matching row is read.
     */
    public int getSeasonId(SQLiteDatabase db,int league_id){
        int seasonId=0;
        Cursor res = db.rawQuery("select * from " + LEAGUES_TABLE_NAME + " where league_id=" + league_id, null);
        if (res != null && res.getCount() > 0) {
            res.moveToFirst();
            while (!res.isAfterLast()){
                seasonId=res.getInt(res.getColumnIndex("current_season_id"));
                break;
            }
        }
        if (res != null)
            res.close();
        return seasonId;
    }
}
