/*
 * Carries one match event that Gson parses from snake_case JSON keys, and is Parcelable so it can
 * be passed between Android components. writeToParcel and the Parcel constructor must handle the
 * same twelve fields in the same order, because a Parcel stores values by position only. CREATOR
 * is the entry point Android uses to rebuild instances from that stream.
 */
package com.app.myfutball.myfutball.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventsDataModel implements Parcelable {

    @SerializedName("fixture_id")
    private int fixtureId;

    @SerializedName("reason")
    private String reason;

    @SerializedName("player_id")
    private int playerId;

    @SerializedName("related_player_name")
    private String relatedPlayerName;

    @SerializedName("injuried")
    private String injuried;

    @SerializedName("related_player_id")
    private int relatedPlayerId;

    @SerializedName("id")
    private int id;

    /**
     * team_id is read into a String while the other ids are ints, so comparing it with an int id
     * needs a conversion.
     */
    @SerializedName("team_id")
    private String teamId;

    @SerializedName("player_name")
    private String playerName;

    @SerializedName("extra_minute")
    private int extraMinute;

    @SerializedName("type")
    private String type;

    @SerializedName("minute")
    private int minute;

    public void setFixtureId(int fixtureId) {
        this.fixtureId = fixtureId;
    }

    public int getFixtureId() {
        return fixtureId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setRelatedPlayerName(String relatedPlayerName) {
        this.relatedPlayerName = relatedPlayerName;
    }

    public String getRelatedPlayerName() {
        return relatedPlayerName;
    }

    public void setRelatedPlayerId(int relatedPlayerId) {
        this.relatedPlayerId = relatedPlayerId;
    }

    public int getRelatedPlayerId() {
        return relatedPlayerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMinute() {
        return minute;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getInjuried() {
        return injuried;
    }

    public void setInjuried(String injuried) {
        this.injuried = injuried;
    }

    public int getExtraMinute() {
        return extraMinute;
    }

    public void setExtraMinute(int extraMinute) {
        this.extraMinute = extraMinute;
    }

    @Override
    public String toString() {
        // Labels follow the JSON key names, so the output can be matched directly against the raw
        // response.
        return
                "DataItem{" +
                        "fixture_id = '" + fixtureId + '\'' +
                        ",reason = '" + reason + '\'' +
                        ",player_id = '" + playerId + '\'' +
                        ",related_player_name = '" + relatedPlayerName + '\'' +
                        ",injuried = '" + injuried + '\'' +
                        ",related_player_id = '" + relatedPlayerId + '\'' +
                        ",id = '" + id + '\'' +
                        ",team_id = '" + teamId + '\'' +
                        ",player_name = '" + playerName + '\'' +
                        ",extra_minute = '" + extraMinute + '\'' +
                        ",type = '" + type + '\'' +
                        ",minute = '" + minute + '\'' +
                        "}";
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only case that needs a
     * nonzero flag.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /** Save the event object to parcel */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The sequence must match the Parcel constructor exactly, with fixtureId first and minute
        // last. If a new field were written after reason but not read back there, the constructor
        // would take its value as playerId and every later field would be misaligned. Null strings
        // survive the round trip because writeString and readString both handle null.
        dest.writeInt(fixtureId);
        dest.writeString(reason);
        dest.writeInt(playerId);
        dest.writeString(relatedPlayerName);
        dest.writeString(injuried);
        dest.writeInt(relatedPlayerId);
        dest.writeInt(id);
        dest.writeString(teamId);
        dest.writeString(playerName);
        dest.writeInt(extraMinute);
        dest.writeString(type);
        dest.writeInt(minute);

    }


    /**
     * Android looks up this static CREATOR field by name when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray lets typed arrays be built.
     */
    public static final Parcelable.Creator<EventsDataModel> CREATOR = new Parcelable.Creator<EventsDataModel>()
    {

        @Override
        public EventsDataModel createFromParcel(Parcel in)
        {
            return new EventsDataModel(in);
        }

        @Override
        public EventsDataModel[] newArray(int size)
        {
            return new EventsDataModel[size];
        }
    };

    /**
     * The public no-arg constructor leaves the ints at 0 and the strings null, and gives Gson a
     * constructor to call when it builds instances from JSON.
     */
    public EventsDataModel()
    {
        super();
    }

    /** Retrieve event object from parcel */
    protected EventsDataModel(Parcel in)
    {
        // Reads back in exactly the order writeToParcel wrote, so a reordered line here can assign
        // values to the wrong fields.
        this.fixtureId = in.readInt();
        this.reason = in.readString();
        this.playerId = in.readInt();
        this.relatedPlayerName = in.readString();
        this.injuried = in.readString();
        this.relatedPlayerId = in.readInt();
        this.id = in.readInt();
        this.teamId = in.readString();
        this.playerName = in.readString();
        this.extraMinute = in.readInt();
        this.type = in.readString();
        this.minute = in.readInt();
    }


}
