/*
 * Mutable holder pairing a StatsModel list with a type string; both fields are public.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.stats.StatsModel;

import java.util.ArrayList;

public class StatisticsEvent {
    public ArrayList<StatsModel> statsList;
    public String type;
}
