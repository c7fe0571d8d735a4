/*
 * Generic envelope for a paged list response: a status flag, the current page, the page count and
 * the "data" array. Gson turns the array into a list of T, where T comes from the declared call
 * type, for example FeedListResponse<FeedListModel> in NewsFeedService.
 */
package com.app.myfutball.myfutball.retrofitresponsemodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedListResponse<T> {

    @SerializedName("status")
    private boolean status;

    @SerializedName("currentPageNo")
    private int currentPageNo;

    @SerializedName("totalPages")
    private int totalPages;

    /**
     * Null when the response has no "data" key, which is why callers check it for null before
     * checking its size.
     */
    @SerializedName("data")
    private ArrayList<T> objectList;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public ArrayList<T> getObjectList() {
        return objectList;
    }

    public void setObjectList(ArrayList<T> objectList) {
        this.objectList = objectList;
    }

    public int getCurrentPageNo() {
        return currentPageNo;
    }

    public void setCurrentPageNo(int currentPageNo) {
        this.currentPageNo = currentPageNo;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
