/*
 * Gson target holding goal_difference as a String, stored exactly as received. Sorting or
 * comparing numerically needs a parse first, because string order puts "10" before "9".
 */
package com.app.myfutball.myfutball.standing;

import com.google.gson.annotations.SerializedName;

public class Total {

    @SerializedName("goal_difference")
    private String goalDifference;

    public void setGoalDifference(String goalDifference) {
        this.goalDifference = goalDifference;
    }

    public String getGoalDifference() {
        return goalDifference;
    }

    @Override
    public String toString() {
        return
                "Total{" +
                        "goal_difference = '" + goalDifference + '\'' +
                        "}";
    }
}
