/*
 * Gson holder for the JSON "bench" object; its "data" array becomes a list of LBDataModel rows.
 */
package com.app.myfutball.myfutball.lineup;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Bench{

	@SerializedName("data")
	private ArrayList<LBDataModel> data;

	public void setData(ArrayList<LBDataModel> data){
		this.data = data;
	}

	public ArrayList<LBDataModel> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Bench{" + 
			"data = '" + data + '\'' + 
			"}";
		}
}
