/*
 * A start moment given in several forms by the JSON: a combined date_time, separate date and time
 * strings, an int timestamp and a timezone name. All are kept as received and carried through a
 * Parcel.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StartingAt implements Parcelable{

	@SerializedName("date_time")
	private String dateTime;

	@SerializedName("date")
	private String date;

	@SerializedName("time")
	private String time;

	/**
	 * Kept as an int and never converted to or checked against the date and time strings; when the
	 * key is absent it stays 0.
	 */
	@SerializedName("timestamp")
	private int timestamp;

	@SerializedName("timezone")
	private String timezone;

	public StartingAt(){}

	/**
	 * Fields must be read in the order writeToParcel writes them: three strings, the int, then the
	 * timezone string. Reading the int out of place would misalign every later field.
	 */
	protected StartingAt(Parcel in) {
		dateTime = in.readString();
		date = in.readString();
		time = in.readString();
		timestamp = in.readInt();
		timezone = in.readString();
	}

	public void setDateTime(String dateTime){
		this.dateTime = dateTime;
	}

	public String getDateTime(){
		return dateTime;
	}

	public void setDate(String date){
		this.date = date;
	}

	public String getDate(){
		return date;
	}

	public void setTime(String time){
		this.time = time;
	}

	public String getTime(){
		return time;
	}

	public void setTimestamp(int timestamp){
		this.timestamp = timestamp;
	}

	public int getTimestamp(){
		return timestamp;
	}

	public void setTimezone(String timezone){
		this.timezone = timezone;
	}

	public String getTimezone(){
		return timezone;
	}

	@Override
 	public String toString(){
		return 
			"StartingAt{" + 
			"date_time = '" + dateTime + '\'' + 
			",date = '" + date + '\'' + 
			",time = '" + time + '\'' + 
			",timestamp = '" + timestamp + '\'' + 
			",timezone = '" + timezone + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings are written and read back as null, so fields the JSON left out stay null
		// after the round trip.
		dest.writeString(dateTime);
		dest.writeString(date);
		dest.writeString(time);
		dest.writeInt(timestamp);
		dest.writeString(timezone);
	}

	public static final Creator<StartingAt> CREATOR = new Creator<StartingAt>() {
		@Override
		public StartingAt createFromParcel(Parcel in) {
			return new StartingAt(in);
		}

		@Override
		public StartingAt[] newArray(int size) {
			return new StartingAt[size];
		}
	};
}
