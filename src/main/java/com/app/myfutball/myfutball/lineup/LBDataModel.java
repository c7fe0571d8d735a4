/*
 * Gson target for one row of a lineup or bench "data" array, mapping each snake_case JSON key to a
 * camelCase field through @SerializedName. Bench and Lineup both use this type, so each row
 * carries its own team_id and fixture_id. The getters and setters only read or write fields, and
 * nothing is derived.
 */
package com.app.myfutball.myfutball.lineup;

import com.google.gson.annotations.SerializedName;

public class LBDataModel{

	/**
	 * Gson leaves an int field at 0 when its key is absent or null, so a 0 here cannot be told
	 * apart from a missing value.
	 */
	@SerializedName("fixture_id")
	private int fixtureId;

	@SerializedName("posx")
	private int posx;

	@SerializedName("number")
	private int number;

	@SerializedName("posy")
	private int posy;

	@SerializedName("player_id")
	private int playerId;

	@SerializedName("formation_position")
	private int formationPosition;

	@SerializedName("team_id")
	private int teamId;

	@SerializedName("player_name")
	private String playerName;

	@SerializedName("position")
	private String position;

	/**
	 * Declared as Object, so Gson stores whatever the JSON holds here: null, a String, a Double
	 * for a number, a Boolean, or a generic map or list.
	 */
	@SerializedName("additional_position")
	private Object additionalPosition;

	public void setFixtureId(int fixtureId){
		this.fixtureId = fixtureId;
	}

	public int getFixtureId(){
		return fixtureId;
	}

	public void setPosx(int posx){
		this.posx = posx;
	}

	public int getPosx(){
		return posx;
	}

	public void setNumber(int number){
		this.number = number;
	}

	public int getNumber(){
		return number;
	}

	public void setPosy(int posy){
		this.posy = posy;
	}

	public int getPosy(){
		return posy;
	}

	public void setPlayerId(int playerId){
		this.playerId = playerId;
	}

	public int getPlayerId(){
		return playerId;
	}

	public void setFormationPosition(int formationPosition){
		this.formationPosition = formationPosition;
	}

	public int getFormationPosition(){
		return formationPosition;
	}

	public void setTeamId(int teamId){
		this.teamId = teamId;
	}

	public int getTeamId(){
		return teamId;
	}

	public void setPlayerName(String playerName){
		this.playerName = playerName;
	}

	public String getPlayerName(){
		return playerName;
	}

	public void setPosition(String position){
		this.position = position;
	}

	public String getPosition(){
		return position;
	}

	public void setAdditionalPosition(Object additionalPosition){
		this.additionalPosition = additionalPosition;
	}

	public Object getAdditionalPosition(){
		return additionalPosition;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"fixture_id = '" + fixtureId + '\'' + 
			",posx = '" + posx + '\'' + 
			",number = '" + number + '\'' + 
			",posy = '" + posy + '\'' + 
			",player_id = '" + playerId + '\'' + 
			",formation_position = '" + formationPosition + '\'' + 
			",team_id = '" + teamId + '\'' + 
			",player_name = '" + playerName + '\'' + 
			",position = '" + position + '\'' + 
			",additional_position = '" + additionalPosition + '\'' + 
			"}";
		}
}
