/*
 * Gson target for an object whose "fixtures" key holds a Fixtures value; it has only a getter, a
 * setter and a toString that prints the field.
 */
package com.app.myfutball.myfutball.match;

import com.google.gson.annotations.SerializedName;

public class LeagueGsonModel{

	@SerializedName("fixtures")
	private Fixtures fixtures;

	public void setFixtures(Fixtures fixtures){
		this.fixtures = fixtures;
	}

	public Fixtures getFixtures(){
		return fixtures;
	}

	@Override
 	public String toString(){
		return 
			"LeagueGsonModel{" + 
			"fixtures = '" + fixtures + '\'' + 
			"}";
		}
}
