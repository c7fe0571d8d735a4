/*
 * Gson holder whose "data" array becomes a list of MatchModel; building each element registers a
 * score-update receiver, so parsing into this type has side effects.
 */
package com.app.myfutball.myfutball.match;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Fixtures {

	@SerializedName("data")
	private ArrayList<MatchModel> data;

	public void setData(ArrayList<MatchModel> data){
		this.data = data;
	}

	public ArrayList<MatchModel> getData(){
		return data;
	}

	@Override
 	public String toString(){
		return 
			"Fixtures{" + 
			"}";
		}
}
