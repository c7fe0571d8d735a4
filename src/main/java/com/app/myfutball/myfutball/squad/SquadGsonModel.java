/*
 * Wrapper for the squad's "data" array, whose entries Gson turns into SquadDataModel items. It is
 * parcelled as a typed list using SquadDataModel's creator.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SquadGsonModel implements Parcelable {

	@SerializedName("data")
	private ArrayList<SquadDataModel> data;

	public SquadGsonModel(Parcel in) {
		// Rebuilds the list with SquadDataModel.CREATOR. A null list written by writeTypedList
		// comes back as null, not as an empty list.
		data = in.createTypedArrayList(SquadDataModel.CREATOR);
	}

	public static final Creator<SquadGsonModel> CREATOR = new Creator<SquadGsonModel>() {
		@Override
		public SquadGsonModel createFromParcel(Parcel in) {
			return new SquadGsonModel(in);
		}

		@Override
		public SquadGsonModel[] newArray(int size) {
			return new SquadGsonModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the item count and each item's own parcel data but no class names, so reading
		// needs the matching creator.
		dest.writeTypedList(data);
	}

	public void setData(ArrayList<SquadDataModel> data){
		this.data = data;
	}

	public ArrayList<SquadDataModel> getData(){
		return data;
	}

	public SquadGsonModel() {
	}

	@Override
 	public String toString(){
		return 
			"Squad{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
