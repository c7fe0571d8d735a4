/*
 * Robolectric tests that open the match detail screen and check each of its tabs against the
 * server's data for two fixed matches. open starts the app, finds the wanted match among today's
 * stored matches, turns the home carousel to it and clicks its row, then keeps the front activity
 * in detail. The helpers tab, text and row read from detail, so every test calls open before using
 * them, except the test that starts the activity directly by intent. The vote test reads the
 * counts straight from the API through votes. The header test sends local broadcasts to check that
 * score updates are filtered by match id.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.retrofit.ApiClient;
import com.app.myfutball.myfutball.retrofit.ApiInterface;
import com.app.myfutball.myfutball.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Match detail, opened from the launch by a tap on a match of the home carousel, with the replacement server's data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class MatchDetailTest {
    static final int LIVE = 10330005;      // Arsenal - Manchester City: events, stats, commentaries, formations
    static final int FINISHED = 10330021;  // Juventus - Napoli 3-2: events and a highlight only

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own Phone and
     * starts with detail unset.
     */
    private final Phone phone = new Phone();
    /**
     * Set only by open, so tab fails with a NullPointerException in a test that did not call open
     * first.
     */
    private Activity detail;

    /** Launches the app, turns the carousel of today's matches to the match (0: the first not started) and taps it. */
    private MatchModel open(int matchId) throws Exception {
        Activity home = phone.launch();
        // the feed page again: its carousel shows the matches stored by the launch's sync even when they came after it
        phone.step("menu:Feeds");
        // The carousel is read from the home activity returned by launch, not from phone.front().
        ViewPager carousel = (ViewPager) home.findViewById(R.id.viewpager_custom);
        List<MatchModel> today = Constants.sqliteDB.fetchCurrentDayMatches(Constants.db);
        // If no match of today qualifies, match stays null and the name comparison below fails
        // with a NullPointerException.
        MatchModel match = null;
        for (int i = 0; i < today.size(); i++) {
            // && binds tighter than ||, so a row qualifies on an equal id, or on id 0 with status
            // "NS"; the match == null guard keeps the first hit, e.g. for 0 with statuses [FT, NS,
            // NS] it picks index 1.
            if (match == null && (today.get(i).getId() == matchId || matchId == 0 && "NS".equals(today.get(i).getTime().getStatus()))) {
                match = today.get(i);
                // false turns to the page at once without a smooth scroll, so its view exists
                // before the children are scanned.
                carousel.setCurrentItem(i, false);
            }
        }
        // a tap on the page showing the match
        for (int i = 0; i < carousel.getChildCount(); i++) {
            View page = carousel.getChildAt(i);
            // If two pages show the same pair of names, both rows are clicked.
            if (text(page, R.id.md_home_country).equals(match.getLocalTeam().getData().getName())
                    && text(page, R.id.md_away_country).equals(match.getVisitorTeam().getData().getName())) {
                page.findViewById(R.id.md_match_row).performClick();
            }
        }
        // Lets the click's activity start come up before the front activity is read.
        phone.settle();
        detail = phone.front();
        assertTrue(detail instanceof MatchDetailActivity);
        // The detail intent must carry the match's id under "match_id"; the default 0 never equals
        // a real id.
        assertEquals(match.getId(), detail.getIntent().getIntExtra("match_id", 0));
        return match;
    }

    /** The view of the tab with this title, after choosing the tab. */
    private View tab(String title) throws Exception {
        // The tab is chosen through the UI first, so its fragment has a view when getView is read
        // below.
        phone.step("menu:" + title);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter();
        for (int i = 0; i < pages.getCount(); i++) {
            if (title.equals(pages.getPageTitle(i))) {
                return pages.getItem(i).getView();
            }
        }
        // Reached when no page title equals the given title, for example a title with different
        // spelling or case.
        throw new AssertionError("no tab " + title);
    }

    /**
     * Casts to TextView, so a missing id gives a NullPointerException and a view that is not a
     * TextView gives a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers can only read rows that are on screen.
     */
    private static RecyclerView.ViewHolder row(View root, int list, int position) {
        return ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void aMatchOpenedWithItsIdAloneStaysOpen() throws Exception {
        // This test skips open and launch, so it brings the server up itself before the activity
        // loads the match.
        Phone.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Only the id goes in the intent, no match model; FLAG_ACTIVITY_NEW_TASK is required
        // because startActivity is called on an application context.
        app.startActivity(new Intent(app, MatchDetailActivity.class).putExtra("match_id", LIVE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
        // Holds only if the activity did not finish itself while loading from the id alone.
        assertTrue(phone.front() instanceof MatchDetailActivity);
    }

    @Test
    public void overviewShowsStatusScoreAndHeadToHeadShares() throws Exception {
        open(LIVE);
        // The header score is read from the window's decor view in the form home:away.
        assertEquals("1:1", text(detail.getWindow().getDecorView(), R.id.md_score));
        // the header's picture, which Glide loads from res/raw
        assertNotNull(((ImageView) detail.findViewById(R.id.md_header)).getDrawable());
        View overview = tab("OverView");
        // The status title is the label Constants.statusType maps "LIVE" to, not the raw status
        // code.
        assertEquals(Constants.statusType("LIVE"), text(overview, R.id.title));
        // the one earlier meeting: Manchester City 2-1 Arsenal, a win of this match's away side
        ViewGroup meetings = (ViewGroup) overview.findViewById(R.id.meeting_wrapper);
        assertEquals(1, meetings.getChildCount());
        assertEquals("Manchester City", text(meetings, R.id.mr_home_name));
        assertEquals("2-1", text(meetings, R.id.mr_score));
        // Head-to-head shares from the single meeting, won by the away side: home 0 of 1 gives
        // "0%", away 1 of 1 gives "100%".
        assertEquals("0%", text(overview, R.id.home_percent_hth));
        assertEquals("100%", text(overview, R.id.away_percent_hth));
    }

    @Test
    public void voteIsCountedOnceAndSecondVoteGetsServerMessage() throws Exception {
        // 0 picks the first not-started match of today, so the prediction buttons are still
        // offered.
        MatchModel match = open(0);
        View overview = tab("OverView");
        assertEquals(View.VISIBLE, overview.findViewById(R.id.prediction_parent_row).getVisibility());
        // The total is read before voting, so the check is on the difference and does not depend
        // on earlier votes stored by the server.
        int before = votes(match).getInt("total");
        // two taps before an answer: the server takes the first vote and refuses the second
        phone.tap("home_win");
        phone.tap("home_win");
        phone.settle();
        JSONObject counts = votes(match);
        // One more than before shows that only the first of the two taps was counted.
        assertEquals(before + 1, counts.getInt("total"));
        assertTrue(phone.texts().contains("[message] You have already predicted this match."));
        // Once the answer arrives, the prediction buttons are hidden and the result bars are
        // shown.
        assertEquals(View.VISIBLE, overview.findViewById(R.id.progress_parent_row).getVisibility());
        assertEquals(View.GONE, overview.findViewById(R.id.prediction_parent_row).getVisibility());
    }

    /**
     * Calls getPrediction synchronously with execute(), reads the whole body as a string and
     * returns its "data" object, which holds "total".
     */
    private JSONObject votes(MatchModel m) throws Exception {
        ApiInterface api = ApiClient.getClientFootball().create(ApiInterface.class);
        String body = api.getPrediction("getPrediction", m.getId(), m.getLocalteamId(), m.getVisitorteamId()).execute().body().string();
        return new JSONObject(body).getJSONObject("data");
    }

    @Test
    public void statisticsShowEachTeamOnItsSide() throws Exception {
        open(LIVE);
        View stats = tab("Statistics");
        // The home count must be in the home view and the away count in the away view, so swapped
        // sides would fail.
        assertEquals("7", text(stats, R.id.foul_home_count_tv));
        assertEquals("9", text(stats, R.id.foul_away_count_tv));
        assertEquals(View.GONE, stats.findViewById(R.id.no_data_wrapper).getVisibility());
    }

    @Test
    public void eventsListedByMinuteOnTheirTeamsSide() throws Exception {
        open(LIVE);
        View events = tab("Highlights");
        // Rows are read from adapter positions 1 and 2, and the earlier event is expected at 1.
        View first = row(events, R.id.event_rv, 1).itemView;
        View second = row(events, R.id.event_rv, 2).itemView;
        assertEquals("12'", text(first, R.id.er_minute));
        assertEquals("Alexandre Lacazette", text(first, R.id.er_home_name));
        // A home event shows its home_row, and an away event shows its away_row below.
        assertEquals(View.VISIBLE, first.findViewById(R.id.home_row).getVisibility());
        assertEquals("Fernandinho", text(second, R.id.er_away_name));
        assertEquals(View.VISIBLE, second.findViewById(R.id.away_row).getVisibility());
    }

    @Test
    public void lineUpDrawsFormationAndBenchOfEachTeam() throws Exception {
        open(LIVE);
        View squad = tab("Line-Up");
        assertEquals("Petr Cech", text(squad, R.id.gk_name_tv));
        // Three formation lines and two bench entries for the home side.
        assertEquals(3, ((ViewGroup) squad.findViewById(R.id.main_row)).getChildCount());
        assertEquals(2, ((ViewGroup) squad.findViewById(R.id.bench_row)).getChildCount());
        // Tapping the away team redraws the same views, so gk_name_tv now shows the away
        // goalkeeper.
        phone.step("tap:sf_away_team");
        assertEquals("Ederson", text(squad, R.id.gk_name_tv));
    }

    @Test
    public void liveTickerShowsCommentariesSoFar() throws Exception {
        open(LIVE);
        View ticker = tab("Live-Ticker");
        // The count covers every commentary received so far, not only the rows laid out.
        assertEquals(6, ((RecyclerView) ticker.findViewById(R.id.live_ticker_rv)).getAdapter().getItemCount());
        assertEquals("12'", text(row(ticker, R.id.live_ticker_rv, 1).itemView, R.id.lt_minute));
        // Only the start of the body is checked, so the text that follows the score is free to
        // change.
        assertTrue(text(row(ticker, R.id.live_ticker_rv, 1).itemView, R.id.lt_body).startsWith("Goal! Arsenal 1"));
    }

    @Test
    public void videoHighlightOpensPlayerWithItsUrl() throws Exception {
        open(FINISHED);
        View videos = tab("Video Highlights");
        // Clicks the first highlight, the only one this match has.
        row(videos, R.id.video_highlights_rv, 0).itemView.findViewById(R.id.vh_row).performClick();
        phone.settle();
        assertTrue(phone.front() instanceof WebPlayerActivity);
        WebView player = (WebView) phone.front().findViewById(R.id.web_player);
        // The expected URL ends with the match id; Robolectric's WebView shadow records the last
        // URL loaded.
        assertEquals("https://www.youtube.com/watch?v=hl" + FINISHED, shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void matchWithoutDataShowsEachTabsNoDataView() throws Exception {
        open(FINISHED);
        // This match has only events and a highlight, so each of these three tabs must show its
        // no-data view; the title is the assertion message, so a failure names the tab.
        for (String title : new String[]{"Statistics", "Live-Ticker", "Line-Up"}) {
            assertEquals(title, View.VISIBLE, tab(title).findViewById(R.id.no_data_wrapper).getVisibility());
        }
    }

    @Test
    public void headerFollowsLiveScoreOfItsMatchOnly() throws Exception {
        open(LIVE);
        // A score that differs from the header's 1:1, so any update that is applied shows up.
        Scores score = new Scores();
        score.setLocalteamScore(2);
        score.setVisitorteamScore(1);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(detail);
        // The update is sent first for the other match id, and the header must keep 1:1.
        lbm.sendBroadcast(new Intent(Constants.INTENT_MATCH_SCORE_UPDATE).putExtra("score_model", score).putExtra("match_id", FINISHED));
        phone.settle();
        assertEquals("1:1", text(detail.getWindow().getDecorView(), R.id.md_score));
        // The same score for the open match's id must reach the header as 2:1.
        lbm.sendBroadcast(new Intent(Constants.INTENT_MATCH_SCORE_UPDATE).putExtra("score_model", score).putExtra("match_id", LIVE));
        phone.settle();
        assertEquals("2:1", text(detail.getWindow().getDecorView(), R.id.md_score));
    }
}
