/*
 * Robolectric tests of live scores: the notification popup broadcast, the LiveMatchesActivity
 * list, the score poll as seen through local broadcasts, score updates reaching a parcelled
 * MatchModel copy, and token registration. Receivers on LocalBroadcastManager count
 * INTENT_MATCH_SCORE_UPDATE, one per live match, and INTENT_MATCH_SCORE_ADAPTER_NOTIFY, one per
 * poll, while the wait step advances time by a minute. Some tests start only the stub server and
 * then start activities directly instead of doing a full launch.
 */
package com.app.myfutball.myfutball;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.myfutball.myfutball.fcmnotification.MyFirebaseInstanceIDService;
import com.app.myfutball.myfutball.match.MatchModel;
import com.app.myfutball.myfutball.match.Scores;
import com.app.myfutball.myfutball.utils.AppUtil;
import com.app.myfutball.myfutball.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.Phone;
import host.PhoneApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live scores: the minute poll, the live matches screen, and the push popup and notification that lead to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PhoneApp.class)
public class LiveMatchesTest {

    private final Phone phone = new Phone();
    /**
     * The application Robolectric built for this test, used to start activities, services and
     * broadcasts outside any activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void push(String redirect) throws Exception {
        // Only the redirect varies: with "live" the popup's confirm opens the live matches, and
        // with "news" it leaves the home screen in front.
        phone.step("broadcast:com.app.myfutball.myfutball.NOTIFICATION_POPUP title=Goal! message=Arsenal 1-1 Manchester City redirect=" + redirect);
    }

    @Test
    public void aLivePushOpensThePopupAndItsConfirmTheLiveMatchesWithScores() throws Exception {
        phone.launch();
        push("live");
        assertTrue(phone.front() instanceof NotificationPopUpActivity);
        assertTrue(phone.texts().contains("[title_tv] Goal!"));
        assertTrue(phone.texts().contains("[msg_tv] Arsenal 1-1 Manchester City"));

        phone.step("tap:confirm");
        Activity live = phone.front();
        assertTrue(live instanceof LiveMatchesActivity);
        // Two live matches are served, and each row shows its score and its status.
        assertEquals(2, ((RecyclerView) live.findViewById(R.id.live_rv)).getAdapter().getItemCount());
        List<String> texts = phone.texts();
        assertTrue(texts.contains("[lmr_score] 1:1"));
        assertTrue(texts.contains("[lmr_status] Live"));
        assertTrue(texts.contains("[lmr_score] 0:1"));
        assertTrue(texts.contains("[lmr_status] Half Time"));
        // matches whose events are gone show no latest event
        RecyclerView rows = (RecyclerView) live.findViewById(R.id.live_rv);
        // adapterList is the adapter's private backing list; after events are cleared on every
        // match and the adapter is notified, each redrawn row must hide its parent_row.
        Field items = rows.getAdapter().getClass().getDeclaredField("adapterList");
        items.setAccessible(true);
        for (MatchModel match : (List<MatchModel>) items.get(rows.getAdapter()))
            match.setEvents(null);
        rows.getAdapter().notifyDataSetChanged();
        phone.settle();
        for (int i = 0; i < rows.getChildCount(); i++)
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.parent_row).getVisibility());

        phone.step("tap:Sevilla");
        assertTrue(phone.front() instanceof MatchDetailActivity);
        // The tapped row must pass its id as match_id; the 0 default would only appear if the
        // extra were missing.
        assertEquals(10330013, phone.front().getIntent().getIntExtra("match_id", 0));
    }

    @Test
    public void onlyALiveRedirectLeadsToTheLiveMatches() throws Exception {
        // a tap on a "live" notification starts the app with the redirect
        Phone.startServer();
        app.startActivity(new Intent(app, VideoIntroActivity.class).putExtra("redirect", "live").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        phone.settle();
        assertTrue(phone.front() instanceof LiveMatchesActivity);
        // Back must then reveal MainActivity underneath, not leave the app.
        phone.step("back");
        assertTrue(phone.front() instanceof MainActivity);

        // For a news redirect, confirm only closes the popup.
        push("news");
        phone.step("tap:confirm");
        assertTrue(phone.front() instanceof MainActivity);
    }

    @Test
    public void thePollSendsEachLiveScoreAndRepeatsEveryMinute() throws Exception {
        final List<Integer> scores = new ArrayList<>();
        final List<String> notices = new ArrayList<>();
        // Score updates record their match id and adapter notices record their action, so each
        // list counts one kind of broadcast.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Constants.INTENT_MATCH_SCORE_UPDATE))
                    scores.add(intent.getIntExtra("match_id", 0));
                else
                    notices.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter(Constants.INTENT_MATCH_SCORE_UPDATE);
        filter.addAction(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY);
        // The receiver is registered before the launch, so the broadcasts from the launch's first
        // poll are caught.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter);
        phone.launch();
        assertEquals(2, Constants.liveMatchList.size());
        assertTrue(scores.contains(10330005) && scores.contains(10330013));
        int polls = notices.size();
        assertTrue(polls > 0);

        // One wait of 60000 ms must run exactly one more poll and add one notice; each poll sends
        // one score per live match, so there must be twice as many scores as notices, for example
        // 3 polls give 6 scores.
        phone.step("wait:60000");
        assertEquals(polls + 1, notices.size());
        assertEquals(2 * notices.size(), scores.size());
    }

    @Test
    public void aMatchFollowsLiveScoresAfterAParcelAndIsFreedOnceDropped() throws Exception {
        MatchModel match = new MatchModel();
        match.setId(7);
        // Writing leaves the parcel's position at the end, so setDataPosition(0) rewinds it before
        // createFromParcel reads the match back.
        Parcel parcel = Parcel.obtain();
        match.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MatchModel copy = MatchModel.CREATOR.createFromParcel(parcel);
        Scores score = new Scores();
        score.setLocalteamScore(2);
        // A score broadcast for match 7 must update the copy made from the parcel, setting its
        // local team score to 2.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(Constants.INTENT_MATCH_SCORE_UPDATE).putExtra("score_model", score).putExtra("match_id", 7));
        phone.settle();
        assertEquals(2, copy.getScores().getLocalteamScore());

        // With the last strong reference cleared, up to 20 gc calls must collect the original, so
        // following live scores keeps no lasting reference to it.
        WeakReference<MatchModel> dropped = new WeakReference<>(match);
        match = null;
        for (int i = 0; i < 20 && dropped.get() != null; i++)
            System.gc();
        assertNull(dropped.get());
    }

    @Test
    public void thePollStopsWithAScreenClosedBeforeItsAnswerAndWaitsForTheNetwork() throws Exception {
        Phone.startServer();
        final List<String> polls = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                polls.add(intent.getAction());
            }
        }, new IntentFilter(Constants.INTENT_MATCH_SCORE_ADAPTER_NOTIFY));
        // The screen is created and destroyed at once, before its poll answers; after settling, a
        // minute's wait must add no notices, which shows the destroy stopped the poll.
        Robolectric.buildActivity(LiveMatchesActivity.class).create().destroy();
        phone.settle();
        int answered = polls.size();
        phone.step("wait:60000");
        assertEquals(answered, polls.size());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        // The second screen is set up while offline and the network then returns; a minute later
        // the poll must have run and filled both live matches.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<LiveMatchesActivity> offline = Robolectric.buildActivity(LiveMatchesActivity.class).setup();
        shadowOf(connectivity).setActiveNetworkInfo(connected);
        phone.step("wait:60000");
        assertEquals(2, Constants.liveMatchList.size());
        // The offline screen is ended through pause, stop and destroy, in lifecycle order.
        offline.pause().stop().destroy();
    }

    @Test
    public void aRefreshedTokenRegistersTheDeviceAgain() throws Exception {
        phone.launch();
        // Clearing the sent flag first means only the service run can set it back to true.
        AppUtil.setTokenSendToServer(app, false);
        app.startService(new Intent(app, MyFirebaseInstanceIDService.class));
        phone.settle();
        assertTrue(AppUtil.isTokenSendToServer(app));
    }
}
