/*
 * Gson target for a user reply: a status plus a FacebookLoginModel under the data key. There is no
 * setter for data, so only Gson's reflective field writing fills it.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.google.gson.annotations.SerializedName;

public class UserResponse {

    @SerializedName("status")
    private int status;

    @SerializedName("data")
    private FacebookLoginModel data;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public FacebookLoginModel getData() {
        return data;
    }
}
