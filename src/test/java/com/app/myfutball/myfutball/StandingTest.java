/*
 * Checks the Standing section against standings read live from the network. It checks the tab
 * titles and their order, the first page's table row by row, and the Champions League page with
 * one card per group. It also checks the no-data view when connectivity reports no network.
 * Expected rows are built by row() and shown rows by text(), so both sides become the same
 * space-separated string and compare as lists. page() reads whichever pager page is current at the
 * time.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Standing section: a tab per league, each with the server's table (or its group tables). */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class StandingTest {

    /**
     * JUnit builds a new test instance for each test method, so each test drives its own Phone.
     */
    private final Phone phone = new Phone();

    @Test
    public void tabsInTheCodesOrderShowTheServersTablesAndGroups() throws Exception {
        Activity home = phone.launch();
        phone.step("menu:Standing");
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // the fixed leagues in the code's order (8,564,82,301,384,2); the launch stored no others
        assertEquals(Arrays.asList("Premier League", "La Liga", "Bundesliga", "Ligue 1", "Serie A", "Champions League", "I-League"), titles);

        // This season answers with exactly one stage, whose standings data is the whole expected
        // table.
        JsonArray stages = standings(12962);
        assertEquals(1, stages.size());
        List<String> expected = new ArrayList<>();
        for (JsonElement e : stages.get(0).getAsJsonObject().getAsJsonObject("standings").getAsJsonArray("data")) {
            expected.add(row(e.getAsJsonObject()));
        }
        RecyclerView table = page(home).findViewById(R.id.table_rv);
        List<String> shown = new ArrayList<>();
        // Position 0 is left out, so the shown list lines up with the server's rows from position
        // 1 on.
        for (int i = 1; i < table.getAdapter().getItemCount(); i++) {
            shown.add(text(table.findViewHolderForAdapterPosition(i).itemView));
        }
        assertEquals(expected, shown);

        // the Champions League's stages come as one table per group, under the group's name
        phone.step("menu:Champions League");
        stages = standings(12950);
        table = page(home).findViewById(R.id.table_rv);
        // One adapter item per group plus one more at position 0; for example, 8 groups give 9
        // items.
        assertEquals(stages.size() + 1, table.getAdapter().getItemCount());
        for (int g = 0; g < stages.size(); g++) {
            JsonObject stage = stages.get(g).getAsJsonObject();
            // A holder exists only once the RecyclerView has laid out its position, so each group
            // is scrolled to and settled first; otherwise findViewHolderForAdapterPosition returns
            // null for rows off screen.
            table.scrollToPosition(g + 1);
            phone.settle();
            View group = table.findViewHolderForAdapterPosition(g + 1).itemView;
            assertEquals(stage.get("name").getAsString(), ((TextView) group.findViewById(R.id.group_header)).getText().toString());
            ViewGroup rows = (ViewGroup) group.findViewById(R.id.group_wrapper);
            JsonArray data = stage.getAsJsonObject("standings").getAsJsonArray("data");
            // Each group card holds one child view per standings row, in the server's order.
            assertEquals(data.size(), rows.getChildCount());
            for (int i = 0; i < data.size(); i++) {
                assertEquals(row(data.get(i).getAsJsonObject()), text(rows.getChildAt(i)));
            }
        }
    }

    @Test
    public void withoutNetworkEachTabShowsTheNoDataView() throws Exception {
        Activity home = phone.launch();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set after the launch, so the launch runs with a network and only the Standing section
        // sees none.
        shadowOf(cm).setActiveNetworkInfo(null);
        phone.step("menu:Standing");
        View page = page(home);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_wrapper).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.table_rv).getVisibility());
    }

    /**
     * instantiateItem on a FragmentStatePagerAdapter returns the fragment already made for that
     * position, so this reads the page on screen rather than a new one.
     */
    private static View page(Activity home) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
        Fragment f = (Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
        return f.getView();
    }

    /**
     * include=standings.team embeds each row's team, which row() needs for the name; the data
     * array has one element per stage.
     */
    private static JsonArray standings(int season) throws Exception {
        URL url = new URL("https://soccer.sportmonks.com/api/v2.0/standings/season/" + season + "?include=standings.team");
        return new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonArray("data");
    }

    /** A table row as the server gives it: position, name, played, goals for:against, goal difference, points. */
    private static String row(JsonObject r) {
        // Example: position 3, team "Team", 10 played, 20 for, 9 against, difference 11 and 21
        // points give "3 Team 10 20:9 11 21". The goal difference is read as the server's string
        // and compared as given.
        JsonObject overall = r.getAsJsonObject("overall");
        return r.get("position").getAsInt() + " " + r.getAsJsonObject("team").getAsJsonObject("data").get("name").getAsString()
                + " " + overall.get("games_played").getAsInt() + " " + overall.get("goals_scored").getAsInt() + ":"
                + overall.get("goals_against").getAsInt() + " " + r.getAsJsonObject("total").get("goal_difference").getAsString()
                + " " + r.get("points").getAsInt();
    }

    private static String text(View row) {
        String s = "";
        // A space goes in only once s holds text, so six cells give row()'s format with no leading
        // space.
        for (int id : new int[]{R.id.table_index, R.id.table_name, R.id.table_played, R.id.table_goals, R.id.table_gd, R.id.table_pts}) {
            s += (s.isEmpty() ? "" : " ") + ((TextView) row.findViewById(id)).getText();
        }
        return s;
    }
}
