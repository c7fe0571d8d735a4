/*
 * Describes a league: ids for its current round, season and stage, flags for cup and live
 * standings, plus name, logo, country name and a device id. Gson fills the fields marked with
 * @SerializedName. The object also travels as a Parcelable, and the parcel constructor reads back
 * field by field in the exact order writeToParcel writes, so any new field must be added at the
 * same position in both.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LeagueData implements Parcelable {

	@SerializedName("current_round_id")
	private int currentRoundId;

	@SerializedName("live_standings")
	private boolean liveStandings;

	@SerializedName("is_cup")
	private boolean isCup;

	@SerializedName("name")
	private String name;

	@SerializedName("legacy_id")
	private int legacyId;

	@SerializedName("id")
	private int id;

	@SerializedName("current_season_id")
	private int currentSeasonId;

	@SerializedName("current_stage_id")
	private int currentStageId;

	@SerializedName("country_id")
	private int countryId;

	private String logo;

	private String country_name;
	private String device_id;

	public LeagueData() {
	}

	public LeagueData(Parcel in) {
		currentRoundId = in.readInt();
		// Booleans travel as one byte each, and any nonzero byte reads back as true.
		liveStandings = in.readByte() != 0;
		isCup = in.readByte() != 0;
		name = in.readString();
		legacyId = in.readInt();
		id = in.readInt();
		currentSeasonId = in.readInt();
		currentStageId = in.readInt();
		countryId = in.readInt();
		logo = in.readString();
		// Read order mirrors the write order: device_id comes before country_name, although the
		// fields are declared the other way round.
		device_id = in.readString();
		country_name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currentRoundId);
		// Example: a true liveStandings is written as byte 1, and the reader's test 1 != 0
		// restores true.
		dest.writeByte((byte) (liveStandings ? 1 : 0));
		dest.writeByte((byte) (isCup ? 1 : 0));
		dest.writeString(name);
		dest.writeInt(legacyId);
		dest.writeInt(id);
		dest.writeInt(currentSeasonId);
		dest.writeInt(currentStageId);
		dest.writeInt(countryId);
		dest.writeString(logo);
		dest.writeString(device_id);
		dest.writeString(country_name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<LeagueData> CREATOR = new Creator<LeagueData>() {
		@Override
		public LeagueData createFromParcel(Parcel in) {
			return new LeagueData(in);
		}

		@Override
		public LeagueData[] newArray(int size) {
			return new LeagueData[size];
		}
	};

	public int getCurrentRoundId() {
		return currentRoundId;
	}

	public void setCurrentRoundId(int currentRoundId) {
		this.currentRoundId = currentRoundId;
	}

	public boolean isLiveStandings() {
		return liveStandings;
	}

	public void setLiveStandings(boolean liveStandings) {
		this.liveStandings = liveStandings;
	}

	/**
	 * Because the field itself is named isCup, its accessors are isCup() and setCup().
	 */
	public boolean isCup() {
		return isCup;
	}

	public void setCup(boolean cup) {
		isCup = cup;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLegacyId() {
		return legacyId;
	}

	public void setLegacyId(int legacyId) {
		this.legacyId = legacyId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCurrentSeasonId() {
		return currentSeasonId;
	}

	public void setCurrentSeasonId(int currentSeasonId) {
		this.currentSeasonId = currentSeasonId;
	}

	public int getCurrentStageId() {
		return currentStageId;
	}

	public void setCurrentStageId(int currentStageId) {
		this.currentStageId = currentStageId;
	}

	public int getCountryId() {
		return countryId;
	}

	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	@Override
	public String toString() {
		// Lists the ints, flags and name; logo, country_name and device_id do not appear in this
		// text.
		return
				"Data{" +
						"current_round_id = '" + currentRoundId + '\'' +
						",live_standings = '" + liveStandings + '\'' +
						",is_cup = '" + isCup + '\'' +
						",name = '" + name + '\'' +
						",legacy_id = '" + legacyId + '\'' +
						",id = '" + id + '\'' +
						",current_season_id = '" + currentSeasonId + '\'' +
						",current_stage_id = '" + currentStageId + '\'' +
						",country_id = '" + countryId + '\'' +
						"}";
	}
}
