/*
 * Walks the Transfer, Shop and Videos sections from a fresh launch and checks them against known
 * server data. It covers the transfer list and its paged detail, a pull reload and the share link,
 * and shop paging up to the product total with its buy link. It also covers the video list and its
 * panel player, and a stale channel feed fetched again while a same-day one is kept. row() reads a
 * row's heading, and pull() calls the section's refresh listener directly.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Transfer, Shop and Videos sections, from the start, with the data of the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class TransferShopVideosTest {

    private final Phone phone = new Phone();

    private static String row(RecyclerView list, int position) {
        // The holder must already be laid out, so callers scroll and settle to the position before
        // reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.heading_text)).getText().toString();
    }

    /** A pull on the list: the fragment's refresh listener, as the SwipeRefreshLayout calls it. */
    private void pull(Activity home) throws Exception {
        Fragment list = ((MainActivity) home).getSupportFragmentManager().findFragmentById(R.id.main_container);
        // getDeclaredField sees only fields declared on the fragment's own class, and
        // setAccessible opens the private one. Renaming the field or moving it to a superclass
        // makes this throw NoSuchFieldException.
        Field listener = list.getClass().getDeclaredField("refreshListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
    }

    @Test
    public void transferNewsListsTheRssNewestFirstAndOpensAsPages() throws Exception {
        phone.launch();
        phone.step("menu:Transfer");
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.news_rv);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Player A completes move to Arsenal", row(list, 0));

        list.scrollToPosition(1);
        phone.settle();
        phone.step("tap:Player B completes move to Chelsea");
        Activity detail = phone.front();
        assertTrue(detail instanceof TransferDetailActivity);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        // The detail pager holds every list item and opens on the tapped item's position, 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(phone.texts().contains("[detail_title] Player B completes move to Chelsea"));

        // back on the list, a pull reloads it, and Share offers the item's link through the share panel
        phone.step("back");
        pull(phone.front());
        // The reload empties the list at once and refills it only after settle, so the count goes
        // from 0 back to 6.
        assertEquals(0, list.getAdapter().getItemCount());
        phone.settle();
        assertEquals(6, list.getAdapter().getItemCount());
        phone.step("tap:buy_now");
        phone.step("tap:twitter_wrapper");
        // The share panel's Twitter entry opens a screen that gets the item's link in the link
        // extra.
        assertEquals("http://www.goal.com/en/news/9001", phone.front().getIntent().getStringExtra("link"));
    }

    @Test
    public void shopShowsTheFirstPageThenTheNextAsItScrollsAndOpensTheBuyLink() throws Exception {
        phone.launch();
        phone.step("menu:Shop");
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.product_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        // Each 3000-pixel scroll is settled so a page load can finish; ten per page plus a second
        // page of two gives 12, and the count stops there.
        for (int i = 0; i < 5; i++) {
            list.scrollBy(0, 3000);
            phone.settle();
        }
        // all 12 of the server's products, and no page past the total
        assertEquals(12, list.getAdapter().getItemCount());

        phone.step("tap:Socks");
        assertEquals("http://backend.example/shop/product/12", phone.front().getIntent().getStringExtra("finest_url"));

        // a row used before for a product without it shows the powered-by text of one with it
        phone.step("back");
        list.scrollToPosition(7);
        phone.settle();
        // Position 7 is bound into a recycled holder, and its powered-by text must be visible
        // again even if that holder last hid it.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.powered_tv).getVisibility());
    }

    @Test
    public void videosListTheChannelsVideosAndOneOpensInThePanelPlayer() throws Exception {
        MainActivity home = (MainActivity) phone.launch();
        phone.step("menu:Videos");
        RecyclerView list = (RecyclerView) home.findViewById(R.id.news_rv);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("MyFutball highlights 1", row(list, 0));
        list.scrollToPosition(5);
        phone.settle();
        assertEquals("Premier League highlights 6", row(list, 5));

        phone.step("tap:Premier League highlights 6");
        View panel = home.findViewById(R.id.draggable_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The player is the WebView that is the first child of youtube_player; its shadow reports
        // the last URL loaded, the embed URL of the tapped video's id.
        WebView player = (WebView) ((ViewGroup) home.findViewById(R.id.youtube_player)).getChildAt(0);
        assertEquals("https://www.youtube.com/embed/yt006", shadowOf(player).getLastLoadedUrl());
        // the videos are listed below the player; one of them plays in its place
        RecyclerView below = (RecyclerView) home.findViewById(R.id.drag_rv);
        assertEquals(10, below.getAdapter().getItemCount());
        below.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second video below loads its embed URL into the same WebView rather than opening a
        // new screen.
        assertEquals("https://www.youtube.com/embed/yt002", shadowOf(player).getLastLoadedUrl());

        // back makes it small over the section, a tap brings it back
        phone.step("back");
        assertEquals(View.GONE, below.getVisibility());
        // Back keeps the activity: it hides the list below and shrinks the panel under the
        // section's height; the drag handle tap brings the list back with the same activity in
        // front.
        assertTrue(home.findViewById(R.id.main_container).getHeight() > panel.getHeight());
        phone.step("tap:drag_handle");
        assertEquals(View.VISIBLE, below.getVisibility());
        assertTrue(home == phone.front());
    }

    @Test
    public void eachChannelsVideosAreKeptForTheDayAndFetchedAgainAfterIt() throws Exception {
        phone.launch();
        String kept = "{\"items\":[{\"id\":{\"videoId\":\"kept1\"},\"snippet\":{\"publishedAt\":\"2024-01-01T10:00:00.000Z\",\"title\":\"Kept today\"}}]}";
        // Both channels get a stored one-video feed; the second's sync date is then pushed into
        // the past, so only it counts as stale.
        Constants.sqliteDB.insertYoutubeFeed(Constants.db, "UCxNO8sF4Rz3fzGxaM2AeG_A", kept);
        Constants.sqliteDB.insertYoutubeFeed(Constants.db, "UCG5qGWdu8nIRZqJ_GgDwQ-w", kept);
        Constants.db.execSQL("update youtubefeeds set last_sync_date='2000-01-01' where channel_id='UCG5qGWdu8nIRZqJ_GgDwQ-w'");

        phone.step("menu:Videos");
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.news_rv);
        // Six rows, led by the kept channel's stored video; the stale channel's stored feed now
        // holds the refetched yt006.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Kept today", row(list, 0));
        assertEquals("Premier League highlights 6", row(list, 1));
        assertTrue(Constants.sqliteDB.getYouTubeFeed(Constants.db, "UCG5qGWdu8nIRZqJ_GgDwQ-w").contains("yt006"));
    }
}
