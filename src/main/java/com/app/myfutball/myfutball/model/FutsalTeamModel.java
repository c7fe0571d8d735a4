/*
 * An id, a name and a city set together in the constructor; id and name have getters.
 */
package com.app.myfutball.myfutball.model;

public class FutsalTeamModel {

	private int id;
	private String name;
	private String city;

	public FutsalTeamModel(int id, String name, String city) {
		this.id = id;
		this.name = name;
		this.city = city;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
