/*
 * Tests of My Profile driven by Phone steps: the logged-out and logged-in panels, the Facebook
 * login through the FacebookApp activity, the notifications switch kept across navigation, points
 * earned from rewards, editing favourite leagues and teams, and sharing cards per network. A
 * @Before hook records the simple name of each activity created, so a test can check that an
 * activity was started even when another one is in front. Views are found by resource id name
 * through view, and rows by the text they show through star and all.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.app.myfutball.myfutball.model.FacebookLoginModel;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import host.FacebookApp;
import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My Profile: the Facebook login, the logged-in panel, notifications, favourites editing and the cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class ProfileTest {

    private final Phone phone = new Phone();
    /**
     * Filled in creation order by the lifecycle callback, and new for each test.
     */
    private final List<String> opened = new ArrayList<>();

    @Before
    public void recordOpenedActivities() throws Exception {
        // Only onActivityCreated records anything; the other callbacks are required by the
        // interface and do nothing.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { opened.add(a.getClass().getSimpleName()); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    private View view(String id) {
        // Resolves the id name at run time in the front activity's package, so ids are given as
        // strings such as "points".
        return phone.front().findViewById(phone.front().getResources().getIdentifier(id, "id", phone.front().getPackageName()));
    }

    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        // Tab titles in order, compared through List.toString, for example "[Profile,
        // Favourites]".
        TabLayout tabs = (TabLayout) view("profile_tabs");
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    /** Taps the star in the row showing this name. */
    private void star(String name, String starId) throws Exception {
        // Takes the first shown TextView, in tree order, whose text equals the name; the star is
        // looked up in that text's parent, so it must sit in the same row.
        for (View v : all(phone.front().getWindow().getDecorView()))
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString()) && v.isShown()) {
                ((ViewGroup) v.getParent()).findViewById(phone.front().getResources().getIdentifier(starId, "id",
                        phone.front().getPackageName())).performClick();
                // Settles after the click and returns, so only one row is ever tapped.
                phone.settle();
                return;
            }
        throw new AssertionError("no row " + name);
    }

    /**
     * Depth-first list of the tree, root first, each parent before its children.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Logs in on My Profile through the Facebook app as the user of stubs/data/facebook.json, with these points at the server. */
    private void logIn(int points) throws Exception {
        // Sets the user's points on the server before login; the stream is only opened and closed
        // to send the request.
        new URL("http://backend.example/aqua/device_mapping.php?action=userPoint&user_id=" + USER + "&points=" + points
                + "&actionType=gain").openStream().close();
        phone.step("menu:My Profile");
        phone.step("tap:Login with Facebook");
        assertTrue(phone.front() instanceof FacebookApp);
        // "Continue" accepts the login in the Facebook app and returns to the app.
        phone.step("tap:Continue");
    }

    /**
     * Used for the points request and compared with the stored user, so it must be the id the
     * Facebook app logs in with.
     */
    private static final String USER = "10150042";

    @Test
    public void theProfileStartsLoggedOutTheLoginStartsAndTheNotificationsSwitchHolds() throws Exception {
        phone.launch();
        phone.step("menu:My Profile");
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertEquals(View.GONE, view("loggedin_panel").getVisibility());
        assertEquals("[Profile, Favourites]", tabs().toString());

        // the login that the user cancels in the Facebook app
        phone.step("tap:fb_wrappper");
        // The list of opened activities is the assertion message, so a failure shows what was
        // started instead.
        assertTrue(opened.toString(), opened.contains("LoginActivity"));
        assertTrue(phone.front() instanceof FacebookApp);
        // Back leaves the Facebook app without logging in, so no user is stored.
        phone.step("back");
        assertTrue(phone.front() instanceof MainActivity);
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertNull(Constants.sqliteDB.fetchUser(Constants.db));

        // Notifications are on by default.
        assertTrue(((Switch) view("not_switch")).isChecked());
        phone.step("tap:not_switch");
        assertFalse(AppUtil.isNotificatonEnable(phone.front()));
        // Leaving and coming back rebuilds the switch from the stored setting, which stays off.
        phone.step("menu:Feeds");
        phone.step("menu:My Profile");
        assertFalse(((Switch) view("not_switch")).isChecked());
    }

    @Test
    public void aLoggedInUserGetsThePanelWithPointsAndMyCornerAndRewardsUntilSignOut() throws Exception {
        phone.launch();
        logIn(15);
        assertEquals(View.VISIBLE, view("loggedin_panel").getVisibility());
        // The panel shows the points set on the server by logIn.
        assertEquals("15", ((TextView) view("points")).getText().toString());
        assertEquals("[Profile, Favourites, My Corner]", tabs().toString());
        FacebookLoginModel user = Constants.sqliteDB.fetchUser(Constants.db);
        assertEquals(USER, user.getUser_id());
        assertEquals("Ana", user.getFirst_name());
        assertEquals("ana.costa@example.com", user.getEmail());

        // inviting friends, then sharing an article on Facebook, each brings its reward
        phone.step("tap:Invite friends");
        phone.step("tap:Send");
        // Sending the invite raises the points from 15 to 25.
        assertEquals("25", ((TextView) view("points")).getText().toString());
        phone.step("tap:confirm");
        phone.step("menu:Feeds");
        phone.step("scroll");
        phone.step("tap:" + Constants.feedList.get(0).getTitle());
        phone.step("tap:buy_now");
        phone.step("tap:facebook_wrapper");
        phone.step("tap:Post");
        assertTrue(phone.front() instanceof DetailActivity);
        // The share's reward dialog is the latest dialog shown, read while the article screen is
        // in front.
        assertEquals("You have earned rewards points from sharing.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.reward_text)).getText().toString());
        phone.step("tap:confirm");
        phone.step("back");
        phone.step("menu:My Profile");
        // The share adds 5 more: 25 becomes 30.
        assertEquals("30", ((TextView) view("points")).getText().toString());

        phone.step("tap:signout");
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertNull(Constants.sqliteDB.fetchUser(Constants.db));
        assertFalse(AppUtil.isLoggedIn(phone.front()));
        // Signing out removes the stored user and the My Corner tab.
        assertEquals("[Profile, Favourites]", tabs().toString());
    }

    @Test
    public void favouritesAddedInTheEditScreensShowInTheListAndComeBackWithTheNextLaunch() throws Exception {
        phone.launch();
        phone.step("menu:My Profile");
        phone.step("menu:Favourites");
        phone.step("tap:edit_fav");
        assertTrue(phone.front() instanceof FavoriteLeagueActivity);
        star("Premier League", "league_fav");
        // The starred league is stored under id 8.
        assertTrue(Constants.sqliteDB.isExist(Constants.db, 8));

        phone.step("tap:Premier League");
        assertTrue(phone.front() instanceof FavoriteTeamActivity);
        star("Arsenal", "star_button");
        // Exactly one favourite team is stored after starring one row.
        assertEquals(1, Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).size());
        phone.step("back");
        // Two backs close the team and league screens and return to the main activity.
        phone.step("back");

        assertTrue(phone.front() instanceof MainActivity);
        List<String> texts = phone.texts();
        // The favourites list shows both the team and the league that were starred.
        assertTrue(texts.toString(), texts.contains("[team_name] Arsenal") && texts.contains("[lr_league_name] Premier League"));

        // a new launch with no favourites kept on the phone gets them from the server
        Constants.sqliteDB.wipeFavouriteLeagues(Constants.db);
        Constants.sqliteDB.wipeFavouriteTeams(Constants.db);
        new Phone().launch();
        assertEquals(8, Constants.sqliteDB.getFavouritesLeagueList(Constants.db).get(0).getId());
        assertEquals("Arsenal", Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).get(0).getName());
        // The restored team keeps its league id, 8.
        assertEquals(8, Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).get(0).getLeague_id());
    }

    @Test
    public void theCardsOpenAndACardIsSharedOncePerNetwork() throws Exception {
        phone.launch();
        // Logs in with 0 points, because sharing a card needs a logged-in user.
        logIn(0);
        phone.step("menu:My Corner");
        phone.step("tap:view_all_cards");
        assertTrue(phone.front() instanceof CardsActivity);
        phone.step("tap:ANASTASIA");
        Activity popup = phone.front();
        assertTrue(popup instanceof CardPopupActivity);

        // a Facebook share that went through marks the card as shared there, and only there
        phone.step("tap:share_btn");
        phone.step("tap:facebook_wrapper");
        phone.step("tap:Post");
        // After the post, the popup itself is back in front.
        assertTrue(phone.front() == popup);
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no "connect with facebook" for a logged-in user
        // The share is recorded for Facebook only; the Twitter flag stays unset.
        assertTrue(AppUtil.isFbCardShare(popup));
        assertFalse(AppUtil.isTwitterCardShare(popup));
        phone.step("tap:share_btn");
        phone.step("tap:facebook_wrapper");
        // A second Facebook share of the same card only shows a message dialog, read through
        // android.R.id.message.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You have already shared this card on Facebook", message.getText().toString());
    }
}
