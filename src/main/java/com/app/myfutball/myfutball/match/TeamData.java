/*
 * Holds one team's details, which Gson fills from JSON keys named in SerializedName annotations
 * and Android moves between components as a Parcel. Nine fields carry annotations. The two without
 * them are filled through setters or matched by field name. The Parcel constructor and
 * writeToParcel must handle all eleven fields in the same order for a round trip to restore them.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TeamData implements Parcelable{

	@SerializedName("id")
	private int id;

	@SerializedName("legacy_id")
	private int legacy_id;

	@SerializedName("name")
	private String name;

	@SerializedName("twitter")
	private String twitter;

	@SerializedName("country_id")
	private int country_id;

	@SerializedName("national_team")
	private boolean national_team;

	@SerializedName("founded")
	private int founded;

	@SerializedName("logo_path")
	private String logo_path;

	@SerializedName("venue_id")
	private int venue_id;

	/**
	 * Has no SerializedName, so under Gson's default naming it maps only to a JSON key spelled
	 * exactly league_id.
	 */
	private int league_id;

	private String device_id;

	public TeamData(){}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLegacy_id() {
		return legacy_id;
	}

	public void setLegacy_id(int legacy_id) {
		this.legacy_id = legacy_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public int getCountry_id() {
		return country_id;
	}

	public void setCountry_id(int country_id) {
		this.country_id = country_id;
	}

	public boolean isNational_team() {
		return national_team;
	}

	public void setNational_team(boolean national_team) {
		this.national_team = national_team;
	}

	public int getFounded() {
		return founded;
	}

	public void setFounded(int founded) {
		this.founded = founded;
	}

	public String getLogo_path() {
		return logo_path;
	}

	public void setLogo_path(String logo_path) {
		this.logo_path = logo_path;
	}

	public int getVenue_id() {
		return venue_id;
	}

	public void setVenue_id(int venue_id) {
		this.venue_id = venue_id;
	}

	public int getLeague_id() {
		return league_id;
	}

	public void setLeague_id(int league_id) {
		this.league_id = league_id;
	}

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	/**
	 * Reads the eleven values in the order writeToParcel writes them. A new field must be inserted
	 * at the same position on both sides.
	 */
	protected TeamData(Parcel in) {
		id = in.readInt();
		legacy_id = in.readInt();
		name = in.readString();
		twitter = in.readString();
		country_id = in.readInt();
		// The flag travels as a single byte, and any nonzero byte becomes true.
		national_team = in.readByte() != 0;
		founded = in.readInt();
		logo_path = in.readString();
		venue_id = in.readInt();
		league_id = in.readInt();
		device_id = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(legacy_id);
		dest.writeString(name);
		dest.writeString(twitter);
		dest.writeInt(country_id);
		// Writes 1 for true and 0 for false, matching the nonzero test in the Parcel constructor.
		dest.writeByte((byte) (national_team ? 1 : 0));
		dest.writeInt(founded);
		dest.writeString(logo_path);
		dest.writeInt(venue_id);
		dest.writeInt(league_id);
		dest.writeString(device_id);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Framework entry point that rebuilds TeamData objects through the protected Parcel
	 * constructor and allocates arrays of them.
	 */
	public static final Creator<TeamData> CREATOR = new Creator<TeamData>() {
		@Override
		public TeamData createFromParcel(Parcel in) {
			return new TeamData(in);
		}

		@Override
		public TeamData[] newArray(int size) {
			return new TeamData[size];
		}
	};
}
