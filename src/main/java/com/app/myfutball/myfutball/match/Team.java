/*
 * Wraps one TeamData under the JSON key "data", the same shape League uses, and passes it through
 * a Parcel as one nested Parcelable.
 */
package com.app.myfutball.myfutball.match;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Team implements Parcelable{

	@SerializedName("data")
	private TeamData data;

	public Team(){}

	/**
	 * Uses TeamData's own class loader to rebuild the nested object, mirroring the single
	 * writeParcelable call in writeToParcel.
	 */
	protected Team(Parcel in) {
		data = in.readParcelable(TeamData.class.getClassLoader());
	}

	public void setData(TeamData data){
		this.data = data;
	}

	public TeamData getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Team{" + 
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

	public static final Creator<Team> CREATOR = new Creator<Team>() {
		@Override
		public Team createFromParcel(Parcel in) {
			return new Team(in);
		}

		@Override
		public Team[] newArray(int size) {
			return new Team[size];
		}
	};
}
