/*
 * Carries standings both as a flat DataItem list and as a TreeMap whose String keys iterate in
 * sorted order.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.standing.DataItem;

import java.util.ArrayList;
import java.util.TreeMap;

public class StandingListEvent {
    public ArrayList<DataItem> standingList;
    public TreeMap<String,ArrayList<DataItem>> standingTreeMap;
    public String type;
}
