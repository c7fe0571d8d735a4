/*
 * Robolectric tests of the Leagues screens that find views by scanning every view under
 * phone.roots(), locating rows, stars and texts by id and shown text rather than by looking only
 * in the front activity. Favourites are checked in the local database and again after the local
 * table is wiped and a new Phone launches, so whether a league comes back shows what the server
 * kept. The detail test walks the league's tabs in turn, from fixtures through teams and tweets to
 * videos, and ends by leaving the activity.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Leagues section: leagues by country with favourites, and a league's detail with its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class LeaguesTest {

    @Test
    public void leaguesByCountryAndStarredLeagueIsKeptByTheServer() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.step("menu:Leagues");
        // every country of the server's leagues, India first, then by name
        assertEquals(Arrays.asList("India", "England", "Europe"), texts(phone, R.id.al_country_name).subList(0, 3));
        assertEquals(1 + 1 + 7, count(phone.front(), R.id.league_rv));
        assertTrue(phone.texts().contains("No favourite leagues yet: tap a star to add one."));

        // After the star, a favourites section appears, so the starred league's name must then be
        // shown exactly twice.
        star(phone, "Premier League");
        assertTrue(Constants.sqliteDB.isExist(Constants.db, 8));
        assertTrue(phone.texts().contains("Favourite leagues"));
        assertFalse(phone.texts().contains("No favourite leagues yet: tap a star to add one."));
        assertEquals(2, texts(phone, R.id.lr_league_name).stream().filter("Premier League"::equals).count());

        // a new launch's favourites sync brings it back from the server; unstarring drops it there too
        Constants.sqliteDB.wipeFavouriteLeagues(Constants.db);
        phone = new Phone();
        phone.launch();
        assertTrue(Constants.sqliteDB.isExist(Constants.db, 8));
        phone.step("menu:Leagues");
        star(phone, "Premier League");
        assertFalse(Constants.sqliteDB.isExist(Constants.db, 8));
        Constants.sqliteDB.wipeFavouriteLeagues(Constants.db);
        new Phone().launch();
        assertFalse(Constants.sqliteDB.isExist(Constants.db, 8));
    }

    @Test
    public void leagueOpensWithFixturesTableTeamsTweetsAndVideos() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.step("menu:Leagues");
        // phone.tap takes the league's shown name, and settle lets the detail activity start
        // before it is read.
        phone.tap("Premier League");
        phone.settle();
        Activity league = phone.front();
        assertTrue(league instanceof LeagueDetailActivity);
        assertEquals("Premier League", ((TextView) league.findViewById(R.id.ld_toolbar_title)).getText().toString());

        assertTrue(count(league, R.id.match_rv) > 0);
        assertTrue(texts(phone, R.id.table_name).size() > 0);
        phone.step("menu:Teams");
        List<String> teams = texts(phone, R.id.team_name);
        assertTrue(teams.contains("Arsenal"));

        // a team's star keeps it as a favourite of the league, at the server too
        View row = rowOf(phone, R.id.team_name, "Arsenal");
        // rowOf returns the parent of the shown team name, so the star is looked up in that row
        // only; the first favourite team in the database must then carry league id 8, the id
        // checked for the starred league above.
        row.findViewById(R.id.star_button).performClick();
        phone.settle();
        assertEquals(8, Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).get(0).getLeague_id());
        phone.step("tap:Arsenal");
        assertTrue(phone.front() instanceof TeamDetailActivity);
        phone.step("back");

        // the league's tweets, 10 at a time, more as the list scrolls
        phone.step("menu:Tweets");
        // The tweets list starts with exactly 10 rows, and the five scroll steps must load at
        // least one more page.
        assertEquals(10, count(phone.front(), R.id.sf_rv));
        for (int i = 0; i < 5; i++)
            phone.step("scroll:sf_rv");
        assertTrue(count(phone.front(), R.id.sf_rv) > 10);

        // its videos: a tap plays one in the draggable panel, back minimizes it, then leaves with RESULT_OK
        phone.step("menu:Videos");
        RecyclerView videos = (RecyclerView) league.findViewById(R.id.video_rv);
        assertTrue(videos.getAdapter().getItemCount() > 0);
        // findViewHolderForAdapterPosition(0) returns null until the first row is laid out, so the
        // videos tab must have settled before this click.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.play).performClick();
        phone.settle();
        assertEquals(View.VISIBLE, league.findViewById(R.id.draggable_panel).getVisibility());
        assertEquals(View.VISIBLE, league.findViewById(R.id.draggable_rv).getVisibility());
        phone.step("back");
        assertEquals(View.GONE, league.findViewById(R.id.draggable_rv).getVisibility());
        phone.step("back");
        assertTrue(league.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(league).getResultCode());
    }

    @Test
    public void iLeagueHasItsGamesAndInstagramPosts() throws Exception {
        Phone phone = new Phone();
        phone.launch();
        phone.step("menu:Leagues");
        phone.tap("I-League");
        phone.settle();
        List<String> games = texts(phone, R.id.mr_home_name);
        assertTrue(games.contains("Mohun Bagan"));
        phone.step("menu:Instagram");
        assertTrue(count(phone.front(), R.id.instagram_rv) > 0);
        assertTrue(texts(phone, R.id.title).contains("Matchday picture 1"));
    }

    /**
     * A list with no adapter yet counts as 0 instead of throwing.
     */
    private static int count(Activity a, int listId) {
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static void star(Phone phone, String league) throws Exception {
        // Clicks league_fav inside the row of the shown league name, then settles before the
        // caller's assertions run.
        rowOf(phone, R.id.lr_league_name, league).findViewById(R.id.league_fav).performClick();
        phone.settle();
    }

    private static View rowOf(Phone phone, int id, String text) {
        // Returns the parent of the first shown view with this id and text, in pre-order across
        // all roots; the TextView cast happens only after the id matches, and a missing row throws
        // IllegalStateException.
        for (View v : all(phone.roots())) {
            if (v.getId() == id && text.equals(((TextView) v).getText().toString()) && v.isShown())
                return (View) v.getParent();
        }
        throw new IllegalStateException("no row " + text);
    }

    private static List<String> texts(Phone phone, int id) {
        // Collects the texts of views with this id in traversal order; views that aren't shown,
        // themselves or through an ancestor, are skipped.
        List<String> texts = new ArrayList<>();
        for (View v : all(phone.roots()))
            if (v.getId() == id && v.isShown())
                texts.add(((TextView) v).getText().toString());
        return texts;
    }

    private static List<View> all(List<View> views) {
        // Flattens the trees in pre-order: each view, then each child's whole subtree in child
        // order; Arrays.asList wraps a single child so the same method handles a list of roots and
        // one subtree.
        List<View> all = new ArrayList<>();
        for (View v : views) {
            all.add(v);
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                    all.addAll(all(Arrays.asList(((ViewGroup) v).getChildAt(i))));
        }
        return all;
    }
}
