/*
 * Gson target whose data key fills a list of DataItem entries. toString prints the list through
 * each element's own toString, and prints null when the key was absent.
 */
package com.app.myfutball.myfutball.standing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StandingData {

    @SerializedName("data")
    private ArrayList<DataItem> data;

    public void setData(ArrayList<DataItem> data) {
        this.data = data;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }

    @Override
    public String toString() {
        return
                "StandingData{" +
                        "data = '" + data + '\'' +
                        "}";
    }
}
