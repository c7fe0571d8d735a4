/*
 * Gson target for three integer counts, mapped from snake_case JSON keys to camelCase fields by
 * @SerializedName; missing keys leave 0. Nothing is derived here; for example, no goal difference
 * is computed from goalsScored and goalsAgainst. toString echoes the JSON key names rather than
 * the Java names, with each value in quotes.
 */
package com.app.myfutball.myfutball.standing;

import com.google.gson.annotations.SerializedName;

public class StandingDetail {

    @SerializedName("games_played")
    private int gamesPlayed;

    @SerializedName("goals_scored")
    private int goalsScored;

    @SerializedName("goals_against")
    private int goalsAgainst;

    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }

    public int getGamesPlayed() {
        return gamesPlayed;
    }

    public void setGoalsScored(int goalsScored) {
        this.goalsScored = goalsScored;
    }

    public int getGoalsScored() {
        return goalsScored;
    }

    public void setGoalsAgainst(int goalsAgainst) {
        this.goalsAgainst = goalsAgainst;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    @Override
    public String toString() {
        return
                "StandingDetail{" +
                        "games_played = '" + gamesPlayed + '\'' +
                        ",goals_scored = '" + goalsScored + '\'' +
                        ",goals_against = '" + goalsAgainst + '\'' +
                        "}";
    }
}
