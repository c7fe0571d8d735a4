/*
 * Parcelable wrapper whose single field is the PlayerData found under the JSON key data. Gson
 * fills it when parsing, and writeToParcel and the Parcel constructor carry it between components.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Player implements Parcelable{

	@SerializedName("data")
	private PlayerData data;

	public Player(){}

	protected Player(Parcel in) {
		// Passing PlayerData's class loader lets the nested object be rebuilt; a null data field
		// is written as null by writeParcelable and reads back as null.
		data = in.readParcelable(PlayerData.class.getClassLoader());
	}

	public void setData(PlayerData data){
		this.data = data;
	}

	public PlayerData getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Player{" + 
			"data = '" + data + '\'' + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(data, flags);
	}

	public static final Creator<Player> CREATOR = new Creator<Player>() {
		@Override
		public Player createFromParcel(Parcel in) {
			return new Player(in);
		}

		@Override
		public Player[] newArray(int size) {
			return new Player[size];
		}
	};
}
