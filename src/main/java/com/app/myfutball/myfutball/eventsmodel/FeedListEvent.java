/*
 * Carries one page of FeedListModel items together with its page number, the total page count and
 * a type string.
 */
package com.app.myfutball.myfutball.eventsmodel;

import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;

import java.util.ArrayList;

public class FeedListEvent {
    public int currentPageNo;
    public int  totalPages;
    public ArrayList<FeedListModel> feedList;
    public String type;
}
