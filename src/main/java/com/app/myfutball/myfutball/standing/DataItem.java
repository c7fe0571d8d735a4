/*
 * Holds one row of a league standings table as Gson maps it from JSON: each field is filled from
 * the key named in its SerializedName annotation, and the accessors only store or return the
 * values. Home, away and overall figures are kept as three separate StandingDetail objects, beside
 * a Total, a nested Team and the flat team id and name. A key absent from the JSON leaves an
 * object field null and an int field zero.
 */
package com.app.myfutball.myfutball.standing;

import com.app.myfutball.myfutball.match.Team;
import com.google.gson.annotations.SerializedName;

public class DataItem {
    @SerializedName("away")
    private StandingDetail away;

    @SerializedName("group_id")
    private Object groupId;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("home")
    private StandingDetail home;

    @SerializedName("overall")
    private StandingDetail overall;

    @SerializedName("points")
    private int points;

    @SerializedName("position")
    private int position;

    @SerializedName("recent_form")
    private String recentForm;

    @SerializedName("result")
    private String result;

    @SerializedName("status")
    private String status;

    @SerializedName("team")
    private Team team;

    @SerializedName("team_id")
    private int teamId;

    @SerializedName("team_name")
    private String teamName;

    @SerializedName("total")
    private Total total;

    public void setRecentForm(String recentForm) {
        this.recentForm = recentForm;
    }

    public String getRecentForm() {
        return recentForm;
    }

    public void setAway(StandingDetail away) {
        this.away = away;
    }

    public StandingDetail getAway() {
        return away;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setHome(StandingDetail home) {
        this.home = home;
    }

    public StandingDetail getHome() {
        return home;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setTotal(Total total) {
        this.total = total;
    }

    public Total getTotal() {
        return total;
    }

    public void setGroupId(Object groupId) {
        this.groupId = groupId;
    }

    public Object getGroupId() {
        return groupId;
    }

    public void setOverall(StandingDetail overall) {
        this.overall = overall;
    }

    public StandingDetail getOverall() {
        return overall;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    @Override
    public String toString() {
        return
                "DataItem{" +
                        "recent_form = '" + recentForm + '\'' +
                        ",away = '" + away + '\'' +
                        ",group_name = '" + groupName + '\'' +
                        ",team_id = '" + teamId + '\'' +
                        ",team_name = '" + teamName + '\'' +
                        ",home = '" + home + '\'' +
                        ",points = '" + points + '\'' +
                        ",result = '" + result + '\'' +
                        ",total = '" + total + '\'' +
                        ",group_id = '" + groupId + '\'' +
                        ",overall = '" + overall + '\'' +
                        ",position = '" + position + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
