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

import java.util.ArrayList;
import java.util.List;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Profile: the Facebook login, the logged-in panel, notifications, favourites editing and the cards. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class ProfileTest {

    private final Phone phone = new Phone();
    private final List<String> opened = new ArrayList<>();

    @Before
    public void recordOpenedActivities() throws Exception {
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
        return phone.front().findViewById(phone.front().getResources().getIdentifier(id, "id", phone.front().getPackageName()));
    }

    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        TabLayout tabs = (TabLayout) view("profile_tabs");
        for (int i = 0; i < tabs.getTabCount(); i++)
            titles.add(tabs.getTabAt(i).getText().toString());
        return titles;
    }

    /** Taps the star in the row showing this name. */
    private void star(String name, String starId) throws Exception {
        for (View v : all(phone.front().getWindow().getDecorView()))
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString()) && v.isShown()) {
                ((ViewGroup) v.getParent()).findViewById(phone.front().getResources().getIdentifier(starId, "id",
                        phone.front().getPackageName())).performClick();
                phone.settle();
                return;
            }
        throw new AssertionError("no row " + name);
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    private void logIn(String points) {
        FacebookLoginModel user = new FacebookLoginModel();
        user.setUser_id("fb4242");
        user.setFirst_name("Ana");
        user.setPoints(points);
        Constants.sqliteDB.insertUser(Constants.db, user); // as LoginActivity keeps it
    }

    @Test
    public void theProfileStartsLoggedOutTheLoginStartsAndTheNotificationsSwitchHolds() throws Exception {
        phone.launch();
        phone.step("menu:My Profile");
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertEquals(View.GONE, view("loggedin_panel").getVisibility());
        assertEquals("[Profile, Favourites]", tabs().toString());

        // Facebook can't be reached: the login starts and answers "not logged in"
        phone.step("tap:fb_wrappper");
        assertTrue(opened.toString(), opened.contains("LoginActivity"));
        assertTrue(phone.front() instanceof MainActivity);
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertNull(Constants.sqliteDB.fetchUser(Constants.db));

        assertTrue(((Switch) view("not_switch")).isChecked());
        phone.step("tap:not_switch");
        assertFalse(AppUtil.isNotificatonEnable(phone.front()));
        phone.step("menu:Feeds");
        phone.step("menu:My Profile");
        assertFalse(((Switch) view("not_switch")).isChecked());
    }

    @Test
    public void aLoggedInUserGetsThePanelWithPointsAndMyCornerUntilSignOut() throws Exception {
        phone.launch();
        logIn("15");
        phone.step("menu:My Profile");
        assertEquals(View.VISIBLE, view("loggedin_panel").getVisibility());
        assertEquals("15", ((TextView) view("points")).getText().toString());
        assertEquals("[Profile, Favourites, My Corner]", tabs().toString());

        phone.step("tap:signout");
        assertEquals(View.VISIBLE, view("loggedout_panel").getVisibility());
        assertNull(Constants.sqliteDB.fetchUser(Constants.db));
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
        assertTrue(Constants.sqliteDB.isExist(Constants.db, 8));

        phone.step("tap:Premier League");
        assertTrue(phone.front() instanceof FavoriteTeamActivity);
        star("Arsenal", "star_button");
        assertEquals(1, Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).size());
        phone.step("back");
        phone.step("back");

        assertTrue(phone.front() instanceof MainActivity);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("[team_name] Arsenal") && texts.contains("[lr_league_name] Premier League"));

        // a new launch with no favourites kept on the phone gets them from the server
        Constants.sqliteDB.wipeFavouriteLeagues(Constants.db);
        Constants.sqliteDB.wipeFavouriteTeams(Constants.db);
        new Phone().launch();
        assertEquals(8, Constants.sqliteDB.getFavouritesLeagueList(Constants.db).get(0).getId());
        assertEquals("Arsenal", Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).get(0).getName());
        assertEquals(8, Constants.sqliteDB.getAllFavouritesTeamList(Constants.db).get(0).getLeague_id());
    }

    @Test
    public void theCardsOpenAndACardIsSharedOncePerNetwork() throws Exception {
        phone.launch();
        logIn("0");
        phone.step("menu:My Profile");
        phone.step("menu:My Corner");
        phone.step("tap:view_all_cards");
        assertTrue(phone.front() instanceof CardsActivity);
        phone.step("tap:ANASTASIA");
        Activity popup = phone.front();
        assertTrue(popup instanceof CardPopupActivity);

        // a Facebook share that went through marks the card as shared there, and only there
        shadowOf(popup).callOnActivityResult(CardPopupActivity.REQUEST_FB_SHARE, Activity.RESULT_OK, null);
        assertTrue(AppUtil.isFbCardShare(popup));
        assertFalse(AppUtil.isTwitterCardShare(popup));
        phone.step("tap:share_btn");
        phone.step("tap:facebook_wrapper");
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("You have already shared this card on Facebook", message.getText().toString());
    }
}
