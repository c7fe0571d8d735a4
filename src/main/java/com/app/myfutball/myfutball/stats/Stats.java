/*
 * Wraps a statistics response whose data key holds an array; Gson turns each element into a
 * StatsModel, and getData returns the stored list, which is null if the key is absent.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Stats {
    @SerializedName("data")
    private ArrayList<StatsModel> data;

    public void setData(ArrayList<StatsModel> data) {
        this.data = data;
    }

    public ArrayList<StatsModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return
                "Stats{" +
                        "data = '" + data + '\'' +
                        "}";
    }
}
