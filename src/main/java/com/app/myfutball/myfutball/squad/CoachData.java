/*
 * Coach record that Gson fills from JSON through the serialized names and that passes between
 * Android components as a Parcelable. Its parcel layout is the id followed by the full name.
 */
package com.app.myfutball.myfutball.squad;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CoachData implements Parcelable {
    @SerializedName("coach_id")
    private int coach_id;
    @SerializedName("fullname")
    private String fullname;

    public CoachData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Changing one side without the other
     * misreads the parcel.
     */
    public CoachData(Parcel in) {
        coach_id = in.readInt();
        fullname = in.readString();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays when unparceling.
     */
    public static final Creator<CoachData> CREATOR = new Creator<CoachData>() {
        @Override
        public CoachData createFromParcel(Parcel in) {
            return new CoachData(in);
        }

        @Override
        public CoachData[] newArray(int size) {
            return new CoachData[size];
        }
    };

    public int getCoach_id() {
        return coach_id;
    }

    public void setCoach_id(int coach_id) {
        this.coach_id = coach_id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(coach_id);
        dest.writeString(fullname);
    }
}
