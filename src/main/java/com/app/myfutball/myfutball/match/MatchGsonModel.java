/*
 * Gson target for a paged match list: "data" becomes a list of MatchModel, and "meta" carries the
 * Pagination for this page.
 */
package com.app.myfutball.myfutball.match;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MatchGsonModel{

	@SerializedName("data")
	private ArrayList<MatchModel> data;

	@SerializedName("meta")
	private Meta meta;

	public void setData(ArrayList<MatchModel> data){
		this.data = data;
	}

	public ArrayList<MatchModel> getData(){
		return data;
	}

	public void setMeta(Meta meta){
		this.meta = meta;
	}

	public Meta getMeta(){
		return meta;
	}

	@Override
 	public String toString(){
		return 
			"MatchGsonModel{" + 
			"data = '" + data + '\'' + 
			",meta = '" + meta + '\'' + 
			"}";
		}
}
