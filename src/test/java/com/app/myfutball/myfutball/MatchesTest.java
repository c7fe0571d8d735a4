/*
 * Robolectric tests of the Matches section driven through Phone steps: the all-matches list with
 * pull-to-refresh and footer paging, a league tab given edited models, league tabs per season, and
 * the Favourites page. Two tests reach private fields by reflection, one to fire the
 * SwipeRefreshLayout listener directly and one to edit a league adapter's models in place. The
 * counts depend on the server's data: 10 matches today, 2 yesterday, 8 over the next days and 8
 * fixtures in the league tab.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.myfutball.myfutball.adapter.GameAdapter;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Matches section: all of the day's matches, the favourites and the league tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class MatchesTest {

    private final Phone phone = new Phone();

    /**
     * Returns a text from a row, which fails with a NullPointerException if the row is not laid
     * out; the test therefore scrolls and settles before reading.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void allMatchesListsTodayByLeagueThenEarlierAndLaterDaysAndOpensAMatch() throws Exception {
        phone.launch();
        phone.step("menu:Matches");
        // The Matches section opens on its first page, the list of all matches.
        assertEquals(0, ((ViewPager) phone.front().findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.games_rv);
        int today = Constants.sqliteDB.fetchTodayMatches(Constants.db).size();
        assertEquals(10, today);
        // Today's matches plus one footer row, so 10 + 1 = 11.
        assertEquals(today + 1, list.getAdapter().getItemCount()); // and the footer
        assertEquals("Today", text(list, 0, R.id.gr_date));
        assertEquals("Champions League (Europe)", text(list, 0, R.id.gr_league_name));
        assertEquals("Arsenal", text(list, 0, R.id.gr_home_name));

        // pull to refresh: the previous days (yesterday's two Champions League matches) go on top, once
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(phone.front().findViewById(R.id.swipeRefreshLayout));
        // Firing the listener twice checks that the previous days are added once: 10 + 2 + 1 = 13,
        // which is today + 3.
        refresh.onRefresh();
        refresh.onRefresh();
        phone.settle();
        assertEquals(today + 3, list.getAdapter().getItemCount());
        // Scrolls back so that row 0 is laid out and can be read.
        list.scrollToPosition(0);
        phone.settle();
        assertEquals("Yesterday", text(list, 0, R.id.gr_date));

        // the footer adds the next days (four days on: eight matches)
        list.scrollToPosition(today + 2);
        phone.settle();
        phone.step("tap:game_footer_row");
        // 12 matches plus 8 from the next days plus the footer gives 21.
        assertEquals(today + 2 + 8 + 1, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        phone.settle();
        // The tap finds the row by the text it shows.
        phone.step("tap:Liverpool"); // yesterday's Liverpool - Bayern Munich
        Activity detail = phone.front();
        assertTrue(detail instanceof MatchDetailActivity);
        assertEquals(10330033, detail.getIntent().getIntExtra("match_id", 0));
        // The intent carries the full model as a Parcelable as well as the id, and both must name
        // the same match.
        assertEquals(10330033, ((MatchModel) detail.getIntent().getParcelableExtra("match_model")).getId());
    }

    @Test
    public void aLeagueTabShowsAStartedMatchWithoutScoresAndAMatchWithoutKickOff() throws Exception {
        phone.launch();
        phone.step("menu:Matches");
        phone.step("menu:PREMIER LEAGUE");
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.match_rv);
        // adapterList is a private field of the adapter; the cast to List<MatchModel> is
        // unchecked.
        Field items = list.getAdapter().getClass().getDeclaredField("adapterList");
        items.setAccessible(true);
        List<MatchModel> matches = (List<MatchModel>) items.get(list.getAdapter());
        // The first visible row is the one the tab scrolled to.
        int shown = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // With no start time, the shown match must still bind without a kick-off date.
        matches.get(shown).getTime().setStartingAt(null);
        // Only the first later match that has started loses its scores, hence the break.
        for (int i = shown + 1; i < matches.size(); i++) {
            if (!"NS".equals(matches.get(i).getTime().getStatus())) {
                matches.get(i).setScores(null);
                break;
            }
        }
        // Rebinds the rows from the edited models; the test passes when binding them leaves all 8
        // rows and throws nothing.
        list.getAdapter().notifyDataSetChanged();
        phone.settle();
        assertEquals(8, list.getAdapter().getItemCount());
    }

    @Test
    public void leagueTabsListTheSeasonsFixturesAndALeagueWithoutShowsNoData() throws Exception {
        phone.launch();
        // Ligue 1 in a season without fixtures yet (the I-League's)
        Constants.db.execSQL("update leagues set current_season_id = 13300 where league_id = 301");
        phone.step("menu:Matches");
        phone.step("menu:PREMIER LEAGUE");
        RecyclerView list = (RecyclerView) phone.front().findViewById(R.id.match_rv);
        assertEquals(8, list.getAdapter().getItemCount());
        // kept in order of kick-off and scrolled to today's first match, under today's date
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // phone.texts() gives entries of the form "[view id] text".
        assertTrue(phone.texts().contains("[mr_date] " + Constants.convertUtcDateTimeToLocalDateFull(utc.format(new Date()))));
        assertEquals(View.GONE, phone.front().findViewById(R.id.no_data_wrapper).getVisibility());

        phone.step("menu:LIGUE 1");
        // A league whose season has no fixtures shows the no-data text, and the loading view is
        // hidden.
        assertTrue(phone.texts().contains("[no_data] No matches found"));
        assertEquals(View.GONE, phone.front().findViewById(R.id.loading_view).getVisibility());
    }

    @Test
    public void seeAllOpensTheFavouritesWithTodaysMatchesOfAFavouriteTeam() throws Exception {
        // The cast is needed for seeAllMatches, a MainActivity method.
        MainActivity home = (MainActivity) phone.launch();
        phone.step("menu:Matches");
        phone.step("menu:Favourites");
        // With no favourite team stored, the Favourites page shows its empty view.
        assertEquals(View.VISIBLE, phone.front().findViewById(R.id.no_nmatches).getVisibility());

        // Arsenal (19) plays at home today twice; the id of its league (8) is Liverpool's, no favourite
        TeamData arsenal = new TeamData();
        arsenal.setId(19);
        Constants.sqliteDB.addFavouriteTeam(Constants.db, arsenal);
        // seeAllMatches turns the main pager to the Favourites page, at index 1.
        home.seeAllMatches();
        phone.settle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Stays -1, and the assertion fails, if no page holds a games list with a GameAdapter.
        int rows = -1;
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.games_rv);
            if (list != null && list.getAdapter() instanceof GameAdapter)
                rows = list.getAdapter().getItemCount();
        }
        // The two home matches of team 19 today give two rows, whose away sides are checked next.
        assertEquals(2, rows);
        assertTrue(phone.texts().contains("[gr_away_name] Manchester City"));
        assertTrue(phone.texts().contains("[gr_away_name] FC Barcelona"));
    }
}
