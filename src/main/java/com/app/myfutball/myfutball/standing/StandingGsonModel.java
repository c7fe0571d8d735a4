/*
 * Maps one standings entry of the API response: stage, season and league identifiers, a name, and
 * the nested StandingData table, filled by Gson from the keys in the SerializedName annotations.
 * The accessors only store and return values, and int keys that are absent read as 0.
 */
package com.app.myfutball.myfutball.standing;

import com.google.gson.annotations.SerializedName;

public class StandingGsonModel {
    @SerializedName("stage_id")
    private int stageId;

    @SerializedName("stage_name")
    private String stageName;

    @SerializedName("name")
    private String name;

    @SerializedName("season_id")
    private int seasonId;

    @SerializedName("standings")
    private StandingData standings;

    @SerializedName("league_id")
    private int leagueId;

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStageName() {
        return stageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public void setStandings(StandingData standings) {
        this.standings = standings;
    }

    public StandingData getStandings() {
        return standings;
    }

    public void setLeagueId(int leagueId) {
        this.leagueId = leagueId;
    }

    public int getLeagueId() {
        return leagueId;
    }

    @Override
    public String toString() {
        return
                "DataItem{" +
                        "stage_id = '" + stageId + '\'' +
                        ",stage_name = '" + stageName + '\'' +
                        ",name = '" + name + '\'' +
                        ",season_id = '" + seasonId + '\'' +
                        ",standings = '" + standings + '\'' +
                        ",league_id = '" + leagueId + '\'' +
                        "}";
    }
}
