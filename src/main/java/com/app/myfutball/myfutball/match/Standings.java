/*
 * Positions of the local team and the visitor team, read from JSON by Gson and carried in a Parcel
 * as two ints.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Standings implements Parcelable{

	/**
	 * A missing key leaves the position at 0, which looks the same as a parsed 0.
	 */
	@SerializedName("localteam_position")
	private int localteamPosition;

	@SerializedName("visitorteam_position")
	private int visitorteamPosition;

	public Standings(){}

	/**
	 * Must read the ints in the order writeToParcel writes them, local then visitor. Swapping the
	 * two reads exchanges the positions, so 3 and 7 come back as 7 and 3.
	 */
	protected Standings(Parcel in) {
		localteamPosition = in.readInt();
		visitorteamPosition = in.readInt();
	}

	public void setLocalteamPosition(int localteamPosition){
		this.localteamPosition = localteamPosition;
	}

	public int getLocalteamPosition(){
		return localteamPosition;
	}

	public void setVisitorteamPosition(int visitorteamPosition){
		this.visitorteamPosition = visitorteamPosition;
	}

	public int getVisitorteamPosition(){
		return visitorteamPosition;
	}

	@Override
 	public String toString(){
		return 
			"Standings{" + 
			"localteam_position = '" + localteamPosition + '\'' + 
			",visitorteam_position = '" + visitorteamPosition + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(localteamPosition);
		dest.writeInt(visitorteamPosition);
	}

	public static final Creator<Standings> CREATOR = new Creator<Standings>() {
		@Override
		public Standings createFromParcel(Parcel in) {
			return new Standings(in);
		}

		@Override
		public Standings[] newArray(int size) {
			return new Standings[size];
		}
	};
}
