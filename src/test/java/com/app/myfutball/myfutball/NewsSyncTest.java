/*
 * Tests of what the launch's services and the sync alarm keep in the database and in Constants:
 * feeds stored by a later sync wait behind the new-feed bubble until it is tapped, the refresh
 * broadcast moves the last-sync date to today, stopping the alarm cancels what starting scheduled,
 * and the launch restores favourite leagues the server maps to this device's id. The app and the
 * tests share state through Constants.feedList and Constants.sqliteDB with Constants.db, which the
 * assertions read directly.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.app.myfutball.myfutball.match.LeagueData;
import com.app.myfutball.myfutball.retrofitmodel.FeedListModel;
import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the launch's services and the alarm keep in sync, and the new-feed bubble. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class NewsSyncTest {

    private final Phone phone = new Phone();

    @Test
    public void feedsThatArriveLaterWaitBehindTheBubbleUntilItIsTapped() throws Exception {
        Activity home = phone.launch();
        FeedListModel fresh = new FeedListModel();
        fresh.setId(9001);
        fresh.setTitle("A story that just arrived");
        fresh.setRss_type("news");
        // Local time without a zone; the same string is used for the publish and the update time.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
        fresh.setPublishdate(now);
        fresh.setUpdated_at(now);
        ArrayList<FeedListModel> update = new ArrayList<>();
        update.add(fresh);
        // a later sync (one with an update time) stores its feeds as new ones and tells the list
        Constants.sqliteDB.insertNewsFeeds(Constants.db, update, "2000-01-01 00:00:00", home);
        phone.step("broadcast:" + Constants.INTENT_NEWS_FEED_UPDATE);
        // After the broadcast, the head of the shown feed list is still an older feed and not the
        // new one.
        assertFalse(Constants.feedList.get(0).getTitle().equals(fresh.getTitle()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.new_feed).getVisibility());

        // The tap moves the waiting feeds into the list, so the new story comes first and the
        // bubble is hidden.
        phone.step("tap:new_feed");
        assertEquals(fresh.getTitle(), Constants.feedList.get(0).getTitle());
        assertEquals(View.GONE, phone.front().findViewById(R.id.new_feed).getVisibility());
    }

    @Test
    public void theAlarmRefreshesTheFeedsAndTheDaysMatchesOncePerDay() throws Exception {
        phone.launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // The repeating alarm runs every 60 * 1000 = 60000 ms, once a minute.
        assertEquals(60 * 1000, alarms.getNextScheduledAlarm().getIntervalMs());

        // A last sync on a past day makes the next refresh count as the first of a new day.
        Constants.sqliteDB.insertLastSync(Constants.db, "2000-01-01");
        phone.step("broadcast:REFRESH_NEWS_FEED");
        // The broadcast's refresh stores today's date in the database's date format as the last
        // sync.
        assertEquals(Constants.getCurrentDateDB(), Constants.sqliteDB.fetchLastSync(Constants.db));

        // stopping cancels the alarm that starting scheduled
        SyncingLibrary.startAlarmAndListener(RuntimeEnvironment.getApplication());
        SyncingLibrary.stopAlarmAndListener(RuntimeEnvironment.getApplication());
        // No alarm remains scheduled once stopped.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void theLaunchBringsBackTheFavouritesTheServerKeepsForThisDevice() throws Exception {
        Phone.startServer();
        // The device id the app uses for server mappings, read before launch so the mapping is
        // made under the same id.
        String device = Constants.getUUID(RuntimeEnvironment.getApplication());
        // Opening the stream sends the GET that adds league 564 for this device; the response is
        // not read.
        InputStream in = new URL("http://backend.example/aqua/device_mapping.php?device_id=" + device
                + "&action=leagueFavourite&league_id=564&type=add&league_name=La%20Liga&current_season_id=13133").openStream();
        in.close();

        phone.launch();
        ArrayList<LeagueData> favourites = Constants.sqliteDB.getFavouritesLeagueList(Constants.db);
        // The launch stores exactly the one league mapped on the server.
        assertEquals(1, favourites.size());
        assertEquals(564, favourites.get(0).getId());
    }
}
