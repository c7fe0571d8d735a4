/*
 * Seven string fields: id, user_id, first and last name, email, profile_pic and points. Setters
 * fill them, and Parcelable support passes the object between Android components.
 */
package com.app.myfutball.myfutball.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookLoginModel implements Parcelable {

	private String id;

	private String user_id;

	private String first_name;

	private String last_name;

	private String email;

	private String profile_pic;

	/**
	 * Points are stored as a string, so any arithmetic on them needs parsing first.
	 */
	private String points;

	public FacebookLoginModel(){}

	/**
	 * Reads the seven strings in the exact order writeToParcel writes them. Because all are
	 * strings, a mismatch would not fail but would put values in the wrong fields, for example
	 * email into last_name.
	 */
	protected FacebookLoginModel(Parcel in) {
		id = in.readString();
		user_id = in.readString();
		first_name = in.readString();
		last_name = in.readString();
		email = in.readString();
		profile_pic = in.readString();
		points = in.readString();
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getFirst_name() {
		return first_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setProfile_pic(String profile_pic) {
		this.profile_pic = profile_pic;
	}

	public String getProfile_pic() {
		return profile_pic;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getPoints() {
		return points;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null fields are written as null strings and restored as null.
		dest.writeString(id);
		dest.writeString(user_id);
		dest.writeString(first_name);
		dest.writeString(last_name);
		dest.writeString(email);
		dest.writeString(profile_pic);
		dest.writeString(points);
	}

	public static final Creator<FacebookLoginModel> CREATOR = new Creator<FacebookLoginModel>() {
		@Override
		public FacebookLoginModel createFromParcel(Parcel in) {
			return new FacebookLoginModel(in);
		}

		@Override
		public FacebookLoginModel[] newArray(int size) {
			return new FacebookLoginModel[size];
		}
	};
}
