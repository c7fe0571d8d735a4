/*
 * Top of the events JSON response: Gson maps the data key to EventsGsonDataModel, so callers reach
 * EventsModel through getData().getEvents(), and either step may be null.
 */
package com.app.myfutball.myfutball.events;

import com.google.gson.annotations.SerializedName;

public class EventsMainGsonModel {

    @SerializedName("data")
    private EventsGsonDataModel data;

    public void setData(EventsGsonDataModel data) {
        this.data = data;
    }

    public EventsGsonDataModel getData() {
        return data;
    }

    @Override
    public String toString() {
        return
                "Response{" +
                        "data = '" + data + '\'' +
                        "}";
    }
}
