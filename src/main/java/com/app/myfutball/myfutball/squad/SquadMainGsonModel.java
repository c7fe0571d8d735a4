/*
 * Team record holding identity, social, logo and venue fields plus the nested squad wrapper. Gson
 * fills it, and it passes between components as a Parcelable. Its parcel layout is id, legacy id,
 * name, twitter, country id, the national-team flag as a byte, founded, logo path, venue id, and
 * finally the squad as a nested parcelable. The Parcel constructor reads them back in that order.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SquadMainGsonModel implements Parcelable {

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
	/**
	 * Parcelled as a single byte, 1 or 0.
	 */
	@SerializedName("national_team")
	private boolean national_team;
	@SerializedName("founded")
	private int founded;
	@SerializedName("logo_path")
	private String logo_path;
	@SerializedName("venue_id")
	private int venue_id;

	/**
	 * Nested squad that holds the list of member entries.
	 */
	@SerializedName("squad")
	private SquadGsonModel squad;

	public SquadMainGsonModel() {
	}

	/**
	 * The field order must match writeToParcel exactly, or every following value is misread.
	 */
	public SquadMainGsonModel(Parcel in) {
		id = in.readInt();
		legacy_id = in.readInt();
		name = in.readString();
		twitter = in.readString();
		country_id = in.readInt();
		// A nonzero byte means the team is a national team.
		national_team = in.readByte() != 0;
		founded = in.readInt();
		logo_path = in.readString();
		venue_id = in.readInt();
		// SquadGsonModel's class loader lets the nested parcelable be found. A null squad written
		// by writeParcelable reads back as null.
		squad = in.readParcelable(SquadGsonModel.class.getClassLoader());
	}

	public static final Creator<SquadMainGsonModel> CREATOR = new Creator<SquadMainGsonModel>() {
		@Override
		public SquadMainGsonModel createFromParcel(Parcel in) {
			return new SquadMainGsonModel(in);
		}

		@Override
		public SquadMainGsonModel[] newArray(int size) {
			return new SquadMainGsonModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(legacy_id);
		dest.writeString(name);
		dest.writeString(twitter);
		dest.writeInt(country_id);
		// Writes 1 or 0 for the flag that the constructor reads.
		dest.writeByte((byte) (national_team ? 1 : 0));
		dest.writeInt(founded);
		dest.writeString(logo_path);
		dest.writeInt(venue_id);
		// Writes the squad, and through it every member entry, into the same parcel after the
		// scalar fields.
		dest.writeParcelable(squad, flags);
	}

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

	/**
	 * Returns the stored wrapper itself, so changes made through it show up in this model.
	 */
	public SquadGsonModel getSquad() {
		return squad;
	}

	public void setSquad(SquadGsonModel squad) {
		this.squad = squad;
	}
}
