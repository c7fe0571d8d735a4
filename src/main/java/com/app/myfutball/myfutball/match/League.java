/*
 * Gson and Parcelable wrapper that holds one LeagueData under the JSON key "data".
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class League implements Parcelable{

	@SerializedName("data")
	private LeagueData data;

	public League(){}

	/**
	 * Reads the nested LeagueData with its own class loader, matching the single writeParcelable
	 * call in writeToParcel. A null data field is written and read back as null.
	 */
	protected League(Parcel in) {
		data = in.readParcelable(LeagueData.class.getClassLoader());
	}

	public void setData(LeagueData data){
		this.data = data;
	}

	public LeagueData getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"League{" + 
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

	public static final Creator<League> CREATOR = new Creator<League>() {
		@Override
		public League createFromParcel(Parcel in) {
			return new League(in);
		}

		@Override
		public League[] newArray(int size) {
			return new League[size];
		}
	};
}
