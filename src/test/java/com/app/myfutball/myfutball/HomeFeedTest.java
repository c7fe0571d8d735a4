package com.app.myfutball.myfutball;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launch path: from the launcher to the home news feed, with the data of the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class HomeFeedTest {

    @Test
    public void launchShowsNewestFeedsWithTodaysMatchesAndPagesOnScroll() throws Exception {
        Phone phone = new Phone();
        Activity home = phone.launch();
        assertTrue(home instanceof MainActivity);

        // the feed list: newest first, from the server (the first page of the database, 10 rows)
        assertEquals(10, Constants.feedList.size());
        for (int i = 1; i < Constants.feedList.size(); i++) {
            // Dates are compared as strings, which matches time order only while every date keeps
            // one fixed-width year-first format.
            assertTrue(Constants.feedList.get(i - 1).getPublishdate().compareTo(Constants.feedList.get(i).getPublishdate()) >= 0);
        }
        RecyclerView list = (RecyclerView) home.findViewById(R.id.news_rv);
        // Adapter position 0 holds no feed; the first feed's row is at position 1.
        TextView firstRow = (TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.heading_text);
        assertEquals(Constants.feedList.get(0).getTitle(), firstRow.getText().toString());

        // today's matches above them, from the matches the launch's sync stored
        ViewPager carousel = (ViewPager) home.findViewById(R.id.viewpager_custom);
        // The carousel shows exactly the matches of today the sync stored, and there must be at
        // least one.
        assertEquals(Constants.sqliteDB.fetchCurrentDayMatches(Constants.db).size(), carousel.getAdapter().getCount());
        assertTrue(carousel.getAdapter().getCount() > 0);

        // the next page arrives as the list scrolls to its end
        for (int i = 0; i < 5; i++) {
            // Five scrolls of 3000 px are meant to reach the end whatever the row height.
            list.scrollBy(0, 3000);
            phone.settle();
        }
        assertTrue(Constants.feedList.size() > 10);
        FeedListModel last = Constants.feedList.get(Constants.feedList.size() - 1);
        // Rows added by paging are never newer than the last row of the first page.
        assertTrue(last.getPublishdate().compareTo(Constants.feedList.get(9).getPublishdate()) <= 0);

        // the device was registered with the push token, and today's sync is recorded
        assertTrue(AppUtil.isTokenSendToServer(home));
        assertEquals(Constants.getCurrentDateDB(), Constants.sqliteDB.fetchLastSync(Constants.db));

        // the phone turns: the home screen comes back with today's matches and the futsal strip
        int matches = carousel.getAdapter().getCount();
        home.recreate();
        phone.settle();
        // recreate() replaces the activity instance, so the old reference is dropped for the one
        // in front.
        home = phone.front();
        assertEquals(matches, ((ViewPager) home.findViewById(R.id.viewpager_custom)).getAdapter().getCount());
    }
}
