/*
 * Holds the list of TeamData that Gson fills from the JSON "data" field, and carries that list
 * between Android components as a Parcelable. The parcel constructor rebuilds the list with
 * TeamData.CREATOR, so it must stay in step with writeToParcel's writeTypedList.
 */
package com.app.myfutball.myfutball.team;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.myfutball.myfutball.match.TeamData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TeamMainGsonModel implements Parcelable {

    protected TeamMainGsonModel(Parcel in) {
        // A null list written by writeTypedList comes back as null here, not as an empty list.
        data = in.createTypedArrayList(TeamData.CREATOR);
    }

    public static final Creator<TeamMainGsonModel> CREATOR = new Creator<TeamMainGsonModel>() {
        @Override
        public TeamMainGsonModel createFromParcel(Parcel in) {
            return new TeamMainGsonModel(in);
        }

        @Override
        public TeamMainGsonModel[] newArray(int size) {
            return new TeamMainGsonModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setData(ArrayList<TeamData> data) {
        this.data = data;
    }

    /**
     * Gson fills this field by reflection through the "data" key, so the field name itself can
     * change freely.
     */
    @SerializedName("data")
    private ArrayList<TeamData> data;

    public ArrayList<TeamData> getData() {
        return data;
    }

    /**
     * Gson and callers that build the model by hand use this constructor, which leaves data null
     * until it is filled or set.
     */
    public TeamMainGsonModel() {
    }
}
