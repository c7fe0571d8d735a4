/*
 * Holds the two coach ids of a match, filled by Gson from snake_case keys and passed between
 * Android components as a Parcelable. The parcel constructor and writeToParcel both move the
 * visitor id before the local id. That order must stay the same in both, or the two ids swap.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Coaches implements Parcelable {

	@SerializedName("visitorteam_coach_id")
	private int visitorteamCoachId;

	@SerializedName("localteam_coach_id")
	private int localteamCoachId;

	/**
	 * Leaves both ids at 0 until Gson or a setter fills them.
	 */
	public Coaches() {
	}

	public Coaches(Parcel in) {
		visitorteamCoachId = in.readInt();
		localteamCoachId = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(visitorteamCoachId);
		dest.writeInt(localteamCoachId);

	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android rebuilds instances through CREATOR; newArray returns an array whose slots are all
	 * null.
	 */
	public static final Creator<Coaches> CREATOR = new Creator<Coaches>() {
		@Override
		public Coaches createFromParcel(Parcel in) {
			return new Coaches(in);
		}

		@Override
		public Coaches[] newArray(int size) {
			return new Coaches[size];
		}
	};

	public void setVisitorteamCoachId(int visitorteamCoachId) {
		this.visitorteamCoachId = visitorteamCoachId;
	}

	public int getVisitorteamCoachId() {
		return visitorteamCoachId;
	}

	public void setLocalteamCoachId(int localteamCoachId) {
		this.localteamCoachId = localteamCoachId;
	}

	public int getLocalteamCoachId() {
		return localteamCoachId;
	}

	@Override
	public String toString() {
		return
				"Coaches{" +
						"visitorteam_coach_id = '" + visitorteamCoachId + '\'' +
						",localteam_coach_id = '" + localteamCoachId + '\'' +
						"}";
	}
}
