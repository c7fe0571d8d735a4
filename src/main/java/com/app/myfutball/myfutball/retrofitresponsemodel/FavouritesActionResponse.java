/*
 * Gson target for a reply that carries only an integer status; a missing key leaves it at 0.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.google.gson.annotations.SerializedName;

public class FavouritesActionResponse {

    @SerializedName("status")
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
