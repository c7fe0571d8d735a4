/*
 * Gson wrapper around a nested "data" position object. It is Serializable so SquadDataModel can
 * put it into a parcel with writeSerializable.
 */
package com.app.myfutball.myfutball.squad;

import com.google.gson.annotations.SerializedName;

public class Position implements java.io.Serializable {

	@SerializedName("data")
	private PostionDataModel data;

	public void setData(PostionDataModel data){
		this.data = data;
	}

	public PostionDataModel getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Position{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
