/*
 * Gson target for a reply holding an integer status and, under the JSON key data, a list of
 * ILeagueMatchModel entries.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.app.myfutball.myfutball.retrofitmodel.ILeagueMatchModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ILeagueMatchResponse {

    @SerializedName("status")
    private int status;

    /**
     * The Java name differs from the JSON key, and the annotation drives parsing; an absent key
     * leaves the list null rather than empty.
     */
    @SerializedName("data")
    private ArrayList<ILeagueMatchModel> leagueList;

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setLeagueList(ArrayList<ILeagueMatchModel> leagueList) {
        this.leagueList = leagueList;
    }

    public ArrayList<ILeagueMatchModel> getLeagueList() {
        return leagueList;
    }
}
