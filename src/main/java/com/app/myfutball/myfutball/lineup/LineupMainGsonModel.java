/*
 * Top-level Gson target for the lineup response; the path from here to a player row is data, then
 * bench or lineup, then data.
 */
package com.app.myfutball.myfutball.lineup;

import com.google.gson.annotations.SerializedName;

public class LineupMainGsonModel {

	@SerializedName("data")
	private LineupGsonDataModel data;

	public void setData(LineupGsonDataModel data){
		this.data = data;
	}

	public LineupGsonDataModel getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
