/*
 * Timing data read from JSON: a status string, the nested StartingAt, and three int counters for
 * the minute, the extra minutes and the injury time. All of it is carried through a Parcel in one
 * fixed order.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Time implements Parcelable{

	@SerializedName("status")
	private String status;

	/**
	 * Gson fills this nested object from "starting_at"; it is null when that key is absent.
	 */
	@SerializedName("starting_at")
	private StartingAt startingAt;

	/**
	 * The three counters default to 0 when absent from the JSON, so a missing value and a parsed 0
	 * look the same.
	 */
	@SerializedName("minute")
	private int minute;

	@SerializedName("extra_minute")
	private int extraMinute;

	@SerializedName("injury_time")
	private int injuryTime;

	public Time(){}

	/**
	 * Order must match writeToParcel: status, then the nested StartingAt, then minute, extraMinute
	 * and injuryTime. The nested object is rebuilt with its own class loader and may come back
	 * null.
	 */
	protected Time(Parcel in) {
		status = in.readString();
		startingAt = in.readParcelable(StartingAt.class.getClassLoader());
		minute = in.readInt();
		extraMinute = in.readInt();
		injuryTime = in.readInt();
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getStatus(){
		return status;
	}

	public void setStartingAt(StartingAt startingAt){
		this.startingAt = startingAt;
	}

	public StartingAt getStartingAt(){
		return startingAt;
	}

	public void setMinute(int minute){
		this.minute = minute;
	}

	public int getMinute(){
		return minute;
	}

	public void setExtraMinute(int extraMinute){
		this.extraMinute = extraMinute;
	}

	public int getExtraMinute(){
		return extraMinute;
	}

	public void setInjuryTime(int injuryTime){
		this.injuryTime = injuryTime;
	}

	public int getInjuryTime(){
		return injuryTime;
	}

	@Override
 	public String toString(){
		return 
			"Time{" + 
			"status = '" + status + '\'' + 
			",starting_at = '" + startingAt + '\'' + 
			",minute = '" + minute + '\'' + 
			",extra_minute = '" + extraMinute + '\'' + 
			",injury_time = '" + injuryTime + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		dest.writeParcelable(startingAt, flags);
		dest.writeInt(minute);
		dest.writeInt(extraMinute);
		dest.writeInt(injuryTime);
	}

	public static final Creator<Time> CREATOR = new Creator<Time>() {
		@Override
		public Time createFromParcel(Parcel in) {
			return new Time(in);
		}

		@Override
		public Time[] newArray(int size) {
			return new Time[size];
		}
	};
}
