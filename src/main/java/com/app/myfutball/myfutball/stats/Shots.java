/*
 * Gson target for five shot counts, each an int bound to the JSON key of the same name; keys
 * absent from the reply leave 0. toString lists the counts in declaration order, in the name =
 * 'value' style shared by the other stats and standing models.
 */
package com.app.myfutball.myfutball.stats;

import com.google.gson.annotations.SerializedName;

public class Shots {

    @SerializedName("ongoal")
    private int ongoal;

    @SerializedName("offgoal")
    private int offgoal;

    @SerializedName("blocked")
    private int blocked;

    /**
     * The two box counts and the three outcome counts (on goal, off goal, blocked) are separate
     * splits, and nothing here checks that they add up to the same total.
     */
    @SerializedName("insidebox")
    private int insidebox;

    @SerializedName("outsidebox")
    private int outsidebox;

    public void setOngoal(int ongoal) {
        this.ongoal = ongoal;
    }

    public int getOngoal() {
        return ongoal;
    }

    public void setOffgoal(int offgoal) {
        this.offgoal = offgoal;
    }

    public int getOffgoal() {
        return offgoal;
    }

    public void setBlocked(int blocked) {
        this.blocked = blocked;
    }

    public int getBlocked() {
        return blocked;
    }

    public void setInsidebox(int insidebox) {
        this.insidebox = insidebox;
    }

    public int getInsidebox() {
        return insidebox;
    }

    public void setOutsidebox(int outsidebox) {
        this.outsidebox = outsidebox;
    }

    public int getOutsidebox() {
        return outsidebox;
    }

    @Override
    public String toString() {
        return
                "Shots{" +
                        "ongoal = '" + ongoal + '\'' +
                        ",offgoal = '" + offgoal + '\'' +
                        ",blocked = '" + blocked + '\'' +
                        ",insidebox = '" + insidebox + '\'' +
                        ",outsidebox = '" + outsidebox + '\'' +
                        "}";
    }
}
