/*
 * Holds one commentary entry parsed by Gson, which maps snake_case JSON keys such as fixture_id
 * and extra_minute onto camelCase fields through SerializedName; the class has only plain getters
 * and setters and a toString that prints every field.
 */
package com.app.myfutball.myfutball.commenatries;

import com.google.gson.annotations.SerializedName;

public class CommentaryModel {

    @SerializedName("fixture_id")
    private int fixtureId;

    @SerializedName("important")
    private boolean important;

    @SerializedName("goal")
    private boolean goal;

    @SerializedName("comment")
    private String comment;

    /**
     * A missing numeric key leaves its int at 0 and a missing boolean at false, so a zero
     * extraMinute cannot be told apart from an absent one.
     */
    @SerializedName("extra_minute")
    private int extraMinute;

    /**
     * order is kept apart from minute and extraMinute, and nothing in this class sorts by it, so
     * any ordering of entries is up to the code that uses the list.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("minute")
    private int minute;

    public void setFixtureId(int fixtureId) {
        this.fixtureId = fixtureId;
    }

    public int getFixtureId() {
        return fixtureId;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public boolean isImportant() {
        return important;
    }

    public void setGoal(boolean goal) {
        this.goal = goal;
    }

    public boolean isGoal() {
        return goal;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setExtraMinute(int extraMinute) {
        this.extraMinute = extraMinute;
    }

    public int getExtraMinute() {
        return extraMinute;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMinute() {
        return minute;
    }

    @Override
    public String toString() {
        // The labels reuse the JSON key names rather than the field names and wrap each value in
        // single quotes, so a null comment prints as 'null'.
        return
                "DataItem{" +
                        "fixture_id = '" + fixtureId + '\'' +
                        ",important = '" + important + '\'' +
                        ",goal = '" + goal + '\'' +
                        ",comment = '" + comment + '\'' +
                        ",extra_minute = '" + extraMinute + '\'' +
                        ",order = '" + order + '\'' +
                        ",minute = '" + minute + '\'' +
                        "}";
    }
}
