/*
 * Gson-mapped wrapper whose data key holds the list of CommentaryModel entries; getData returns
 * the stored list itself, which stays null when the key is absent.
 */
package com.app.myfutball.myfutball.commenatries;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentaryGson {
    @SerializedName("data")
    private ArrayList<CommentaryModel> data;

    public void setData(ArrayList<CommentaryModel> data) {
        this.data = data;
    }

    public ArrayList<CommentaryModel> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "data = '" + data + '\'' +
                "}";
    }
}
