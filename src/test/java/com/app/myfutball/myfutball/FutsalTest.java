/*
 * Robolectric tests of the futsal screens that compare the home carousel and FutsalActivity's tabs
 * with scores the test itself fetches and parses through HttpCall and JsonParser, and with fixed
 * counts from the server's data. Pages are reached through the fragment tags a
 * FragmentPagerAdapter gives them, via tab and list. Two tests cut the network through the shadow
 * ConnectivityManager. One replaces Phone's running stub server with one serving data the tabs
 * can't use, then stops it and clears Phone's server field.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.myfutball.myfutball.json.JsonParser;
import com.app.myfutball.myfutball.model.FutsalMatchModel;
import com.app.myfutball.myfutball.utils.HttpCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import host.PhoneApp;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The futsal section: the home carousel of scores, FutsalActivity's tabs, and what they do when the server fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class FutsalTest {

    private final Phone phone = new Phone();

    /**
     * Tests fetch this endpoint themselves, so the expected scores follow whatever the server
     * returns rather than fixed numbers.
     */
    private static final String SCORES = "http://futsal-api.example/myfutball/index.php?action=getMatchScore";

    @Test
    public void homeCarouselShowsTheServersFutsalScoresAndOpensFutsal() throws Exception {
        Activity home = phone.launch();
        // The carousel must have one page per parsed match, and page 0 must show match 0's first
        // team and its score as score1:score2; for example, scores 2 and 1 show as 2:1.
        ArrayList<FutsalMatchModel> scores = new JsonParser().parseFutsalMatchList(new HttpCall().callJsnGet(SCORES));
        ViewPager carousel = (ViewPager) home.findViewById(R.id.futsal_viewpager);
        assertEquals(View.VISIBLE, home.findViewById(R.id.futsal_parent).getVisibility());
        assertEquals(scores.size(), carousel.getAdapter().getCount());
        // Carousel pages are fragments too, so tab finds page 0 by the carousel's own id in the
        // tag.
        View page = tab(home, R.id.futsal_viewpager, 0);
        assertEquals(scores.get(0).getTeam1_name(), ((TextView) page.findViewById(R.id.md_home_country)).getText().toString());
        assertEquals(scores.get(0).getScore1() + ":" + scores.get(0).getScore2(), ((TextView) page.findViewById(R.id.md_score)).getText().toString());
        page.findViewById(R.id.live_match_parent_row).performClick();
        phone.settle();
        assertTrue(phone.front() instanceof FutsalActivity);
    }

    @Test
    public void futsalMenuShowsEveryTabFromTheServerAndANewsItemOpens() throws Exception {
        phone.launch();
        phone.step("menu:Futsal");
        Activity futsal = phone.front();
        assertTrue(futsal instanceof FutsalActivity);
        // GONE means the progress bar was removed once the tabs finished loading, not merely
        // hidden.
        assertEquals(View.GONE, futsal.findViewById(R.id.futsal_progress).getVisibility());

        int scores = new JsonParser().parseFutsalMatchList(new HttpCall().callJsnGet(SCORES)).size();
        assertEquals(scores, list(futsal, 0).getAdapter().getItemCount());
        // news (4 in the data), gallery (6), tweets of PremierFutsalHQ, the six teams
        assertEquals(4, list(futsal, 1).getAdapter().getItemCount());
        assertEquals(6, list(futsal, 2).getAdapter().getItemCount());
        assertTrue(list(futsal, 3).getAdapter().getItemCount() > 0);
        assertEquals(6, list(futsal, 4).getAdapter().getItemCount());

        // Selecting the news tab lets its list lay out; scrollToPosition(1) then brings the second
        // item on screen for the tap, and the detail pager must open at index 1.
        phone.step("menu:PFL News");
        list(futsal, 1).scrollToPosition(1);
        phone.settle();
        phone.step("tap:Goa Strikers sign a new keeper");
        Activity detail = phone.front();
        assertTrue(detail instanceof FutsalNewsDetailActivity);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
        // phone.texts() yields each shown text as "[id name] text", so this checks the fnd_title
        // view of the detail page.
        assertTrue(phone.texts().contains("[fnd_title] Goa Strikers sign a new keeper"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    public void videosTabListsTheFutsalChannelsVideosNewestFirst() throws Exception {
        phone.launch();
        phone.step("menu:Futsal");
        phone.step("menu:Videos");
        assertEquals(3, list(phone.front(), 5).getAdapter().getItemCount());
        List<String> titles = new ArrayList<>();
        // The headings are collected in the order texts() returns them, with the prefix stripped,
        // so the list must match the newest-first order below.
        for (String text : phone.texts()) {
            if (text.startsWith("[heading_text] "))
                titles.add(text.substring("[heading_text] ".length()));
        }
        assertEquals(Arrays.asList("Premier Futsal: the final in two minutes", "Premier Futsal: goals of the week",
                "Premier Futsal: Goa Strikers v Mumbai Warriors"), titles);

        // a pull without network ends, and the next pull, with it, lists the videos again
        RecyclerView videos = list(phone.front(), 5);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) videos.getParent()).findViewById(R.id.swipeRefreshLayout);
        // mListener is the swipe layout's private refresh listener; reading it by reflection lets
        // the test call onRefresh directly instead of making a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener pull = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // With no active network, the refresh takes the offline path and must still end the pull;
        // the saved NetworkInfo is put back for the second pull.
        shadowOf(cm).setActiveNetworkInfo(null);
        swipe.setRefreshing(true);
        pull.onRefresh();
        phone.settle();
        assertFalse(swipe.isRefreshing());
        shadowOf(cm).setActiveNetworkInfo(connected);
        // setRefreshing(true) before each call recreates the state a real pull leaves, so
        // isRefreshing returning false shows the handler ended the pull itself.
        swipe.setRefreshing(true);
        pull.onRefresh();
        phone.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(3, videos.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkEveryTabGivesUpAndTheProgressBarGoes() throws Exception {
        phone.launch();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut after the launch but before Futsal opens, so the tab loads run
        // offline; they must remove the progress bar and show the network_error toast.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.step("menu:Futsal");
        Activity futsal = phone.front();
        assertTrue(futsal instanceof FutsalActivity);
        assertEquals(View.GONE, futsal.findViewById(R.id.futsal_progress).getVisibility());
        assertTrue(ShadowToast.showedToast(futsal.getString(R.string.network_error)));
    }

    @Test
    public void aFailingServerGivesTheTimeoutAlertAndTheNoDataViews() throws Exception {
        phone.launch();
        // the server again, on data it can't answer the scores and the gallery from, and news that isn't a list
        File data = Files.createTempDirectory("futsal").toFile();
        Files.write(new File(data, "futsal.json").toPath(), "{\"matches\": 1, \"teams\": [], \"news\": {}}".getBytes());
        // Phone keeps its running stub server in a private static field named server, which is why
        // get and set take null; that server is stopped so the failing one can answer while the
        // menu opens.
        Field running = Phone.class.getDeclaredField("server");
        running.setAccessible(true);
        ((StubServer) running.get(null)).stop();
        StubServer failing = StubServer.start(data.getPath());
        // The finally block stops the failing server and clears the field even when the step
        // throws.
        try {
            phone.step("menu:Futsal");
        } finally {
            failing.stop();
            running.set(null, null);
        }
        Activity futsal = phone.front();
        int timeouts = 0;
        // Only shown dialogs whose message equals the timeout text are counted; String.valueOf
        // turns a null message into "null" instead of failing. Exactly two such alerts are
        // expected, and the first three tabs must show their no-data views.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if ("Timeout From Server.Please try again.".equals(String.valueOf(((ShadowAlertDialog) Shadow.extract(d)).getMessage())))
                timeouts++;
        }
        assertEquals(2, timeouts);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, tab(futsal, R.id.viewpager, i).findViewById(R.id.no_data_wrapper).getVisibility());
        }
    }

    /** The view of a FragmentPagerAdapter's page. */
    private static View tab(Activity a, int pager, int position) {
        // The tag has the form android:switcher:<pager id>:<position>, so only pages already
        // created are found; a missing page gives a null fragment, and getView then throws
        // NullPointerException.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + position).getView();
    }

    private static RecyclerView list(Activity futsal, int position) {
        // A tab's root is either the RecyclerView itself or a group whose first child is the list;
        // any other layout fails the cast.
        View v = tab(futsal, R.id.viewpager, position);
        return v instanceof RecyclerView ? (RecyclerView) v : (RecyclerView) ((android.view.ViewGroup) v).getChildAt(0);
    }
}
