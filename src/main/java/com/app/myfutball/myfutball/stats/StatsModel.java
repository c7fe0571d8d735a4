/*
 * Gson target for one team's match statistics: team_id ties the record to a team, shots nests a
 * Shots object, and the rest are plain int counts. Every field carries its JSON key in
 * @SerializedName, so Java names such as teamId and throwIn can differ from the snake_case keys.
 * Missing keys leave 0, or null for shots.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

public class StatsModel {

    @SerializedName("team_id")
    private int teamId;

    /**
     * A nested object left unset when the shots key is absent, so check it for null before reading
     * its counts.
     */
    @SerializedName("shots")
    private Shots shots;

    @SerializedName("fouls")
    private int fouls;

    @SerializedName("corners")
    private int corners;

    @SerializedName("offsides")
    private int offsides;

    @SerializedName("possessiontime")
    private int possessiontime;

    @SerializedName("yellowcards")
    private int yellowcards;

    @SerializedName("redcards")
    private int redcards;

    @SerializedName("saves")
    private int saves;

    /**
     * Like teamId, the Java name differs from the key (throw_in); the annotation, not the field
     * name, must match the JSON.
     */
    @SerializedName("throw_in")
    private int throwIn;

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setShots(Shots shots) {
        this.shots = shots;
    }

    public Shots getShots() {
        return shots;
    }

    public void setFouls(int fouls) {
        this.fouls = fouls;
    }

    public int getFouls() {
        return fouls;
    }

    public void setCorners(int corners) {
        this.corners = corners;
    }

    public int getCorners() {
        return corners;
    }

    public void setOffsides(int offsides) {
        this.offsides = offsides;
    }

    public int getOffsides() {
        return offsides;
    }

    public void setPossessiontime(int possessiontime) {
        this.possessiontime = possessiontime;
    }

    public int getPossessiontime() {
        return possessiontime;
    }

    public void setYellowcards(int yellowcards) {
        this.yellowcards = yellowcards;
    }

    public int getYellowcards() {
        return yellowcards;
    }

    public void setRedcards(int redcards) {
        this.redcards = redcards;
    }

    public int getRedcards() {
        return redcards;
    }

    public void setSaves(int saves) {
        this.saves = saves;
    }

    public int getSaves() {
        return saves;
    }

    public void setThrowIn(int throwIn) {
        this.throwIn = throwIn;
    }

    public int getThrowIn() {
        return throwIn;
    }

    @Override
    public String toString() {
        // Prints the JSON key names and nests Shots through its own toString, giving one line per
        // team record for logging.
        return
                "StatsModel{" +
                        "team_id = '" + teamId + '\'' +
                        ",shots = '" + shots + '\'' +
                        ",fouls = '" + fouls + '\'' +
                        ",corners = '" + corners + '\'' +
                        ",offsides = '" + offsides + '\'' +
                        ",possessiontime = '" + possessiontime + '\'' +
                        ",yellowcards = '" + yellowcards + '\'' +
                        ",redcards = '" + redcards + '\'' +
                        ",saves = '" + saves + '\'' +
                        ",throw_in = '" + throwIn + '\'' +
                        "}";
    }
}
