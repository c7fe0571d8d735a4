/*
 * Drives the team detail screens and checks them against live data. It covers the tweets of a
 * match's home side picked from today's stored matches and the no-data views of the away side. It
 * also covers tweet time parsing under a French default locale, paging of a team's tweets, and the
 * squad list with a player's popup. openTeam() starts the screen directly with a team mapped by
 * Gson, and get() reads the endpoint's data object, which also gives the squad test its
 * expectations.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.TeamData;
import com.app.myfutball.myfutball.model.TwitterFeedsModel;
import com.app.myfutball.myfutball.utils.Constants;
import com.google.gson.Gson;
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
import java.util.Locale;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Team detail: the team's tweets and its squad, reached from a match or with a team; a player's popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class, qualifiers = "w360dp-h2000dp")
public class TeamDetailTest {

    private final Phone phone = new Phone();

    @Test
    public void fromAMatchEachSideShowsItsOwnTweetsOrTheNoDataViews() throws Exception {
        Activity home = phone.launch();
        // the home list reads today's matches once; shown again, it has those the launch's sync stored
        phone.step("menu:Feeds");
        // Bayern Munich - Bayer Leverkusen
        ViewPager carousel = (ViewPager) home.findViewById(R.id.viewpager_custom);
        // Today's matches are read back from the app's SQLite store to find the wanted match's
        // carousel page; false jumps there without animation, and if the id is absent the carousel
        // stays where it is.
        List<MatchModel> today = Constants.sqliteDB.fetchCurrentDayMatches(Constants.db);
        for (int i = 0; i < today.size(); i++) {
            if (today.get(i).getId() == 10330029)
                carousel.setCurrentItem(i, false);
        }
        phone.settle();
        phone.step("tap:Bayern Munich");
        phone.step("tap:md_home_Row");
        // The front screen got the match as the match_model parcelable; its home team's Twitter
        // handle must end every username shown.
        MatchModel match = phone.front().getIntent().getParcelableExtra("match_model");
        String handle = match.getLocalTeam().getData().getTwitter();
        RecyclerView tweets = (RecyclerView) phone.front().findViewById(R.id.sf_rv);
        assertTrue(tweets.getAdapter().getItemCount() > 0);
        // getChildCount counts only views laid out, so just the visible tweets are checked.
        for (int i = 0; i < tweets.getChildCount(); i++) {
            String user = ((TextView) tweets.getChildAt(i).findViewById(R.id.username)).getText().toString();
            assertTrue(user, user.endsWith(handle));
        }

        // the away side (Twitter answers an error for its handle): no tweets, and no squad on the server
        phone.step("back");
        phone.step("tap:md_away_Row");
        // After back, the away row's screen shows its no-data wrapper instead of tweets.
        assertEquals(View.VISIBLE, phone.front().findViewById(R.id.no_data_wrapper).getVisibility());
        phone.step("menu:Squad");
        View squad = phone.front().findViewById(R.id.tsf_rv);
        assertEquals(View.VISIBLE, ((View) squad.getParent()).findViewById(R.id.no_data_wrapper).getVisibility());
    }

    @Test
    public void aTweetKeepsItsTimeOnAPhoneInAnotherLanguage() throws Exception {
        Locale phoneLocale = Locale.getDefault();
        // French day and month names differ from the tweet's English "Wed" and "Dec"; the finally
        // block restores the locale so later tests keep the original.
        Locale.setDefault(Locale.FRANCE);
        try {
            ArrayList<TwitterFeedsModel> tweets = new com.app.myfutball.myfutball.json.JsonParser().parseTwitterFeeds(
                    "[{\"id_str\":\"1\",\"created_at\":\"Wed Dec 09 18:30:00 +0000 2026\",\"text\":\"Goal\",\"entities\":{}}]");
            // 1796841000 is the tweet's created_at in seconds since the epoch, so getCreated_time
            // holds seconds, with the +0000 offset applied.
            assertEquals(1796841000L, tweets.get(0).getCreated_time());
        } finally {
            Locale.setDefault(phoneLocale);
        }
    }

    @Test
    public void aTeamsTweetsOpenTheirPhotosAndPageOnScroll() throws Exception {
        openTeam(19);
        RecyclerView tweets = (RecyclerView) phone.front().findViewById(R.id.sf_rv);
        assertEquals(10, tweets.getAdapter().getItemCount());
        // the newest Arsenal tweet has three photos: the first is shown, "view more" lists all of them
        View first = tweets.findViewHolderForAdapterPosition(0).itemView;
        // The click goes straight to the row's view; after settle, the image list belongs to the
        // front screen.
        first.findViewById(R.id.view_more).performClick();
        phone.settle();
        RecyclerView images = (RecyclerView) phone.front().findViewById(R.id.image_list_rv);
        assertEquals(3, images.getAdapter().getItemCount());
        phone.step("back");

        // Scrolling far past the first page reaches its end, which must load a further page for
        // the count to pass ten.
        tweets.scrollBy(0, 20000);
        phone.settle();
        assertTrue(tweets.getAdapter().getItemCount() > 10);
    }

    @Test
    public void theSquadComesInPositionOrderAndAPlayerOpensHisPopup() throws Exception {
        openTeam(19);
        // The includes embed each squad entry's player and position objects, which the header and
        // popup checks read.
        JsonObject team = get("teams/19?include=squad.player,squad.position");
        phone.step("menu:Squad");
        RecyclerView squad = (RecyclerView) phone.front().findViewById(R.id.tsf_rv);
        assertEquals(team.getAsJsonObject("squad").getAsJsonArray("data").size(), squad.getAdapter().getItemCount());
        List<String> headers = new ArrayList<>();
        // Only attached children are scanned; the tall h2000dp screen in @Config lays out enough
        // rows at once for all four position headers to be among them.
        for (int i = 0; i < squad.getChildCount(); i++) {
            TextView type = (TextView) squad.getChildAt(i).findViewById(R.id.sr_type);
            if (type.getVisibility() == View.VISIBLE) {
                headers.add(type.getText().toString());
            }
        }
        assertEquals(Arrays.asList("Goalkeeper", "Defender", "Midfielder", "Attacker"), headers);

        JsonObject row = null;
        // Each Defender overwrites row, so the tapped player is the last Defender in the server's
        // order.
        for (JsonElement e : team.getAsJsonObject("squad").getAsJsonArray("data")) {
            if (e.getAsJsonObject().getAsJsonObject("position").getAsJsonObject("data").get("name").getAsString().equals("Defender")) {
                row = e.getAsJsonObject();
            }
        }
        JsonObject player = row.getAsJsonObject("player").getAsJsonObject("data");
        phone.step("tap:" + player.get("common_name").getAsString());
        // as on a phone, the popup gets the player through a parcel
        Parcel parcel = Parcel.obtain();
        phone.front().getIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        phone.front().startActivity(Intent.CREATOR.createFromParcel(parcel));
        phone.settle();
        Activity popup = phone.front();
        assertTrue(popup instanceof PlayerPopupActivity);
        String shown = "";
        for (int id : new int[]{R.id.tshirt_no, R.id.name, R.id.position, R.id.nationality, R.id.birth_place, R.id.height, R.id.weight}) {
            shown += ((TextView) popup.findViewById(id)).getText() + "|";
        }
        // The birth place cell is expected as birthplace and birthcountry joined by a comma and a
        // space.
        assertEquals(row.get("number").getAsInt() + "|" + player.get("common_name").getAsString() + "|Defender|"
                + player.get("nationality").getAsString() + "|" + player.get("birthplace").getAsString() + ", "
                + player.get("birthcountry").getAsString() + "|" + player.get("height").getAsString() + "|"
                + player.get("weight").getAsString() + "|", shown);
    }

    /** Opens the team as a league's team list does: extras "team" and "tag". */
    private void openTeam(int id) throws Exception {
        Activity home = phone.launch();
        // Gson maps the endpoint's data object onto TeamData, which goes on the intent as the
        // parcelable extra "team".
        TeamData team = new Gson().fromJson(get("teams/" + id), TeamData.class);
        home.startActivity(new Intent(home, TeamDetailActivity.class).putExtra("team", team).putExtra("tag", "teamModel"));
        phone.settle();
    }

    private static JsonObject get(String path) throws Exception {
        URL url = new URL("https://soccer.sportmonks.com/api/v2.0/" + path);
        return new JsonParser().parse(new InputStreamReader(url.openStream())).getAsJsonObject().getAsJsonObject("data");
    }
}
