/*
 * Mutable holder pairing a TeamData list with a type string.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.match.TeamData;

import java.util.ArrayList;

public class TeamsListEvent {
    public ArrayList<TeamData> teamList;
    public String type;
}
