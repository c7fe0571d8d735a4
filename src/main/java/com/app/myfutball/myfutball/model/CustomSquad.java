/*
 * A name and a position name, set once in the constructor and only read afterwards.
 */
package com.app.myfutball.myfutball.model;

public class CustomSquad {

	private String name;
	private String position_name;

	public CustomSquad(String name, String position_name) {
		this.name = name;
		this.position_name = position_name;
	}

	public String getName() {
		return name;
	}

	public String getPosition_name() {
		return position_name;
	}
}
