/*
 * Mutable holder pairing an EventsDataModel list with a type string; both fields are public.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.events.EventsDataModel;

import java.util.ArrayList;

public class EventListEvent {
    public ArrayList<EventsDataModel> eventList;
    public String type;
}
