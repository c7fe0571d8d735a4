/*
 * Holds a creation timestamp as Gson maps it from JSON: the date text, a timezone_type integer and
 * a timezone name, each with a plain getter and setter, and toString prints all three.
 */
package com.app.myfutball.myfutball.video;

import com.google.gson.annotations.SerializedName;

public class CreatedAt {

    @SerializedName("date")
    private String date;

    /**
     * Stays 0 when the JSON has no timezone_type, because Gson leaves an absent primitive field at
     * its default.
     */
    @SerializedName("timezone_type")
    private int timezoneType;

    @SerializedName("timezone")
    private String timezone;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public void setTimezoneType(int timezoneType) {
        this.timezoneType = timezoneType;
    }

    public int getTimezoneType() {
        return timezoneType;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public String toString() {
        return
                "CreatedAt{" +
                        "date = '" + date + '\'' +
                        ",timezone_type = '" + timezoneType + '\'' +
                        ",timezone = '" + timezone + '\'' +
                        "}";
    }
}
