/*
 * Gson-mapped record of one match: an id, a date-time string, an image and title for each side,
 * and a score. All values are kept as strings, so formatting is left to the callers.
 */
package com.app.myfutball.myfutball.retrofitmodel;

import com.google.gson.annotations.SerializedName;

public class ILeagueMatchModel {

    @SerializedName("id")
    private String id;

    @SerializedName("match_date_time")
    private String match_date_time;

    @SerializedName("img_1")
    private String img_1;

    @SerializedName("title_1")
    private String title_1;

    @SerializedName("img_2")
    private String img_2;

    @SerializedName("title_2")
    private String title_2;

    @SerializedName("score")
    private String score;

    private String localTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatch_date_time() {
        return match_date_time;
    }

    public void setMatch_date_time(String match_date_time) {
        this.match_date_time = match_date_time;
    }

    public String getImg_1() {
        return img_1;
    }

    public void setImg_1(String img_1) {
        this.img_1 = img_1;
    }

    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getImg_2() {
        return img_2;
    }

    public void setImg_2(String img_2) {
        this.img_2 = img_2;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
