/*
 * Mutable holder pairing a head-to-head MatchModel list with a type string.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.match.MatchModel;

import java.util.ArrayList;

public class HeadToHeadListEvent {
    public ArrayList<MatchModel> headToHeadList;
    public String type;
}
