/*
 * Gson holder for the object under the response's "data" key, pairing the "bench" and "lineup"
 * sections; either field stays null when its key is absent.
 */
package com.app.myfutball.myfutball.lineup;

import com.google.gson.annotations.SerializedName;

public class LineupGsonDataModel {

	@SerializedName("bench")
	private Bench bench;

	@SerializedName("lineup")
	private Lineup lineup;

	public void setBench(Bench bench){
		this.bench = bench;
	}

	public Bench getBench(){
		return bench;
	}

	public void setLineup(Lineup lineup){
		this.lineup = lineup;
	}

	public Lineup getLineup(){
		return lineup;
	}

	@Override
 	public String toString(){
		return 
			"Data{" + 
			"bench = '" + bench + '\'' + 
			",lineup = '" + lineup + '\'' + 
			"}";
		}
}
