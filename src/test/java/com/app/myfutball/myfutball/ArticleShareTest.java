/*
 * Robolectric tests that drive the app through a Phone object with text steps such as tap, menu,
 * back, page and broadcast, then check the front activity, its views, its dialogs and the feed
 * lists held in Constants. Four tests start from a full launch; the first starts the detail
 * screens directly with the static lists set to null. The private helpers find rows, texts, nested
 * views and dialog messages, so the assertions can compare what is on screen with the
 * FeedListModel data the tests read back from Constants.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.app.myfutball.myfutball.utils.ForegroundToBackgroundTransformer;
import com.thefinestartist.finestwebview.FinestWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Regional news, reading an article (its gallery, ad, video and paging), sharing it and the reward points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class ArticleShareTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Phone; the
     * static lists in Constants are not reset by this.
     */
    private final Phone phone = new Phone();

    /** Scrolls the list to the row of feed index i and taps the row's title, as the start does. */
    private void openRow(int i, int rowOffset, String title) throws Exception {
        ((RecyclerView) phone.front().findViewById(R.id.news_rv)).scrollToPosition(i + rowOffset);
        // Settling after the scroll lets the target row be laid out before the tap looks for its
        // title; rowOffset counts rows ahead of the feeds, so in the news test feed 4 with offset
        // 1 scrolls to adapter position 5.
        phone.settle();
        phone.step("tap:" + title);
    }

    /**
     * The cast throws ClassCastException if id names a view that is not a TextView, and a missing
     * id gives a NullPointerException.
     */
    private String text(int id) {
        return ((TextView) phone.front().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first, pre-order search that checks the node itself before its children and returns
     * the first view of the given type, or null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v))
            return type.cast(v);
        // The instanceof check sits in the loop condition, so a plain View runs zero iterations
        // instead of failing the ViewGroup cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The first image of the article's gallery. */
    private void openGallery() throws Exception {
        // The tests then read the opened screen's gallery_list extra to compare its URLs.
        phone.step("tap:more_images");
    }

    /**
     * Works only while the latest dialog has a TextView under android.R.id.message; any other
     * dialog layout fails here with a NullPointerException.
     */
    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void articlePagesReopenedWithoutTheirListStayOpenAndTheNextPageSlidesInPlace() throws Exception {
        // the app's process was started again under an open article: the lists it pages through are gone
        Phone.startServer();
        // With both static lists null, each detail screen must still open at position 0, and the
        // loop requires the front activity to be the class that was just started.
        Constants.feedList = null;
        Constants.regionalFeedList = null;
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> detail : new Class<?>[]{DetailActivity.class, RegionalDetailActivity.class}) {
            // Starting an activity from the Application context rather than from an Activity
            // requires FLAG_ACTIVITY_NEW_TASK.
            app.startActivity(new Intent(app, detail).putExtra("position", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            phone.settle();
            assertTrue(detail.isInstance(phone.front()));
        }

        // mid-swipe, the incoming page is where the pager puts it
        View page = new View(app);
        // This gives the page a 720-pixel width, so a translation derived from the width would not
        // be zero; at position 0.5 the assertion expects exactly 0.
        page.layout(0, 0, 720, 1280);
        new ForegroundToBackgroundTransformer().transformPage(page, 0.5f);
        assertEquals(0f, page.getTranslationX(), 0f);
    }

    @Test
    public void regionalRowOpensItsArticleAndGalleryAndAShareWithoutUserAsksToConnectWithFacebook() throws Exception {
        phone.launch();
        phone.step("menu:Regional Feeds");
        assertEquals(10, Constants.regionalFeedList.size());
        for (FeedListModel f : Constants.regionalFeedList)
            assertEquals("regional", f.getRss_type());
        FeedListModel first = Constants.regionalFeedList.get(0);
        // findViewById returns the first cost view in the tree, which is the first row's, so it
        // must show the categories of feed 0.
        assertEquals(first.getCategories(), text(R.id.cost));

        // the row's share, on Facebook through the Facebook app, where the user posts it
        phone.step("tap:Share");
        phone.step("tap:Facebook");
        phone.step("tap:Post");
        // Without a connected user, the post returns to the list and only invites the user to
        // connect; the dialog is dismissed before the row below is tapped.
        assertTrue(phone.front() instanceof MainActivity);
        assertEquals("Connect with facebook to earn 5 reward point for sharing next time", dialogText());
        ShadowDialog.getLatestDialog().dismiss();

        // The regional list has no row ahead of its feeds, so feed 0 is at position 0.
        openRow(0, 0, first.getTitle());
        assertTrue(phone.front() instanceof RegionalDetailActivity);
        assertEquals(first.getTitle(), text(R.id.name));
        assertEquals(first.getDescription(), text(R.id.description));
        openGallery();
        assertTrue(phone.front() instanceof FeedGallery);
        // The feed's own image must come first, and the gallery pager must have exactly one page
        // per URL.
        ArrayList<String> gallery = phone.front().getIntent().getStringArrayListExtra("gallery_list");
        assertEquals(first.getFeed_image_url(), gallery.get(0));
        assertEquals(gallery.size(), ((ViewPager) phone.front().findViewById(R.id.gallery_pager)).getAdapter().getCount());
    }

    @Test
    public void newRegionalFeedsWaitBehindTheBubbleUntilItIsTapped() throws Exception {
        phone.launch();
        phone.step("menu:Regional Feeds");
        FeedListModel fresh = new FeedListModel();
        fresh.setId(9002);
        fresh.setTitle("A regional story that just arrived");
        fresh.setRss_type("regional");
        // The current time in the same yyyy-MM-dd HH:mm:ss pattern is what makes this feed newer
        // than the stored ones, as the assertions after the tap expect.
        fresh.setPublishdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        ArrayList<FeedListModel> update = new ArrayList<>();
        update.add(fresh);
        Constants.sqliteDB.insertRegionalFeeds(Constants.db, update, "2000-01-01 00:00:00", phone.front());
        phone.step("broadcast:" + Constants.INTENT_NEWS_FEED_UPDATE);
        // The list itself does not change yet: only the new_feed bubble appears, and the tap moves
        // the fresh feed to the head of both the static list and the first row's heading.
        assertEquals(View.VISIBLE, phone.front().findViewById(R.id.new_feed).getVisibility());

        phone.step("tap:new_feed");
        assertEquals(fresh.getTitle(), Constants.regionalFeedList.get(0).getTitle());
        assertEquals(fresh.getTitle(), text(R.id.heading_text));
    }

    @Test
    public void newsRowOpensItsArticleGalleryAndAdAndAShareSavesTheServersPoints() throws Exception {
        phone.launch();
        // Feed 4 carries an ad image, checked next; on the news list it sits at adapter position
        // 5, because one row precedes the feeds.
        FeedListModel feed = Constants.feedList.get(4);
        assertTrue(feed.getAd_image().length() > 0);
        openRow(4, 1, feed.getTitle());
        assertTrue(phone.front() instanceof DetailActivity);
        // The detail pager opens at the index of the tapped feed, not at 0.
        assertEquals(4, ((ViewPager) phone.front().findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(feed.getTitle(), text(R.id.name));
        assertEquals(feed.getDescription(), text(R.id.description));

        openGallery();
        // The expected gallery is the feed image followed by its post images in order; List.equals
        // compares both order and every entry.
        ArrayList<String> gallery = new ArrayList<>();
        gallery.add(feed.getFeed_image_url());
        gallery.addAll(feed.getPost_images());
        assertEquals(gallery, phone.front().getIntent().getStringArrayListExtra("gallery_list"));
        phone.step("back");

        // After the click settles, the web view activity is in front, and find searches its decor
        // view for the WebView, whose last loaded URL must be the ad link.
        phone.front().findViewById(R.id.ad).performClick();
        phone.settle();
        assertTrue(phone.front() instanceof FinestWebViewActivity);
        assertEquals(feed.getAdv_link(), shadowOf(find(phone.front().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // Finishing the web activity brings the detail screen back to the front for the share that
        // follows.
        phone.front().finish();
        phone.settle();

        // a logged-in user with 20 points at the server tweets the article from the web composer
        new URL("http://backend.example/aqua/device_mapping.php?action=userPoint&user_id=77&points=20&actionType=gain").openStream().close();
        FacebookLoginModel user = new FacebookLoginModel();
        user.setUser_id("77");
        user.setPoints("3");
        Constants.sqliteDB.insertUser(Constants.db, user);
        phone.step("tap:buy_now");
        phone.step("tap:Twitter");
        // the composer shows, and the phone turns
        phone.step("page:https://twitter.com/intent/tweet");
        // recreate() between the composer page and the home page checks that the pending share
        // survives the turn and still credits the points.
        phone.front().recreate();
        phone.settle();
        phone.step("page:https://twitter.com/home");
        assertTrue(phone.front() instanceof DetailActivity);
        assertEquals("25", Constants.sqliteDB.fetchUser(Constants.db).getPoints());
        assertEquals("You have earned rewards points from sharing.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reward_text)).getText().toString());
    }

    @Test
    public void aVideoNearTheEndLoadsMoreAndFailedSharesFromTheListShowTheirMessage() throws Exception {
        phone.launch();
        // Feed 8 is two rows before the end of the first 10 loaded, which is close enough to the
        // end to load the next page.
        FeedListModel video = Constants.feedList.get(8);
        assertEquals("video", video.getMedia_type());
        openRow(8, 1, video.getTitle());
        Activity detail = phone.front();
        // two pages from the end of the 10 loaded: the next 10 come from the database
        assertEquals(20, Constants.feedList.size());
        assertEquals(20, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_view).getVisibility());
        // On a video page the video view is visible and the shared player in Constants is on
        // screen.
        assertTrue(Constants.jcPlayer.isShown());

        // a row's share from the list: a tweet left unposted, WhatsApp missing
        phone.step("back");
        phone.step("tap:Share");
        phone.step("tap:Twitter");
        // Backing out of the composer without posting returns to the list with a failure dialog,
        // which is dismissed before the next Share tap.
        phone.step("back");
        assertTrue(phone.front() instanceof MainActivity);
        assertEquals("The tweet was not posted", dialogText());
        ShadowDialog.getLatestDialog().dismiss();
        phone.step("tap:Share");
        phone.step("tap:WhatsApp");
        assertEquals("Whatsapp is not installed on your device", dialogText());
    }
}
