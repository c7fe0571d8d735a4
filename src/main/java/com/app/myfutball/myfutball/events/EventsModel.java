/*
 * Holds a list of EventsDataModel items, read by Gson from the JSON key "data", and can be passed
 * between components as a Parcelable. The list is written to the Parcel and read back as a typed
 * list, so the Parcel constructor must read in the same order that writeToParcel writes.
 * EventsDataModel has to supply the CREATOR used for this.
 */
package com.app.myfutball.myfutball.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventsModel implements Parcelable {

    @SerializedName("data")
    private ArrayList<EventsDataModel> data;

    public EventsModel(){}

    protected EventsModel(Parcel in) {
        data = in.createTypedArrayList(EventsDataModel.CREATOR);
    }

    public void setData(ArrayList<EventsDataModel> data) {
        this.data = data;
    }

    public ArrayList<EventsDataModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return
                "EventsModel{" +
                        "data = '" + data + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(data);
    }

    public static final Creator<EventsModel> CREATOR = new Creator<EventsModel>() {
        @Override
        public EventsModel createFromParcel(Parcel in) {
            return new EventsModel(in);
        }

        @Override
        public EventsModel[] newArray(int size) {
            return new EventsModel[size];
        }
    };
}
