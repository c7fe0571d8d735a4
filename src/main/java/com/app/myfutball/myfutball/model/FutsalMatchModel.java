/*
 * A futsal match as a plain holder of strings: ids, date, time, team names, both scores and a
 * status. Each field is null until its setter runs. Being Serializable, it can be put into an
 * Intent or Bundle whole.
 */
package com.app.myfutball.myfutball.model;

import java.io.Serializable;

public class FutsalMatchModel implements Serializable {

	private String match_id;

	private String match_date;

	private String match_time;

	private String team_id1;

	private String team_id2;

	private String team1_name;

	private String team2_name;

	/**
	 * Scores are kept as strings exactly as set; nothing here parses or checks them as numbers.
	 */
	private String score1;

	private String score2;

	private String status;

	/**
	 * No-argument constructor: the object is built empty and filled through the setters.
	 */
	public FutsalMatchModel(){}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_date(String match_date) {
		this.match_date = match_date;
	}

	public String getMatch_date() {
		return match_date;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public String getMatch_time() {
		return match_time;
	}

	public void setTeam_id1(String team_id1) {
		this.team_id1 = team_id1;
	}

	public String getTeam_id1() {
		return team_id1;
	}

	public void setTeam_id2(String team_id2) {
		this.team_id2 = team_id2;
	}

	public String getTeam_id2() {
		return team_id2;
	}

	public void setTeam1_name(String team1_name) {
		this.team1_name = team1_name;
	}

	public String getTeam1_name() {
		return team1_name;
	}

	public void setTeam2_name(String team2_name) {
		this.team2_name = team2_name;
	}

	public String getTeam2_name() {
		return team2_name;
	}

	public void setScore1(String score1) {
		this.score1 = score1;
	}

	public String getScore1() {
		return score1;
	}

	public void setScore2(String score2) {
		this.score2 = score2;
	}

	public String getScore2() {
		return score2;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus() {
		return status;
	}
}
