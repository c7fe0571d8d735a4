/*
 * Represents one match that Gson parses and Android passes between components as a Parcelable, and
 * keeps its score and time current from local broadcasts. Every instance registers its own
 * ScoreReceiver with the app-wide LocalBroadcastManager for Constants.INTENT_MATCH_SCORE_UPDATE.
 * This holds whether Gson builds it through the no-argument constructor, a caller does, or it is
 * rebuilt from a Parcel. On each such broadcast the receiver compares the broadcast's match id
 * with this match's id and, when they are equal, replaces scores and time. Nested sections such as
 * teams, league, standings and events are their own Parcelable types, written and read in one
 * fixed order.
 */
package com.app.myfutball.myfutball.match;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.app.myfutball.myfutball.events.EventsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.UILApplication;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

public class MatchModel implements Parcelable {

    /**
     * Typed Object, so Gson stores whatever JSON appears here; it is not written to the parcel, so
     * a MatchModel rebuilt from a Parcel has it null.
     */
    @SerializedName("commentaries")
    private Object commentaries;
    @SerializedName("localTeam")
    private Team localTeam;
    @SerializedName("scores")
    private Scores scores;
    @SerializedName("visitorTeam")
    private Team visitorTeam;
    @SerializedName("stage_id")
    private int stageId;
    @SerializedName("league")
    private League league;
    @SerializedName("season_id")
    private int seasonId;
    @SerializedName("visitorteam_id")
    private int visitorteamId;
    @SerializedName("weather_report")
    private WeatherReport weatherReport;
    @SerializedName("standings")
    private Standings standings;
    @SerializedName("coaches")
    private Coaches coaches;
    @SerializedName("round_id")
    private int roundId;
    @SerializedName("aggregate_id")
    private int aggregateId;
    @SerializedName("referee_id")
    private int refereeId;
    @SerializedName("winning_odds_calculated")
    private boolean winningOddsCalculated;
    @SerializedName("deleted")
    private boolean deleted;
    @SerializedName("formations")
    private Formations formations;
    @SerializedName("localteam_id")
    private int localteamId;
    @SerializedName("id")
    private int id;
    @SerializedName("time")
    private Time time;
    @SerializedName("league_id")
    private int leagueId;
    @SerializedName("venue_id")
    private int venueId;
    @SerializedName("attendance")
    private int attendance;
    private String localTime;
    @SerializedName("events")
    private EventsModel events;

    /**
     * Field initializers run before this body, so mMessageReceiver already exists when it is
     * registered; UILApplication.getInstance() must return an instance here, or the chained call
     * throws NullPointerException.
     */
    public MatchModel() {
        // In this class the only unregistration is in ScoreReceiver.onReceive, on the first
        // broadcast after this match has been garbage collected.
        LocalBroadcastManager.getInstance(UILApplication.getInstance().getApplicationContext()).registerReceiver(mMessageReceiver,
                new IntentFilter(Constants.INTENT_MATCH_SCORE_UPDATE));

    }

    public MatchModel(Parcel in) {
        // Delegating to this() gives a copy rebuilt from a Parcel its own receiver, registered
        // once, because field initializers run only in the constructor that does not delegate.
        this();
        // Reads must follow writeToParcel field by field: a nested Parcelable, int or byte read
        // out of turn shifts every later read and corrupts the rest of the object.
        localTeam = in.readParcelable(Team.class.getClassLoader());
        scores = in.readParcelable(Scores.class.getClassLoader());
        visitorTeam = in.readParcelable(Team.class.getClassLoader());
        stageId = in.readInt();
        league = in.readParcelable(League.class.getClassLoader());
        seasonId = in.readInt();
        visitorteamId = in.readInt();
        weatherReport = in.readParcelable(WeatherReport.class.getClassLoader());
        standings = in.readParcelable(Standings.class.getClassLoader());
        coaches = in.readParcelable(Coaches.class.getClassLoader());
        roundId = in.readInt();
        aggregateId = in.readInt();
        refereeId = in.readInt();
        // Each boolean comes back from one byte, and any nonzero byte is true.
        winningOddsCalculated = in.readByte() != 0;
        deleted = in.readByte() != 0;
        formations = in.readParcelable(Formations.class.getClassLoader());
        localteamId = in.readInt();
        id = in.readInt();
        time = in.readParcelable(Time.class.getClassLoader());
        leagueId = in.readInt();
        venueId = in.readInt();
        attendance = in.readInt();
        localTime = in.readString();
        events = in.readParcelable(EventsModel.class.getClassLoader());
    }

    // Applies live score/time updates broadcast for this match
    private BroadcastReceiver mMessageReceiver = new ScoreReceiver(this);

    // Holds its match weakly, so a match nothing else holds is collected; its receiver then unregisters itself
    private static class ScoreReceiver extends BroadcastReceiver {
        /**
         * LocalBroadcastManager holds the receiver itself strongly, so only this reference to the
         * match has to stay weak.
         */
        private final WeakReference<MatchModel> match;

        ScoreReceiver(MatchModel match) {
            this.match = new WeakReference<>(match);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            MatchModel model = match.get();
            // Unregistration waits for the next broadcast; with none, the receiver stays
            // registered after its match is gone.
            if (model == null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                return;
            }
            // An absent extra yields null here, and that null is stored below as the match's
            // scores or time.
            Scores scoreModel = intent.getParcelableExtra("score_model");
            Time timeModel = intent.getParcelableExtra("time_model");
            // getInt returns 0 when the key is missing, so a broadcast without match_id updates
            // only a match whose id is 0.
            int match_id = intent.getExtras().getInt("match_id");
            // Every registered MatchModel receives every broadcast, and this check picks which
            // ones change; for example, match_id 7 updates only instances whose id is 7, including
            // each parcel copy with that id, separately.
            if (match_id == model.getId()) {
                // Replaces both objects by reference with nothing merged, so after this point
                // scores and time come from the same broadcast.
                model.setScores(scoreModel);
                model.setTime(timeModel);
            }

        }
    }

    /**
     * Writes in exactly the order MatchModel(Parcel) reads, so add or move a field in both places
     * together; the receiver is not written, since a copy builds its own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each nested object's class, and a null field is written as a
        // null marker that readParcelable turns back into null.
        dest.writeParcelable(localTeam, flags);
        dest.writeParcelable(scores, flags);
        dest.writeParcelable(visitorTeam, flags);
        dest.writeInt(stageId);
        dest.writeParcelable(league, flags);
        dest.writeInt(seasonId);
        dest.writeInt(visitorteamId);
        dest.writeParcelable(weatherReport, flags);
        dest.writeParcelable(standings, flags);
        dest.writeParcelable(coaches, flags);
        dest.writeInt(roundId);
        dest.writeInt(aggregateId);
        dest.writeInt(refereeId);
        dest.writeByte((byte) (winningOddsCalculated ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeParcelable(formations, flags);
        dest.writeInt(localteamId);
        dest.writeInt(id);
        dest.writeParcelable(time, flags);
        dest.writeInt(leagueId);
        dest.writeInt(venueId);
        dest.writeInt(attendance);
        dest.writeString(localTime);
        dest.writeParcelable(events, flags);
    }

    @Override
    public int describeContents() {
        // Zero: none of the written contents are file descriptors.
        return 0;
    }

    public static final Creator<MatchModel> CREATOR = new Creator<MatchModel>() {
        @Override
        public MatchModel createFromParcel(Parcel in) {
            // Goes through MatchModel(Parcel), so each unparcelling registers another receiver for
            // the same match id.
            return new MatchModel(in);
        }

        @Override
        public MatchModel[] newArray(int size) {
            // Only allocates slots; no constructor runs, so no receivers are registered.
            return new MatchModel[size];
        }
    };

    public Object getCommentaries() {
        return commentaries;
    }

    public void setCommentaries(Object commentaries) {
        this.commentaries = commentaries;
    }

    public Team getLocalTeam() {
        return localTeam;
    }

    public void setLocalTeam(Team localTeam) {
        this.localTeam = localTeam;
    }

    public Scores getScores() {
        return scores;
    }

    /**
     * ScoreReceiver also calls this on each matching broadcast, so a value set here can later be
     * replaced.
     */
    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public Team getVisitorTeam() {
        return visitorTeam;
    }

    public void setVisitorTeam(Team visitorTeam) {
        this.visitorTeam = visitorTeam;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public League getLeague() {
        return league;
    }

    public void setLeague(League league) {
        this.league = league;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getVisitorteamId() {
        return visitorteamId;
    }

    public void setVisitorteamId(int visitorteamId) {
        this.visitorteamId = visitorteamId;
    }

    public WeatherReport getWeatherReport() {
        return weatherReport;
    }

    public void setWeatherReport(WeatherReport weatherReport) {
        this.weatherReport = weatherReport;
    }

    public Standings getStandings() {
        return standings;
    }

    public void setStandings(Standings standings) {
        this.standings = standings;
    }

    public Coaches getCoaches() {
        return coaches;
    }

    public void setCoaches(Coaches coaches) {
        this.coaches = coaches;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }

    public int getAggregateId() {
        return aggregateId;
    }

    public void setAggregateId(int aggregateId) {
        this.aggregateId = aggregateId;
    }

    public int getRefereeId() {
        return refereeId;
    }

    public void setRefereeId(int refereeId) {
        this.refereeId = refereeId;
    }

    public boolean isWinningOddsCalculated() {
        return winningOddsCalculated;
    }

    public void setWinningOddsCalculated(boolean winningOddsCalculated) {
        this.winningOddsCalculated = winningOddsCalculated;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Formations getFormations() {
        return formations;
    }

    public void setFormations(Formations formations) {
        this.formations = formations;
    }

    public int getLocalteamId() {
        return localteamId;
    }

    public void setLocalteamId(int localteamId) {
        this.localteamId = localteamId;
    }

    /**
     * The receiver compares a broadcast's match_id against this value, so changing it changes
     * which broadcasts update the match.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public int getLeagueId() {
        return leagueId;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public int getAttendance() {
        return attendance;
    }

    public void setAttendance(int attendance) {
        this.attendance = attendance;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public EventsModel getEvents() {
        return events;
    }

    public void setEvents(EventsModel events) {
        this.events = events;
    }

    @Override
    public String toString() {
        // Debug text only; localTime and events are not included.
        return
                "DataItem{" +
                        "commentaries = '" + commentaries + '\'' +
                        ",localTeam = '" + localTeam + '\'' +
                        ",scores = '" + scores + '\'' +
                        ",visitorTeam = '" + visitorTeam + '\'' +
                        ",stage_id = '" + stageId + '\'' +
                        ",league = '" + league + '\'' +
                        ",season_id = '" + seasonId + '\'' +
                        ",visitorteam_id = '" + visitorteamId + '\'' +
                        ",weather_report = '" + weatherReport + '\'' +
                        ",standings = '" + standings + '\'' +
                        ",coaches = '" + coaches + '\'' +
                        ",round_id = '" + roundId + '\'' +
                        ",aggregate_id = '" + aggregateId + '\'' +
                        ",referee_id = '" + refereeId + '\'' +
                        ",winning_odds_calculated = '" + winningOddsCalculated + '\'' +
                        ",deleted = '" + deleted + '\'' +
                        ",formations = '" + formations + '\'' +
                        ",localteam_id = '" + localteamId + '\'' +
                        ",id = '" + id + '\'' +
                        ",time = '" + time + '\'' +
                        ",league_id = '" + leagueId + '\'' +
                        ",venue_id = '" + venueId + '\'' +
                        ",attendance = '" + attendance + '\'' +
                        "}";
    }
}
