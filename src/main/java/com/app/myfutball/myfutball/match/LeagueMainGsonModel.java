/*
 * Top-level Gson target whose "data" object is parsed into a LeagueGsonModel; it holds nothing
 * else.
 */
package com.app.myfutball.myfutball.match;

import com.google.gson.annotations.SerializedName;

public class LeagueMainGsonModel {

	@SerializedName("data")
	private LeagueGsonModel data;

	public void setData(LeagueGsonModel data){
		this.data = data;
	}

	public LeagueGsonModel getData(){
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
