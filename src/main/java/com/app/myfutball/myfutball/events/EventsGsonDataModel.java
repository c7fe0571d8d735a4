/*
 * Middle layer of the events response: Gson fills its single field from the events key inside
 * data, and EventsMainGsonModel holds it under data.
 */
package com.app.myfutball.myfutball.events;

import com.google.gson.annotations.SerializedName;

public class EventsGsonDataModel{

    @SerializedName("events")
    private EventsModel events;

    public void setEvents(EventsModel events) {
        this.events = events;
    }

    public EventsModel getEvents() {
        return events;
    }

    @Override
    public String toString() {
        return
                "Data{" +
                        "events = '" + events + '\'' +
                        "}";
    }
}
