/*
 * Wraps a statistics response whose data key holds a single object, mapped to one StatsGsonModel
 * rather than to a list as in Stats; a missing key leaves it null.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

public class StatsGsonMainModel {

    @SerializedName("data")
    private StatsGsonModel data;

    public void setData(StatsGsonModel data) {
        this.data = data;
    }

    public StatsGsonModel getData() {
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
