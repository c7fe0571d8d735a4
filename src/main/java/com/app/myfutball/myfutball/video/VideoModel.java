/*
 * One video entry from the JSON data array: Gson fills createdAt, fixtureId and location from the
 * snake_case keys in @SerializedName, and the accessors only store and return them.
 */
package com.app.myfutball.myfutball.video;

import com.google.gson.annotations.SerializedName;

public class VideoModel {

    @SerializedName("created_at")
    private CreatedAt createdAt;

    /**
     * A missing fixture_id key leaves this at 0, since it is a primitive int.
     */
    @SerializedName("fixture_id")
    private int fixtureId;

    @SerializedName("location")
    private String location;

    public void setFixtureId(int fixtureId) {
        this.fixtureId = fixtureId;
    }

    public int getFixtureId() {
        return fixtureId;
    }

    public void setCreatedAt(CreatedAt createdAt) {
        this.createdAt = createdAt;
    }

    public CreatedAt getCreatedAt() {
        return createdAt;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Labels itself DataItem and prints the JSON key names rather than the field names.
     */
    @Override
    public String toString() {
        return
                "DataItem{" +
                        "fixture_id = '" + fixtureId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",location = '" + location + '\'' +
                        "}";
    }
}
