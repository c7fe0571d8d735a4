/*
 * Top-level wrapper for a standings response: Gson places the array under the data key into a list
 * of StandingGsonModel entries, and toString prints that list through each element's own toString;
 * if the key is missing the list stays null.
 */
package com.app.myfutball.myfutball.standing;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StandingMainGsonModel {
    @SerializedName("data")
    private ArrayList<StandingGsonModel> data;

    public void setData(ArrayList<StandingGsonModel> data) {
        this.data = data;
    }

    public ArrayList<StandingGsonModel> getData() {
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
