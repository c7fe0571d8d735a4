/*
 * Mutable holder pairing a SquadDataModel list with a type string; both fields are public.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.squad.SquadDataModel;

import java.util.ArrayList;

public class SquadListEvent {
    public ArrayList<SquadDataModel> squadList;
    public String type;
}
