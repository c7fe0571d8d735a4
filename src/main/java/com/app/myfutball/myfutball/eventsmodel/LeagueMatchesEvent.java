/*
 * Mutable holder pairing a MatchModel list with a type string through public fields.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.match.MatchModel;

import java.util.ArrayList;

public class LeagueMatchesEvent {
    public ArrayList<MatchModel> matchList;
    public String type;
}
