/*
 * Gson target pairing an integer status with a points value that is kept as a String even though
 * it names a count; parse it before doing arithmetic.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.google.gson.annotations.SerializedName;

public class RewardPointResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("points")
    private String points;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPoints() {
        return points;
    }
}
