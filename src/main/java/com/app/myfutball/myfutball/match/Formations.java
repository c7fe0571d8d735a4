/*
 * Carries the visitor and local formation strings of a match, which Gson reads and Android passes
 * between components as a Parcelable. The parcel constructor reads the strings in the order
 * writeToParcel writes them, visitor first. Changing one side without the other would swap the two
 * teams' formations.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Formations implements Parcelable {

	@SerializedName("visitorteam_formation")
	private String visitorteamFormation;

	@SerializedName("localteam_formation")
	private String localteamFormation;

	public Formations() {
	}

	public Formations(Parcel in) {
		visitorteamFormation = in.readString();
		localteamFormation = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null, so a formation missing from the JSON comes back as null after
		// a parcel round trip.
		dest.writeString(visitorteamFormation);
		dest.writeString(localteamFormation);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Formations> CREATOR = new Creator<Formations>() {
		@Override
		public Formations createFromParcel(Parcel in) {
			return new Formations(in);
		}

		@Override
		public Formations[] newArray(int size) {
			// Slots start null; no constructor runs here.
			return new Formations[size];
		}
	};

	public String getVisitorteamFormation() {
		return visitorteamFormation;
	}

	public void setVisitorteamFormation(String visitorteamFormation) {
		this.visitorteamFormation = visitorteamFormation;
	}

	public String getLocalteamFormation() {
		return localteamFormation;
	}

	public void setLocalteamFormation(String localteamFormation) {
		this.localteamFormation = localteamFormation;
	}

	@Override
	public String toString() {
		return
				"Formations{" +
						"visitorteam_formation = '" + visitorteamFormation + '\'' +
						",localteam_formation = '" + localteamFormation + '\'' +
						"}";
	}
}
