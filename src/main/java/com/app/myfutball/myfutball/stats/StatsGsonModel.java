/*
 * Gson wrapper that unpacks the stats key into a Stats object; toString delegates to that object
 * and prints null if the key was missing.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

public class StatsGsonModel {

    @SerializedName("stats")
    private Stats stats;

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public Stats getStats() {
        return stats;
    }

    @Override
    public String toString() {
        return
                "StatsGsonModel{" +
                        "stats = '" + stats + '\'' +
                        "}";
    }
}
